/*
 * Reads and writes BusinessPassport JSON objects, mapping seven snake_case keys to the model's
 * properties through per-type adapters built once from the Moshi instance. fromJson gathers values
 * into local nullables and uses a bit mask to track whether the optional photo key was seen. When
 * photo was seen it calls the constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor through a reflected, cached Constructor, so the declared default applies. Six keys
 * are required and may not be null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessPassportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusinessPassport>() {
    private val options: JsonReader.Options = JsonReader.Options.of("formatted_address", "id", "name",
            "categories", "rating", "review_count", "photo")


    /**
     * A single String adapter is shared by formatted_address, id and name, even though it was
     * requested under the formattedAddress field name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "formattedAddress")



    private val listOfBusinessCategoryAdapter: JsonAdapter<List<BusinessCategory>> =
            moshi.adapter<List<BusinessCategory>>(Types.newParameterizedType(List::class.java, BusinessCategory::class.java),
            emptySet(), "categories")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
            emptySet(), "rating")


    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
            "reviewCount")


    private val nullablePhotoAdapter: JsonAdapter<Photo?> = moshi.adapter<Photo?>(Photo::class.java,
            emptySet(), "photo")

    /**
     * Holds the reflected defaults constructor after its first lookup. Concurrent first calls may
     * each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessPassport>? = null

    override fun fromJson(reader: JsonReader): BusinessPassport {
        reader.beginObject()
        // Starts with every bit set. Each bit stands for one constructor parameter, and a set bit
        // tells the synthetic constructor to use that parameter's default. Only photo, at
        // parameter index 6, has a default, so bit 6 is the only one ever cleared.
        var mask0 = -1
        var formattedAddress: String? = null
        var id: String? = null
        var name: String? = null
        var categories: List<BusinessCategory>? = null
        var rating: Float? = null
        var reviewCount: Int? = null
        var photo: Photo? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null on a required key fails right away through unexpectedNull.
                // An absent key fails later through missingProperty.
                0 -> formattedAddress = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("formattedAddress", "formatted_address", reader)
                1 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> categories = this.listOfBusinessCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
                4 -> rating = this.floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rating", "rating", reader)
                5 -> reviewCount = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reviewCount", "review_count", reader)
                // An explicit null is accepted here and still counts as supplied, so it is the
                // key's presence, not its value, that clears the bit.
                6 -> {
                    photo = this.nullablePhotoAdapter.fromJson(reader)
                    // 0xffffffbf is -1 with bit 6 (value 64) cleared: 0xff - 0x40 = 0xbf.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when the photo key was read. Example: {"photo":null}
        // plus the six required keys leaves mask0 at 0xffffffbf and takes this direct path.
        // Omitting photo leaves mask0 at -1, so control falls through to reflection.
        if (mask0 == 0xffffffbf.toInt()) {
            return BusinessPassport(
                formattedAddress = formattedAddress
                        ?: throw Util.missingProperty("formattedAddress", "formatted_address",
                        reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                categories = categories ?: throw Util.missingProperty("categories", "categories",
                        reader),
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                reviewCount = reviewCount ?: throw Util.missingProperty("reviewCount",
                        "review_count", reader),
                photo = photo
            )
        }
        // Constructor hasn't been used yet, reflect a new one that isn't yet assigned
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BusinessPassport> = this.constructorRef
                ?: BusinessPassport::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                        java.util.List::class.java, Float::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Photo::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caching the constructor means later decodes without photo skip the
                    // reflection lookup. The reflected parameter list must match the data class's
                    // properties in order, followed by the mask Int and the marker type, so adding
                    // a property means updating it.
                    this.constructorRef = it
                }
        // Arguments follow the reflected parameter order: the seven properties, then mask0, then
        // null for the marker parameter. Required values are checked again here because this path
        // runs whenever photo was absent.
        return localConstructor.newInstance(
            formattedAddress ?: throw Util.missingProperty("formattedAddress", "formatted_address",
                    reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            categories ?: throw Util.missingProperty("categories", "categories", reader),
            rating ?: throw Util.missingProperty("rating", "rating", reader),
            reviewCount ?: throw Util.missingProperty("reviewCount", "review_count", reader),
            photo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessPassport?) {
        val value_ = value_ ?:
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value_.formattedAddress)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("categories")
        listOfBusinessCategoryAdapter.toJson(writer, value_.categories)

        writer.name("rating")
        floatAdapter.toJson(writer, value_.rating)

        writer.name("review_count")
        intAdapter.toJson(writer, value_.reviewCount)

        // The photo key is always named. A null photo is either dropped or written as null,
        // depending on the writer's serializeNulls setting.
        writer.name("photo")
        nullablePhotoAdapter.toJson(writer, value_.photo)

        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the length of "GeneratedJsonAdapter(BusinessPassport)": 21 + 16 + 1.
        return StringBuilder(38).apply { append("GeneratedJsonAdapter(").append("BusinessPassport").append(')') }.toString()
    }
}
