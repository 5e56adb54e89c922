/*
 * Maps DisplayAddCreditCardResponse to and from a JSON object with four required keys and four
 * optional alert keys. fromJson reads keys in any order into nullable locals and throws as soon as
 * a required key carries null. Meanwhile mask0 tracks which optional keys appeared. After the
 * object closes, fromJson picks either the primary constructor or the cached reflective defaults
 * constructor, checking the required fields on both paths. toJson writes all eight keys in
 * declaration order, and the nested button and provider values go through adapters obtained from
 * the Moshi instance.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayAddCreditCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayAddCreditCardResponse>() {

    /**
     * Holds the defaults constructor once it has been looked up, so later parses reuse it;
     * volatile so that other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<DisplayAddCreditCardResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "disclaimer",
        "primary_button",
        "providers",
        "title",
        "alert_description",
        "alert_icon",
        "alert_overdue_amount",
        "alert_title"
    )

    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(), "disclaimer")
    private val buttonComponentAdapter: JsonAdapter<ButtonComponent> = moshi.adapter(ButtonComponent::class.java, emptySet(), "primaryButton")
    /**
     * Types.newParameterizedType builds the List<ProviderSettings> type, so each element is
     * decoded as a ProviderSettings rather than as an untyped value.
     */
    private val listOfProviderSettingsAdapter: JsonAdapter<kotlin.collections.List<ProviderSettings>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, ProviderSettings::class.java), emptySet(), "providers")
    /**
     * Uses the same String type as stringAdapter but is typed to allow null, so the four alert
     * fields accept JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "alertDescription")

    /**
     * The capacity 50 is the exact result length: 21 characters of prefix, 28 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("DisplayAddCreditCardResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DisplayAddCreditCardResponse {
        var disclaimer: kotlin.String? = null
        var primaryButton: ButtonComponent? = null
        var providers: kotlin.collections.List<ProviderSettings>? = null
        var title: kotlin.String? = null
        var alertDescription: kotlin.String? = null
        var alertIcon: kotlin.String? = null
        var alertOverdueAmount: kotlin.String? = null
        var alertTitle: kotlin.String? = null
        // Bits 0 to 3 match the required parameters and are never cleared here. Bits 4 to 7 track
        // alert_description, alert_icon, alert_overdue_amount and alert_title, in that order.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key given as JSON null throws unexpectedNull at once. A required key
                // that is absent is caught after the loop by missingProperty.
                0 -> disclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disclaimer", "disclaimer", reader)
                1 -> primaryButton = buttonComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryButton", "primary_button", reader)
                2 -> providers = listOfProviderSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providers", "providers", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> {
                    alertDescription = nullableStringAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4, and the next three cases clear bits 5, 6 and 7. An
                    // explicit null still clears its bit, so the field ends up null rather than
                    // defaulted.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    alertIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    alertOverdueAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    alertTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xffffff0f is -1 with bits 4 to 7 cleared, meaning all four alert keys were seen. If
        // only alert_title is missing, the mask is 0xffffff8f, so the else branch runs and bit 7
        // makes the constructor supply alertTitle's default.
        if (mask0 == 0xffffff0f.toInt()) {
            return DisplayAddCreditCardResponse(
                disclaimer = disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer", reader),
                primaryButton = primaryButton ?: throw Util.missingProperty("primaryButton", "primary_button", reader),
                providers = providers ?: throw Util.missingProperty("providers", "providers", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                alertDescription = alertDescription,
                alertIcon = alertIcon,
                alertOverdueAmount = alertOverdueAmount,
                alertTitle = alertTitle
            )
        } else {
            // Some optional fields were absent: the synthetic constructor fills them with their defaults.
            val localConstructor: Constructor<DisplayAddCreditCardResponse> = this.constructorRef
                ?: DisplayAddCreditCardResponse::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    ButtonComponent::class.java,
                    kotlin.collections.List::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The required fields are checked again here because mask0 records only the optional
            // keys. mask0 and a null marker fill the last two parameters.
            return localConstructor.newInstance(
                disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer", reader),
                primaryButton ?: throw Util.missingProperty("primaryButton", "primary_button", reader),
                providers ?: throw Util.missingProperty("providers", "providers", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                alertDescription,
                alertIcon,
                alertOverdueAmount,
                alertTitle,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key, including the optional ones, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: DisplayAddCreditCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value.disclaimer)
        writer.name("primary_button")
        buttonComponentAdapter.toJson(writer, value.primaryButton)
        writer.name("providers")
        listOfProviderSettingsAdapter.toJson(writer, value.providers)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("alert_description")
        nullableStringAdapter.toJson(writer, value.alertDescription)
        writer.name("alert_icon")
        nullableStringAdapter.toJson(writer, value.alertIcon)
        writer.name("alert_overdue_amount")
        nullableStringAdapter.toJson(writer, value.alertOverdueAmount)
        writer.name("alert_title")
        nullableStringAdapter.toJson(writer, value.alertTitle)
        writer.endObject()
    }
}
