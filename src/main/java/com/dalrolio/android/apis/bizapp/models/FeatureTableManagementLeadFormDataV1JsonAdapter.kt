/*
 * Converts FeatureTableManagementLeadFormDataV1 to and from a JSON object whose snake_case keys
 * map to the model's properties. fromJson walks the object key by key, matches each name against a
 * fixed option table and hands the value to a per-type adapter obtained from the Moshi instance at
 * construction. The nullable list is the one property with a default, and a bit mask records
 * whether its key appeared. After the object ends, required properties are checked and the model
 * is built either directly or through Kotlin's defaults constructor, found by reflection and
 * cached. toJson writes every property in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureTableManagementLeadFormDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureTableManagementLeadFormDataV1>() {

    /**
     * Key order here fixes the indices selectName returns and fromJson's when branches match, so
     * moving a name means renumbering the branch that reads it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "additional_lead_source",
            "form_submit_event",
            "has_compact_name_fields",
            "has_help_description",
            "show_questions_modal",
            "submit_button_text",
            "viewed_actions"
        )

    /**
     * One String adapter serves both additional_lead_source and submit_button_text, just as
     * booleanAdapter below serves all three Boolean properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "additionalLeadSource")

    private val genericSendBunsenEventV1Adapter: JsonAdapter<GenericSendBunsenEventV1> =
        moshi.adapter(GenericSendBunsenEventV1::class.java, emptySet(), "formSubmitEvent")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasCompactNameFields")

    /**
     * Built from the parameterized List<GenericAction> type so elements are read with the
     * GenericAction adapter; its result is stored without a null check, so an explicit JSON null
     * leaves viewedActions null.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "viewedActions")

    @Volatile
    private var constructorRef: Constructor<FeatureTableManagementLeadFormDataV1>? = null

    override fun fromJson(reader: JsonReader): FeatureTableManagementLeadFormDataV1 {
        // Each slot starts null, so after the loop a null means the key never appeared; required
        // ones are then rejected with missingProperty.
        var additionalLeadSource: String? = null
        var formSubmitEvent: GenericSendBunsenEventV1? = null
        var hasCompactNameFields: Boolean? = null
        var hasHelpDescription: Boolean? = null
        var showQuestionsModal: Boolean? = null
        var submitButtonText: String? = null
        var viewedActions: List<GenericAction>? = null
        // All bits start set; bit 6 (0x40) stands for viewedActions, the seventh constructor
        // parameter, and stays set while the key is absent so the defaults constructor applies its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property throws here, while an absent key
                // is caught only after the loop; a repeated key overwrites the earlier value.
                0 -> additionalLeadSource =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("additionalLeadSource",
                                "additional_lead_source", reader)
                1 -> formSubmitEvent =
                        genericSendBunsenEventV1Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("formSubmitEvent", "form_submit_event",
                                reader)
                2 -> hasCompactNameFields =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasCompactNameFields",
                                "has_compact_name_fields", reader)
                3 -> hasHelpDescription =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasHelpDescription",
                                "has_help_description", reader)
                4 -> showQuestionsModal =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showQuestionsModal",
                                "show_questions_modal", reader)
                5 -> submitButtonText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("submitButtonText",
                                "submit_button_text", reader)
                // Unlike the required branches, null is accepted, and the bit is cleared even for
                // an explicit null, so "viewed_actions": null counts as present.
                6 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // every defaulted property was read, so the primary constructor can be used
        if (mask0 == 0x00000040.inv()) {
            // Example: with viewed_actions present, mask0 goes from -1 to 0xFFFFFFBF, which equals
            // 0x00000040.inv(), so the read value is passed straight to the primary constructor.
            return FeatureTableManagementLeadFormDataV1(
                additionalLeadSource = additionalLeadSource
                    ?: throw Util.missingProperty("additionalLeadSource",
                "additional_lead_source", reader),
                formSubmitEvent = formSubmitEvent
                    ?: throw Util.missingProperty("formSubmitEvent", "form_submit_event",
                reader),
                hasCompactNameFields = hasCompactNameFields
                    ?: throw Util.missingProperty("hasCompactNameFields",
                "has_compact_name_fields", reader),
                hasHelpDescription = hasHelpDescription
                    ?: throw Util.missingProperty("hasHelpDescription",
                "has_help_description", reader),
                showQuestionsModal = showQuestionsModal
                    ?: throw Util.missingProperty("showQuestionsModal",
                "show_questions_modal", reader),
                submitButtonText = submitButtonText
                    ?: throw Util.missingProperty("submitButtonText",
                "submit_button_text", reader),
                viewedActions = viewedActions)
        } else {
            // Reached when viewed_actions was absent: mask0 stays -1 (0xFFFFFFFF), not 0xFFFFFFBF.
            // The lookup asks for the seven property types plus the Int mask and the
            // DefaultConstructorMarker that Kotlin adds to constructors with default arguments.
            val localConstructor: Constructor<FeatureTableManagementLeadFormDataV1> =
                this.constructorRef ?:
                    FeatureTableManagementLeadFormDataV1::class.java.getDeclaredConstructor(
                        String::class.java, GenericSendBunsenEventV1::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments follow the lookup's parameter order; the set bit 6 makes the constructor
            // replace the passed null with viewedActions' default, and the trailing null fills the
            // marker slot. A missing required value throws before the call.
            return localConstructor.newInstance(
                additionalLeadSource ?: throw Util.missingProperty("additionalLeadSource",
                    "additional_lead_source", reader),
                formSubmitEvent ?: throw Util.missingProperty("formSubmitEvent",
                    "form_submit_event", reader),
                hasCompactNameFields ?: throw Util.missingProperty("hasCompactNameFields",
                    "has_compact_name_fields", reader),
                hasHelpDescription ?: throw Util.missingProperty("hasHelpDescription",
                    "has_help_description", reader),
                showQuestionsModal ?: throw Util.missingProperty("showQuestionsModal",
                    "show_questions_modal", reader),
                submitButtonText ?: throw Util.missingProperty("submitButtonText",
                    "submit_button_text", reader),
                viewedActions,
                mask0,
                null)
        }
    }

    /**
     * Callers that must write a null model wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: FeatureTableManagementLeadFormDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additional_lead_source")
        stringAdapter.toJson(writer, value_.additionalLeadSource)
        writer.name("form_submit_event")
        genericSendBunsenEventV1Adapter.toJson(writer, value_.formSubmitEvent)
        writer.name("has_compact_name_fields")
        booleanAdapter.toJson(writer, value_.hasCompactNameFields)
        writer.name("has_help_description")
        booleanAdapter.toJson(writer, value_.hasHelpDescription)
        writer.name("show_questions_modal")
        booleanAdapter.toJson(writer, value_.showQuestionsModal)
        writer.name("submit_button_text")
        stringAdapter.toJson(writer, value_.submitButtonText)
        writer.name("viewed_actions")
        // A null list is written as a JSON null; whether the viewed_actions key then appears
        // depends on the writer's serializeNulls setting.
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * 58 is only the builder's initial capacity; the result is a fixed label naming the model
     * class.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("FeatureTableManagementLeadFormDataV1").append(')')
    }
}
