/*
 * Converts AdCreativeAdvertiserStatus to and from JSON. fromJson records which keys appeared in a
 * bit mask. When both keys appeared, it calls the normal constructor. Otherwise it calls the
 * Kotlin default-arguments constructor through reflection and passes the mask, so absent
 * properties take their declared defaults. That reflected constructor is looked up once and cached
 * for later calls. toJson writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdCreativeAdvertiserStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AdCreativeAdvertiserStatus>() {
    /**
     * Volatile makes a constructor cached by one thread visible to others. Threads racing on the
     * first lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdCreativeAdvertiserStatus>? = null

    private val options = JsonReader.Options.of("campaign_types", "is_business_advertiser")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "campaignTypes"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBusinessAdvertiser")

    override fun fromJson(reader: JsonReader): AdCreativeAdvertiserStatus {
        var campaignTypes: List<String>? = null
        var isBusinessAdvertiser: Boolean? = null
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike required fields, an explicit JSON null is accepted here, and the bit
                    // is still cleared, so the null is kept as given.
                    campaignTypes = nullableListOfStringAdapter.fromJson(reader)
                    // Worked example: -1 is all ones, and clearing bit 0 gives 0xfffffffe. Reading
                    // is_business_advertiser as well clears bit 1, giving 0xfffffffc.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isBusinessAdvertiser = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when both bits are cleared. For JSON with only
        // is_business_advertiser, the mask is 0xfffffffd, so the reflective path runs and
        // campaignTypes takes its default.
        if (mask == 0xfffffffc.toInt()) {
            return AdCreativeAdvertiserStatus(
                campaignTypes = campaignTypes,
                isBusinessAdvertiser = isBusinessAdvertiser
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef
            ?: AdCreativeAdvertiserStatus::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask fills the Int parameter and the trailing null fills the default-constructor
        // marker parameter.
        return localConstructor.newInstance(campaignTypes, isBusinessAdvertiser, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AdCreativeAdvertiserStatus?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("campaign_types")
        nullableListOfStringAdapter.toJson(writer, value.campaignTypes)
        writer.name("is_business_advertiser")
        nullableBooleanAdapter.toJson(writer, value.isBusinessAdvertiser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdCreativeAdvertiserStatus)"
}
