package com.dalrolio.android.consumer.feature.servicesconcierge.models.sdui

import com.dalrolio.android.conciergeactions.QuickReplyAction
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The concierge's server-driven quick reply: its text becomes the reply sent; a reply without text is refused. */
class QuickReplyActionV1Test {

    private val adapter = Moshi.Builder().build().adapter(QuickReplyActionV1::class.java)

    @Test
    fun quickReplyFromTheServerBecomesTheReplySent() {
        val reply = adapter.fromJson("""{"text":"Find me a plumber","shown":true}""")!!

        assertEquals(QuickReplyAction("Find me a plumber"), reply.toAction())
    }

    @Test(expected = JsonDataException::class)
    fun quickReplyWithoutTextIsRefused() {
        adapter.fromJson("""{"shown":true}""")
    }
}
