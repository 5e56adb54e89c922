/*
 * Converts BusinessLocationSearchResult to and from JSON with Moshi, mapping snake_case keys to
 * its ten constructor properties. fromJson reads the object key by key, rejects null for the four
 * required properties, and records in a bitmask which of the six optional keys appeared. When all
 * six appeared it calls the primary constructor; otherwise it calls the Kotlin defaults
 * constructor by reflection, passing that mask so absent properties take their declared defaults.
 * toJson writes every key back in a fixed order. All calls share one cached reflected constructor
 * held in a volatile field.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessLocationSearchResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BusinessLocationSearchResult>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson; a key not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatted_address", "id", "name",
            "unread_message_count", "photo", "is_eligible_for_leads_center",
            "is_leads_center_bunsen_cohorted_android", "is_leads_center_bunsen_cohorted_ios",
            "needs_attention_lead_count", "unread_lead_count")

    /**
     * One String adapter serves formatted_address, id and name, and fromJson checks its result for
     * null after each of those reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "formattedAddress")

    /**
     * Built for the primitive int type and used only for unread_message_count, whose null is
     * rejected right after reading.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "unreadMessageCount")

    private val nullablePhotoAdapter: JsonAdapter<Photo?> = moshi.adapter<Photo?>(Photo::class.java,
            emptySet(), "photo")

    /**
     * Boxed Boolean type, so a JSON null comes back as null and is stored as is for the three flag
     * properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
      "isEligibleForLeadsCenter")

    /**
     * Boxed Int type shared by needs_attention_lead_count and unread_lead_count, so either may
     * hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "needsAttentionLeadCount")

    @Volatile
    private var constructorRef: Constructor<BusinessLocationSearchResult>? = null

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("BusinessLocationSearchResult").append(')')
        }

    override fun fromJson(reader: JsonReader): BusinessLocationSearchResult {
        var formattedAddress: String? = null
        var id: String? = null
        var name: String? = null
        var unreadMessageCount: Int? = null
        var photo: Photo? = null
        var isEligibleForLeadsCenter: Boolean? = null
        var isLeadsCenterBunsenCohortedAndroid: Boolean? = null
        var isLeadsCenterBunsenCohortedIos: Boolean? = null
        var needsAttentionLeadCount: Int? = null
        var unreadLeadCount: Int? = null
        // Starts with all 32 bits set. Each optional key that is read clears one bit, from bit 4
        // for photo through bit 9 for unread_lead_count, matching that parameter's position. A bit
        // still set later tells the defaults constructor to use the declared default. A key
        // present with a JSON null still clears its bit, so the explicit null replaces the
        // default.
        var mask : Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last one wins.
                    formattedAddress = stringAdapter.fromJson(reader)
                    if (formattedAddress == null) {
                        // A key present with a null value fails here; a key never sent fails after
                        // the loop with missingProperty instead.
                        throw Util.unexpectedNull("formattedAddress", "formatted_address",
                                reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    unreadMessageCount = intAdapter.fromJson(reader)
                    if (unreadMessageCount == null) {
                        throw Util.unexpectedNull("unreadMessageCount", "unread_message_count",
                                reader)
                    }
                }
                4 -> {
                    photo = nullablePhotoAdapter.fromJson(reader)
                    // 0xffffffef has only bit 4 (0x10) clear, so this marks photo as given.
                    mask = mask and 0xffffffefL.toInt()
                }
                5 -> {
                    isEligibleForLeadsCenter = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdfL.toInt()
                }
                6 -> {
                    isLeadsCenterBunsenCohortedAndroid = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbfL.toInt()
                }
                7 -> {
                    isLeadsCenterBunsenCohortedIos = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7fL.toInt()
                }
                8 -> {
                    needsAttentionLeadCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeffL.toInt()
                }
                9 -> {
                    unreadLeadCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffdffL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc0f is -1 with bits 4 through 9 (0x3f0) cleared. For example, a body without
        // photo leaves the mask at 0xfffffc1f, which fails this test and takes the reflective
        // path.
        if (mask==0xfffffc0fL.toInt()){ //all defaulted args are present, call the primary constructor
            if (formattedAddress == null) {
                throw Util.missingProperty("formattedAddress", "formatted_address", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (unreadMessageCount == null) {
                throw Util.missingProperty("unreadMessageCount", "unread_message_count",
                        reader)
            }
            // The null checks above let the four required values be passed as non-null.
            return BusinessLocationSearchResult(formattedAddress, id, name, unreadMessageCount,
                    photo, isEligibleForLeadsCenter, isLeadsCenterBunsenCohortedAndroid,
                    isLeadsCenterBunsenCohortedIos, needsAttentionLeadCount, unreadLeadCount)
        }
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The parameter list is the ten properties, then the Int mask and the marker type
            // Kotlin adds to its defaults constructor; these types must match that constructor
            // exactly or the lookup throws NoSuchMethodException.
            localConstructorRef = BusinessLocationSearchResult::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Photo::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        }
        // These are the same required checks as on the primary path, repeated because that branch
        // returns before reaching here.
        if (formattedAddress == null) {
            throw Util.missingProperty("formattedAddress", "formatted_address", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (unreadMessageCount == null) {
            throw Util.missingProperty("unreadMessageCount", "unread_message_count",
                    reader)
        }
        // The final null fills the marker slot. Absent optional parameters arrive as null but are
        // replaced by their defaults because their mask bits are still set.
        return localConstructorRef.newInstance(
            /* p1= */ formattedAddress,
            /* p2= */ id,
            /* p3= */ name,
            /* p4= */ unreadMessageCount,
            /* p5= */ photo,
            /* p6= */ isEligibleForLeadsCenter,
            /* p7= */ isLeadsCenterBunsenCohortedAndroid,
            /* p8= */ isLeadsCenterBunsenCohortedIos,
            /* p9= */ needsAttentionLeadCount,
            /* p10= */ unreadLeadCount,
            /* p11= */ mask,
            /* p12= */ null)
    }

    /**
     * Writes all ten keys in the same order as options, optional nulls included; the writer's own
     * null setting decides whether those null pairs appear.
     */
    override fun toJson(writer: JsonWriter, value: BusinessLocationSearchResult?) {
        if (value == null) {
            // A null top-level value is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("unread_message_count")
        intAdapter.toJson(writer, value.unreadMessageCount)
        writer.name("photo")
        nullablePhotoAdapter.toJson(writer, value.photo)
        writer.name("is_eligible_for_leads_center")
        nullableBooleanAdapter.toJson(writer, value.isEligibleForLeadsCenter)
        writer.name("is_leads_center_bunsen_cohorted_android")
        nullableBooleanAdapter.toJson(writer, value.isLeadsCenterBunsenCohortedAndroid)
        writer.name("is_leads_center_bunsen_cohorted_ios")
        nullableBooleanAdapter.toJson(writer, value.isLeadsCenterBunsenCohortedIos)
        writer.name("needs_attention_lead_count")
        nullableIntAdapter.toJson(writer, value.needsAttentionLeadCount)
        writer.name("unread_lead_count")
        nullableIntAdapter.toJson(writer, value.unreadLeadCount)
        writer.endObject()
    }
}
