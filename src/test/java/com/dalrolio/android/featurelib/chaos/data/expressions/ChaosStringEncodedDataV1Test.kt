package com.dalrolio.android.featurelib.chaos.data.expressions

import android.app.Application
import com.dalrolio.android.chaos.TypedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A string-encoded value keeps its data type; a type the app doesn't know is reported and read as a string. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChaosStringEncodedDataV1Test {

    @Test
    fun unknownDataTypeIsReportedAndReadAsString() {
        assertEquals(TypedData(DataType.BOOLEAN, "true"), ChaosStringEncodedDataV1("boolean", "true").toTypedData())

        assertEquals(TypedData(DataType.STRING, "1.5"), ChaosStringEncodedDataV1("decimal", "1.5").toTypedData())
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("decimal") })
    }
}
