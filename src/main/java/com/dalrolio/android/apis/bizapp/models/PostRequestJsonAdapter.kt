package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts PostRequest to and from JSON, with four required string keys and six optional ones that
 * may be absent or null. Reading collects each key into a local and records in the mask0 bit set
 * which optional keys actually appeared. After the object closes, the mask decides between calling
 * the primary constructor and calling a cached reflective defaults constructor, which fills absent
 * optional fields with their declared defaults. Writing passes all ten keys to the writer in
 * declaration order, including nulls for unset optional fields.
 */
public class PostRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_encid", "description",
            "headline", "image_id", "biz_photo_id", "cta_action", "cta_label", "event_end_date",
            "event_start_date", "link_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "businessEncid")

    /**
     * Optional strings use a null-accepting adapter, so an explicit JSON null is stored rather
     * than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bizPhotoId")

    /**
     * javaObjectType requests the boxed Integer type, so the event dates can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "eventEndDate")

    // Cached defaults constructor, used when some optional properties were absent.
    @Volatile
    private var constructorRef: Constructor<PostRequest>? = null

    public override fun fromJson(reader: JsonReader): PostRequest {
        var businessEncid: String? = null
        var description: String? = null
        var headline: String? = null
        var imageId: String? = null
        var bizPhotoId: String? = null
        var ctaAction: String? = null
        var ctaLabel: String? = null
        var eventEndDate: Int? = null
        var eventStartDate: Int? = null
        var linkUrl: String? = null
        // One bit per defaulted parameter; a cleared bit marks a property read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required keys behave as in the other adapters: an explicit null throws
                    // immediately, and an absent key is caught after the object closes.
                    businessEncid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("businessEncid", "business_encid", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    headline = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("headline", "headline", reader)
                }
                3 -> {
                    imageId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("imageId", "image_id", reader)
                }
                4 -> {
                    // A present key clears its bit even when its value is null, so an explicit
                    // null reaches the constructor as null instead of being treated as absent.
                    bizPhotoId = nullableStringAdapter.fromJson(reader)
                    // Bit 4 matches bizPhotoId's parameter position 4, and each later optional key
                    // clears the bit equal to its own position, up to bit 9 for link_url.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    ctaAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    ctaLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    eventEndDate = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    eventStartDate = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    linkUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc0f has bits 4 to 9 cleared and all other bits set, meaning every optional key
        // appeared. For example, if only link_url is missing, bit 9 stays set, mask0 is
        // 0xfffffe0f, and the else branch runs. Bits 0 to 3 belong to required parameters, which
        // have no defaults, so they stay set.
        if (mask0 == 0xfffffc0f.toInt()) {
            // Every defaulted property was present, so the primary constructor is called directly.
            return PostRequest(
                businessEncid = businessEncid ?: throw Util.missingProperty("businessEncid",
                "business_encid", reader),
                description = description ?: throw Util.missingProperty("description",
                "description", reader),
                headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
                imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
                bizPhotoId = bizPhotoId,
                ctaAction = ctaAction,
                ctaLabel = ctaLabel,
                eventEndDate = eventEndDate,
                eventStartDate = eventStartDate,
                linkUrl = linkUrl
            )
        } else {
            // Otherwise the synthetic defaults constructor applies the defaults for the unset bits.
            val localConstructor: Constructor<PostRequest> = this.constructorRef ?:
                    PostRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // On first use, the constructor looked up just above is stored in the volatile field
            // so later parses skip the reflective lookup; concurrent first parses may each look it
            // up before one of them stores it. Arguments are evaluated in order, so a missing
            // required key throws before any instance is made. mask0 fills the primitive int slot
            // and null fills the marker slot.
            return localConstructor.newInstance(
                businessEncid ?: throw Util.missingProperty("businessEncid", "business_encid",
                reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                headline ?: throw Util.missingProperty("headline", "headline", reader),
                imageId ?: throw Util.missingProperty("imageId", "image_id", reader),
                bizPhotoId,
                ctaAction,
                ctaLabel,
                eventEndDate,
                eventStartDate,
                linkUrl,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PostRequest?) {
        // The adapter is non-null by contract; wrap it with nullSafe() to write a null
        // PostRequest.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_encid")
        stringAdapter.toJson(writer, value_.businessEncid)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("image_id")
        stringAdapter.toJson(writer, value_.imageId)
        // Optional keys are always passed to the writer, even when null; whether they appear as
        // null entries or are dropped depends on the writer's serializeNulls setting.
        writer.name("biz_photo_id")
        nullableStringAdapter.toJson(writer, value_.bizPhotoId)
        writer.name("cta_action")
        nullableStringAdapter.toJson(writer, value_.ctaAction)
        writer.name("cta_label")
        nullableStringAdapter.toJson(writer, value_.ctaLabel)
        writer.name("event_end_date")
        nullableIntAdapter.toJson(writer, value_.eventEndDate)
        writer.name("event_start_date")
        nullableIntAdapter.toJson(writer, value_.eventStartDate)
        writer.name("link_url")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.endObject()
    }

    /**
     * A capacity of 33 equals the length of the appended text.
     */
    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(PostRequest)") }
}
