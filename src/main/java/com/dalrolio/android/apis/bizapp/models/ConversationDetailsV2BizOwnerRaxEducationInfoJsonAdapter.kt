/*
 * Converts between JSON and ConversationDetailsV2BizOwnerRaxEducationInfo with Moshi. fromJson
 * reads the object once, matching each key against a fixed name table and handing values to the
 * boolean and content adapters. It builds the model only after the closing brace, so missing
 * required flags are caught there. toJson writes the same three keys in table order and always
 * emits education_content.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ConversationDetailsV2BizOwnerRaxEducationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationDetailsV2BizOwnerRaxEducationInfo>() {
        /**
         * Each name's position is the index selectName returns, so the when branches in fromJson
         * must keep this order.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("show_rax_education_popup_modal", "show_rax_education_prompt", "education_content")
        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "showRaxEducationPopupModal")
        private val nullableBizOwnerEducationContentAdapter: JsonAdapter<BizOwnerEducationContent?> = moshi.adapter(BizOwnerEducationContent::class.java, emptySet(), "educationContent")

        override fun fromJson(reader: JsonReader): ConversationDetailsV2BizOwnerRaxEducationInfo {
                // Nullable so that a flag never seen can be told apart from false; if a key
                // repeats, the last value wins.
                var showRaxEducationPopupModal: Boolean? = null
                var showRaxEducationPrompt: Boolean? = null
                var educationContent: BizOwnerEducationContent? = null

                reader.beginObject()
                while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                                // An explicit JSON null for a required flag fails at once rather
                                // than counting as missing.
                                0 -> showRaxEducationPopupModal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showRaxEducationPopupModal", "show_rax_education_popup_modal", reader)
                                1 -> showRaxEducationPrompt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showRaxEducationPrompt", "show_rax_education_prompt", reader)
                                // Stored without a null check, unlike the flags, so null content
                                // is accepted.
                                2 -> educationContent = nullableBizOwnerEducationContentAdapter.fromJson(reader)
                                -1 -> {
                                    // Unknown keys map to -1 and are skipped along with their
                                    // values, so extra fields do not break parsing.
                                    reader.skipName()
                                    reader.skipValue()
                                }
                        }
                }
                reader.endObject()
                // A flag still null here never appeared. For example, an object holding only
                // show_rax_education_prompt fails on the popup flag.
                return ConversationDetailsV2BizOwnerRaxEducationInfo(
                        showRaxEducationPopupModal = showRaxEducationPopupModal ?: throw Util.missingProperty("showRaxEducationPopupModal", "show_rax_education_popup_modal", reader),
                        showRaxEducationPrompt = showRaxEducationPrompt ?: throw Util.missingProperty("showRaxEducationPrompt", "show_rax_education_prompt", reader),
                        educationContent = educationContent,
                )
        }

        override fun toJson(writer: JsonWriter, value: ConversationDetailsV2BizOwnerRaxEducationInfo?) {
                if (value == null) {
                        // Null is rejected rather than written as JSON null.
                        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("show_rax_education_popup_modal")
                booleanAdapter.toJson(writer, value.showRaxEducationPopupModal)
                writer.name("show_rax_education_prompt")
                booleanAdapter.toJson(writer, value.showRaxEducationPrompt)
                writer.name("education_content")
                nullableBizOwnerEducationContentAdapter.toJson(writer, value.educationContent)
                writer.endObject()
        }

        override fun toString(): String = buildString(67) { append("GeneratedJsonAdapter(").append("ConversationDetailsV2BizOwnerRaxEducationInfo").append(')') }
}
