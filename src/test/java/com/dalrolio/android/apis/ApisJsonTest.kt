package com.dalrolio.android.apis

import com.dalrolio.android.apis.bizapp.models.Amount
import com.dalrolio.android.apis.bizapp.models.SupportCenterResponse
import com.dalrolio.android.apis.bizapp.models.SupportCenterUrl
import com.dalrolio.android.apis.bizapp.models.VerificationWithIntegerPasscodeCompleteInfoV1
import com.dalrolio.android.apis.mobileapi.models.ConfirmationDialog
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The API models decode and encode through the adapters Moshi finds from @JsonClass. */
class ApisJsonTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun bizappModelRoundTrips() {
        val adapter = moshi.adapter(Amount::class.java)
        val json = "{\"amount\":5,\"currency_code\":\"USD\"}"
        assertEquals(Amount(5, "USD"), adapter.fromJson(json))
        assertEquals(json, adapter.toJson(Amount(5, "USD")))
    }

    @Test
    fun supportCenterResponseRoundTripsItsFaqs() {
        val adapter = moshi.adapter(SupportCenterResponse::class.java)
        val url = "{\"display_text\":\"Help\",\"label\":\"help\",\"url\":\"https://h\"}"
        val json = "{\"faqs\":[$url],\"search_items\":[],\"substantial_business_change\":$url}"
        val help = SupportCenterUrl("Help", "help", "https://h")
        assertEquals(SupportCenterResponse(listOf(help), emptyList(), help), adapter.fromJson(json))
        assertEquals(json, adapter.toJson(SupportCenterResponse(listOf(help), emptyList(), help)))
    }

    @Test
    fun integerPasscodeCompleteInfoRoundTripsItsUtmTerm() {
        val adapter = moshi.adapter(VerificationWithIntegerPasscodeCompleteInfoV1::class.java)
        val info = VerificationWithIntegerPasscodeCompleteInfoV1("s", 1234, utmTerm = "t")
        assertEquals(info, adapter.fromJson("{\"session_id\":\"s\",\"passcode\":1234,\"utm_term\":\"t\"}"))
        assertEquals(info, adapter.fromJson(adapter.toJson(info)))
    }

    @Test
    fun mobileapiModelThroughFormerlyShortNamedAdapter() {
        val adapter = moshi.adapter(ConfirmationDialog::class.java)
        // The optional label absent: the defaults constructor fills it; unknown keys are skipped.
        val dialog = adapter.fromJson(
            "{\"title\":\"T\",\"extra\":[1,{\"a\":2}],\"description\":\"D\"," +
                "\"cancel_button_title\":\"No\",\"confirm_button_title\":\"Yes\"}"
        )
        assertEquals(ConfirmationDialog("No", "Yes", "D", "T", null), dialog)
        val withLabel = ConfirmationDialog("No", "Yes", "D", "T", "L")
        assertEquals(withLabel, adapter.fromJson(adapter.toJson(withLabel)))
    }

    @Test
    fun missingKeyAndNullNameThePropertyAndJsonKey() {
        val adapter = moshi.adapter(Amount::class.java)
        assertDataError("currencyCode", "currency_code") { adapter.fromJson("{\"amount\":5}") }
        assertDataError("currencyCode", "currency_code") {
            adapter.fromJson("{\"amount\":5,\"currency_code\":null}")
        }
        val dialogs = moshi.adapter(ConfirmationDialog::class.java)
        assertDataError("confirmButtonTitle", "confirm_button_title") {
            dialogs.fromJson("{\"cancel_button_title\":\"No\",\"description\":\"D\",\"title\":\"T\"}")
        }
    }

    private fun assertDataError(property: String, key: String, block: () -> Unit) {
        try {
            block()
            fail("expected JsonDataException")
        } catch (e: JsonDataException) {
            val message = e.message.orEmpty()
            assertTrue(message, message.contains(property) && message.contains(key))
        }
    }
}
