/*
 * Converts BizInfoHeaderComponent to and from a JSON object whose snake_case keys map onto its
 * seven constructor properties. fromJson matches each key against options, reads the value with
 * one of the Moshi adapters built in the constructor, and keeps it in a local variable. After the
 * object closes it checks the six required values and builds the instance. When num_photos was
 * read it calls the constructor directly; otherwise it calls a reflected defaults constructor,
 * cached in constructorRef, so the declared default for numPhotos applies.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BizInfoHeaderComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizInfoHeaderComponent>() {
    /**
     * The order of these names fixes the index selectName returns, and the when branches in
     * fromJson depend on it, so adding or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "business_photos",
        "name", "num_reviews", "rating", "sub_header", "num_photos")

    /**
     * Shared by address and name; the last argument is only the property name Moshi uses in its
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "address")

    private val listOfBusinessPhotoAdapter: JsonAdapter<List<BusinessPhoto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BusinessPhoto::class.java),
        emptySet(), "businessPhotos")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "numReviews")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "rating")

    private val subHeaderComponentAdapter: JsonAdapter<SubHeaderComponent> =
        moshi.adapter(SubHeaderComponent::class.java, emptySet(), "subHeader")

    /**
     * Boxed Integer type, so a JSON null is accepted and kept as null for numPhotos.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numPhotos")

    @Volatile
    private var constructorRef: Constructor<BizInfoHeaderComponent>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(BizInfoHeaderComponent)"

    public override fun fromJson(reader: JsonReader): BizInfoHeaderComponent {
        // Mask handed to the defaults constructor, where a set bit means the default is used for
        // the parameter at that position; it starts as -1 (all bits set) and only bit 6, for
        // numPhotos, is ever cleared.
        var mask0 = -1
        var address: String? = null
        var businessPhotos: List<BusinessPhoto>? = null
        var name: String? = null
        var numReviews: Int? = null
        var rating: Double? = null
        var subHeader: SubHeaderComponent? = null
        var numPhotos: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped along with their values; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here at once, while an absent
                    // key is caught only after endObject by missingProperty.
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
                    rating = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rating", "rating", reader)
                }
                5 -> {
                    subHeader = subHeaderComponentAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subHeader", "sub_header", reader)
                }
                6 -> {
                    // Even an explicit null counts as present: it clears bit 6 (0x40), so the null
                    // is passed on instead of the default.
                    numPhotos = nullableIntAdapter.fromJson(reader)
                    // numPhotos was present; clear its default bit
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"num_photos": 3} leaves mask0 at 0xffffffbf and takes this direct path,
        // while an object without num_photos keeps -1 and goes to the reflective branch.
        if (mask0 == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BizInfoHeaderComponent(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                businessPhotos = businessPhotos ?: throw
                        Util.missingProperty("businessPhotos", "business_photos", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                numReviews = numReviews ?: throw
                        Util.missingProperty("numReviews", "num_reviews", reader),
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                subHeader = subHeader ?: throw
                        Util.missingProperty("subHeader", "sub_header", reader),
                numPhotos = numPhotos
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BizInfoHeaderComponent> = this.constructorRef ?:
                    BizInfoHeaderComponent::class.java.getDeclaredConstructor(String::class.java,
                    MutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, SubHeaderComponent::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0 and null for the
            // DefaultConstructorMarker slot, matching the synthetic signature looked up above.
            val component = localConstructor.newInstance(
                address ?: throw Util.missingProperty("address", "address", reader),
                businessPhotos ?: throw Util.missingProperty("businessPhotos", "business_photos", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                numReviews ?: throw Util.missingProperty("numReviews", "num_reviews", reader),
                rating ?: throw Util.missingProperty("rating", "rating", reader),
                subHeader ?: throw Util.missingProperty("subHeader", "sub_header", reader),
                numPhotos, mask0, null
            )
            return component
        }
    }

    /**
     * Rejects a null value instead of writing JSON null; callers who need null output wrap the
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: BizInfoHeaderComponent?): Unit {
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
        doubleAdapter.toJson(writer, value_.rating)
        writer.name("sub_header")
        subHeaderComponentAdapter.toJson(writer, value_.subHeader)
        writer.name("num_photos")
        // numPhotos is written even when it is null, and whether the key then appears depends on
        // the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.numPhotos)
        writer.endObject()
    }
}
