/*
 * Converts BusinessPhoneData to and from JSON, using a non-null string adapter for phone_number
 * and a nullable-string adapter for the two optional keys. fromJson clears a mask bit for each
 * optional key it meets. Only when both were present does it call the constructor directly.
 * Otherwise it passes the mask to Kotlin's synthetic defaults constructor, which is found once by
 * reflection and cached, so absent keys take their declared defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessPhoneDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessPhoneData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "comments", "metered_phone_number")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "phoneNumber")



    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "comments")

    @Volatile
    private var constructorRef: Constructor<BusinessPhoneData>? = null

    override fun fromJson(reader: JsonReader): BusinessPhoneData {
        reader.beginObject()
        // Bit 1 stands for comments and bit 2 for meteredPhoneNumber, matching their parameter
        // positions. phoneNumber has no default, so bit 0 is never cleared.
        var mask0 = -1
        var phoneNumber: String? = null
        var comments: String? = null
        var meteredPhoneNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null phone_number fails here. A missing phone_number fails only after the
                    // whole object has been read.
                    phoneNumber = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                }
                1 -> {
                    comments = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    meteredPhoneNumber = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared (2 + 4 = 6, 0xf - 6 = 9). Example: with only
        // comments present, mask0 is 0xfffffffd, so the reflective path runs and bit 2 makes
        // meteredPhoneNumber take its default.
        if (mask0 == 0xfffffff9.toInt()) {
            return BusinessPhoneData(
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                        "phone_number", reader),
                comments = comments,
                meteredPhoneNumber = meteredPhoneNumber
            )
        }
        // Constructor hasn't been used yet, reflect a new one that isn't yet assigned
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BusinessPhoneData> = this.constructorRef ?: BusinessPhoneData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Later calls reuse this constructor. Its reflected parameter types must stay in step
            // with BusinessPhoneData's constructor, followed by the mask Int and the marker.
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            comments,
            meteredPhoneNumber,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessPhoneData?) {
        val value_ = value_ ?:
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)

        // Both optional keys are always named. A null value is either dropped or written as null,
        // according to the writer's serializeNulls setting.
        writer.name("comments")
        nullableStringAdapter.toJson(writer, value_.comments)

        writer.name("metered_phone_number")
        nullableStringAdapter.toJson(writer, value_.meteredPhoneNumber)

        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the length of "GeneratedJsonAdapter(BusinessPhoneData)": 21 + 17 + 1.
        return StringBuilder(39).apply { append("GeneratedJsonAdapter(").append("BusinessPhoneData").append(')') }.toString()
    }
}
