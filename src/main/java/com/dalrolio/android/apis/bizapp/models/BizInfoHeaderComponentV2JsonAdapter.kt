/*
 * Reads and writes BizInfoHeaderComponentV2 as a JSON object, pairing each snake_case key with a
 * constructor property through the index that selectName returns from options. fromJson collects
 * values into local variables, fails on JSON null for any required key, and after endObject fails
 * on any required key that never appeared. Only num_photos is optional: if it was seen, the public
 * constructor is called; if not, a cached reflected defaults constructor receives a bit mask so
 * numPhotos takes its declared default of null. toJson emits all seven keys in the same order as
 * options.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BizInfoHeaderComponentV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizInfoHeaderComponentV2>() {
    /**
     * selectName returns positions in this list, and each branch in fromJson is keyed to one of
     * them, so the list order and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "business_photos",
        "name", "num_reviews", "rating", "rating_decimal", "num_photos")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "address")

    private val listOfBusinessPhotoAdapter: JsonAdapter<List<BusinessPhoto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusinessPhoto::class.java),
        emptySet(), "businessPhotos")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "numReviews")

    /**
     * One adapter serves both rating and ratingDecimal; the trailing "rating" is only the name
     * Moshi shows in messages.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "rating")

    /**
     * Uses the boxed Integer type, so num_photos may be JSON null and is then stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numPhotos")

    @Volatile
    private var constructorRef: Constructor<BizInfoHeaderComponentV2>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(BizInfoHeaderComponentV2)"

    public override fun fromJson(reader: JsonReader): BizInfoHeaderComponentV2 {
        // Every bit starts set, meaning use the default; only bit 6, the seventh parameter
        // numPhotos, is cleared when its key is read.
        var mask0 = -1
        var address: String? = null
        var businessPhotos: List<BusinessPhoto>? = null
        var name: String? = null
        var numReviews: Int? = null
        var rating: Float? = null
        var ratingDecimal: Float? = null
        var numPhotos: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options return -1 and are skipped with their values; a duplicate key
            // keeps only its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null for a required field throws unexpectedNull here, whereas a key
                    // that never appears throws missingProperty after the loop.
                    address = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("address", "address", reader)
                }
                1 -> {
                    businessPhotos = listOfBusinessPhotoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("businessPhotos", "business_photos", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    numReviews = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("numReviews", "num_reviews", reader)
                }
                4 -> {
                    rating = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rating", "rating", reader)
                }
                5 -> {
                    // ratingDecimal is checked on its own, so a null rating_decimal fails even
                    // when rating is valid.
                    ratingDecimal = floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ratingDecimal", "rating_decimal", reader)
                }
                6 -> {
                    // An explicit null still clears bit 6, so {"num_photos": null} yields null
                    // through the direct constructor rather than through the default.
                    numPhotos = nullableIntAdapter.fromJson(reader)
                    // numPhotos was present; clear its default bit
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xffffffbf (-1 with bit 6 cleared) only when num_photos was read; any other
        // value means it was absent.
        if (mask0 == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BizInfoHeaderComponentV2(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                businessPhotos = businessPhotos ?: throw
                        Util.missingProperty("businessPhotos", "business_photos", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                numReviews = numReviews ?: throw
                        Util.missingProperty("numReviews", "num_reviews", reader),
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                ratingDecimal = ratingDecimal ?: throw
                        Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                numPhotos = numPhotos
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BizInfoHeaderComponentV2> = this.constructorRef ?:
                    BizInfoHeaderComponentV2::class.java.getDeclaredConstructor(String::class.java,
                    MutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order matters: the seven properties, then mask0 (still -1 here), then null
            // for the DefaultConstructorMarker parameter of the synthetic constructor.
            val component = localConstructor.newInstance(
                address ?: throw Util.missingProperty("address", "address", reader),
                businessPhotos ?: throw Util.missingProperty("businessPhotos", "business_photos", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                numReviews ?: throw Util.missingProperty("numReviews", "num_reviews", reader),
                rating ?: throw Util.missingProperty("rating", "rating", reader),
                ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                numPhotos, mask0, null
            )
            return component
        }
    }

    /**
     * A null value throws here instead of being written as JSON null; wrapping the adapter with
     * nullSafe() handles null.
     */
    public override fun toJson(writer: JsonWriter, value_: BizInfoHeaderComponentV2?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("business_photos")
        listOfBusinessPhotoAdapter.toJson(writer, value_.businessPhotos)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("num_reviews")
        intAdapter.toJson(writer, value_.numReviews)
        writer.name("rating")
        floatAdapter.toJson(writer, value_.rating)
        writer.name("rating_decimal")
        floatAdapter.toJson(writer, value_.ratingDecimal)
        writer.name("num_photos")
        // The num_photos name is always written, and a null value is emitted as JSON null only if
        // the writer serializes nulls.
        nullableIntAdapter.toJson(writer, value_.numPhotos)
        writer.endObject()
    }
}
