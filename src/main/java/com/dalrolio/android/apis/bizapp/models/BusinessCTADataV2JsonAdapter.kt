/*
 * Converts BusinessCTADataV2 values to and from JSON objects, mapping snake_case keys such as
 * action_text onto the Kotlin properties. Reading puts each key into a nullable local through
 * delegate adapters taken from the Moshi instance, then checks the required values and builds the
 * object. A bit mask records whether end_date was seen, and that decides between the plain
 * constructor and a constructor found by reflection that fills in the default. Writing emits all
 * five keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class BusinessCTADataV2JsonAdapter(moshi: Moshi) : JsonAdapter<BusinessCTADataV2>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "action_text",
            "action_type", "description", "end_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "action")

    /**
     * Enum spellings are read and written by whatever adapter the Moshi instance supplies for
     * ActionTypeEnum.
     */
    private val actionTypeEnumAdapter: JsonAdapter<BusinessCTADataV2.ActionTypeEnum> =
            moshi.adapter(BusinessCTADataV2.ActionTypeEnum::class.java, emptySet(), "actionType")

    /**
     * Uses the boxed Integer type so a JSON null for end_date is read as a Kotlin null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "endDate")

    /**
     * Caches the constructor after its first lookup; two threads arriving together may both look
     * it up, and the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessCTADataV2>? = null

    public override fun fromJson(reader: JsonReader): BusinessCTADataV2 {
        var action: String? = null
        var actionText: String? = null
        var actionType: BusinessCTADataV2.ActionTypeEnum? = null
        var description: String? = null
        var endDate: Int? = null
        // Starts with all bits set; bit 4 (value 16) stands for end_date, the fifth constructor
        // parameter, and is cleared once that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action",
                        "action", reader)
                1 -> actionText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "actionText", "action_text", reader)
                2 -> actionType = actionTypeEnumAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "actionType", "action_type", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description", "description", reader)
                4 -> {
                    // An explicit JSON null still clears the bit, so endDate becomes null rather
                    // than taking the property's default.
                    endDate = nullableIntAdapter.fromJson(reader)
                    // Clear the mask bit of end_date, the parameter that has a default value.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required values are checked after this, so an absent key is reported only once the whole
        // object has been consumed, while a JSON null for a required key fails at once in the
        // loop.
        reader.endObject()
        // Example: with end_date present, -1 and 0xffffffef gives 0xffffffef and this branch runs;
        // without it the mask stays -1 and the else branch runs.
        if (mask0 == 0xffffffef.toInt()) {
            // Every parameter with a default was read, so the constructor is called directly.
            return BusinessCTADataV2(
                    action = action ?: throw missingProperty("action", "action", reader),
                    actionText = actionText ?: throw missingProperty("actionText", "action_text",
                    reader),
                    actionType = actionType ?: throw missingProperty("actionType", "action_type",
                    reader),
                    description = description ?: throw missingProperty("description", "description",
                    reader),
                    endDate = endDate
            )
        } else {
            // The synthetic constructor fills in the defaults whose bits are still set in the mask.
            val localConstructor: Constructor<BusinessCTADataV2> = this.constructorRef ?:
                    BusinessCTADataV2::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, BusinessCTADataV2.ActionTypeEnum::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the five values, then the mask naming
            // which defaults to apply, then null for the marker.
            return localConstructor.newInstance(
                    action ?: throw missingProperty("action", "action", reader),
                    actionText ?: throw missingProperty("actionText", "action_text", reader),
                    actionType ?: throw missingProperty("actionType", "action_type", reader),
                    description ?: throw missingProperty("description", "description", reader),
                    endDate,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws instead of writing null; callers that need null output must wrap this adapter with
     * nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: BusinessCTADataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("action_text")
        stringAdapter.toJson(writer, value_.actionText)
        writer.name("action_type")
        actionTypeEnumAdapter.toJson(writer, value_.actionType)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("end_date")
        // Whether a null endDate is written as "end_date": null or is dropped depends on the
        // writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("BusinessCTADataV2").append(')')
        }
    }
}
