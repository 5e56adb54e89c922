/*
 * Converts ConfirmationDialog to and from a JSON object with snake_case keys. fromJson matches
 * each key against a fixed options table, reads four required strings and a nullable label, and
 * then builds the object. It uses the plain constructor when the label key was seen, and otherwise
 * a reflected Kotlin defaults constructor cached in a volatile field. toJson writes all five keys
 * back in a fixed order.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmationDialogJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmationDialog>() {

    /**
     * selectName returns the position in this list, or -1 for an unlisted key, so this order must
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cancel_button_title",
        "confirm_button_title",
        "description",
        "title",
        "additional_info_label",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cancelButtonTitle")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "additionalInfoLabel")

    /**
     * Filled on first use of the defaults path; if two threads race here, the worst case is that
     * the reflective lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ConfirmationDialog>? = null

    override fun fromJson(reader: JsonReader): ConfirmationDialog {
        // All bits start set. In Kotlin's defaults constructor a set bit tells that parameter to
        // take its default, so bit 4 (value 16), the fifth parameter, stays set while the label is
        // absent.
        var mask = -1
        var cancelButtonTitle: String? = null
        var confirmButtonTitle: String? = null
        var description: String? = null
        var title: String? = null
        var additionalInfoLabel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. For an unlisted key both the name and
            // the value are skipped, so the reader stays aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cancelButtonTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cancelButtonTitle", "cancel_button_title", reader)
                1 -> confirmButtonTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("confirmButtonTitle", "confirm_button_title", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> {
                    // An explicit JSON null is kept and overrides the class default.
                    additionalInfoLabel = nullableStringAdapter.fromJson(reader)
                    // Clear the bit that asks for the default additionalInfoLabel.
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // Example: -1 is 0xffffffff, and clearing 16 gives 0xffffffef, so equality means the label
        // key was read.
        if (mask == 0xffffffef.toInt()) {
            return ConfirmationDialog(
                cancelButtonTitle ?: throw Util.missingProperty("cancelButtonTitle", "cancel_button_title", reader),
                confirmButtonTitle ?: throw Util.missingProperty("confirmButtonTitle", "confirm_button_title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                additionalInfoLabel,
            )
        } else {
            // Missing optional fields go through the synthetic defaults constructor.
            val localConstructor: Constructor<ConfirmationDialog> = this.constructorRef
                ?: ConfirmationDialog::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // With mask -1 the null passed for the label is replaced by the class default; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                cancelButtonTitle ?: throw Util.missingProperty("cancelButtonTitle", "cancel_button_title", reader),
                confirmButtonTitle ?: throw Util.missingProperty("confirmButtonTitle", "confirm_button_title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                additionalInfoLabel,
                mask,
                null,
            )
        }
    }

    /**
     * A null value throws; each property is written under its JSON key in the options-table order.
     */
    override fun toJson(writer: JsonWriter, value: ConfirmationDialog?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancel_button_title")
        stringAdapter.toJson(writer, value.cancelButtonTitle)
        writer.name("confirm_button_title")
        stringAdapter.toJson(writer, value.confirmButtonTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("additional_info_label")
        nullableStringAdapter.toJson(writer, value.additionalInfoLabel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmationDialog)"
}
