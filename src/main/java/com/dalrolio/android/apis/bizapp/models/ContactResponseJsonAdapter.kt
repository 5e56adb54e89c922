/*
 * Converts a ContactResponse to and from a JSON object with six snake_case keys, each mapped to a
 * nullable property. fromJson reads keys in any order, matches each against options by index,
 * skips unknown keys and records in mask0 which of the six it saw. If all six appeared it calls
 * the primary constructor; otherwise it looks up, caches and invokes a constructor that also takes
 * the mask, so absent properties get their declared defaults. toJson writes the same six keys in a
 * fixed order, and both directions share the two delegate adapters resolved from the Moshi
 * instance at construction.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("OPT_IN_USAGE", "DEPRECATION", "CONTEXT_RECEIVERS_DEPRECATED", "UNCHECKED_CAST", "UNUSED_TYPEALIAS_PARAMETER", "REDUNDANT_VISIBILITY_MODIFIER_WARNING", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "NAME_SHADOWING")
public class ContactResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContactResponse>() {
    /**
     * Filled lazily on the first fromJson call that lacks a property; volatile makes the cached
     * reference visible to other threads, and a race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContactResponse>? = null

    /**
     * The order here fixes the indexes selectName returns: contact_type is 0 through
     * promotion_text at 5, which must match the when branches and the bit each one clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contact_type", "email_address", "feedback_email_address",
        "name", "phone_number", "promotion_text")
    /**
     * One String? adapter serves all five string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "contactType")
    private val nullablePhoneNumberAdapter: JsonAdapter<PhoneNumber?> =
        moshi.adapter<PhoneNumber?>(PhoneNumber::class.java, emptySet(), "phoneNumber")

    public override fun fromJson(reader: JsonReader): ContactResponse {
        reader.beginObject()
        var contactType: String? = null
        // One cleared bit per property read; set bits tell the defaults constructor which values to fill in
        var mask0 = -1
        var emailAddress: String? = null
        var feedbackEmailAddress: String? = null
        var name: String? = null
        var phoneNumber: PhoneNumber? = null
        var promotionText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the default,
                    // while an absent key keeps it; a repeated key clears the same bit again and
                    // its last value wins.
                    contactType = nullableStringAdapter.fromJson(reader) as String?
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    emailAddress = nullableStringAdapter.fromJson(reader) as String?
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    feedbackEmailAddress = nullableStringAdapter.fromJson(reader) as String?
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader) as String?
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    phoneNumber = nullablePhoneNumberAdapter.fromJson(reader) as PhoneNumber?
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    promotionText = nullableStringAdapter.fromJson(reader) as String?
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means bits 0 to 5 are all cleared, i.e. every key was seen at least once.
        if (mask0 == 0xffffffc0.toInt()) {
            // Every property was present, so the primary constructor can be used directly
            return ContactResponse(
                contactType = contactType,
                emailAddress = emailAddress,
                feedbackEmailAddress = feedbackEmailAddress,
                name = name,
                phoneNumber = phoneNumber,
                promotionText = promotionText
            )
        } else {
            // Some properties are missing: call the synthetic constructor that applies the defaults
            val localConstructor: Constructor<ContactResponse> = this.constructorRef
                ?: ContactResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    PhoneNumber::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 select which parameters take defaults: if only name and
            // phone_number arrived, bits 3 and 4 are cleared, mask0 is 0xffffffe7 and the other
            // four use their defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                contactType,
                emailAddress,
                feedbackEmailAddress,
                name,
                phoneNumber,
                promotionText,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: ContactResponse?) {
        // The adapter has no null handling of its own, so callers writing a null ContactResponse
        // must use a null-safe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is emitted in this fixed order; whether a key with a null value actually
        // appears depends on the writer's serializeNulls setting.
        writer.name("contact_type")
        nullableStringAdapter.toJson(writer, value.contactType)
        writer.name("email_address")
        nullableStringAdapter.toJson(writer, value.emailAddress)
        writer.name("feedback_email_address")
        nullableStringAdapter.toJson(writer, value.feedbackEmailAddress)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("phone_number")
        nullablePhoneNumberAdapter.toJson(writer, value.phoneNumber)
        writer.name("promotion_text")
        nullableStringAdapter.toJson(writer, value.promotionText)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 37 is exactly the length of the appended text.
        return buildString(37) { append("GeneratedJsonAdapter(ContactResponse)") }
    }
}
