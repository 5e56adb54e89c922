/*
 * Converts JSON objects to and from PortfolioDraftSummaryResponse, with id, is_from_admin,
 * is_publishable and photo_count required and cover_photo_id and name optional. fromJson collects
 * values into locals and records in mask0 which optional keys appeared; when both did it calls the
 * primary constructor, otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection so absent parameters take their declared defaults. That constructor is looked up once
 * and cached in constructorRef. toJson writes the fields in declaration order through the same
 * adapters.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.dalrolio.android.writers.NullSafeWriter
import com.dalrolio.android.intwriters.IntFieldWriter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PortfolioDraftSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioDraftSummaryResponse>() {
    /**
     * Indices 0 to 5 follow constructor parameter order and map to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "is_from_admin", "is_publishable", "photo_count", "cover_photo_id", "name"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isFromAdmin"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "photoCount")

    @XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        Types.getFieldJsonQualifierAnnotations(
            PortfolioDraftSummaryResponseJsonAdapter::class.java,
            "nullableStringAtXNullableAdapter"
        ), "coverPhotoId"
    )

    @Volatile
    private var constructorRef: Constructor<PortfolioDraftSummaryResponse>? = null

    override fun toString(): String {
        // 51 equals 21 prefix characters, 29 for the class name and 1 for the closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("PortfolioDraftSummaryResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PortfolioDraftSummaryResponse {
        reader.beginObject()
        var id: String? = null
        var isFromAdmin: Boolean? = null
        var isPublishable: Boolean? = null
        var photoCount: Int? = null
        var coverPhotoId: String? = null
        var name: String? = null
        // Every bit starts set, meaning use the default; bit 4 belongs to coverPhotoId and bit 5
        // to name, matching their positions among the six constructor parameters.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    isFromAdmin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isFromAdmin", "is_from_admin",
                            reader
                        )
                }
                2 -> {
                    isPublishable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPublishable", "is_publishable",
                            reader
                        )
                }
                3 -> {
                    photoCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("photoCount", "photo_count", reader)
                }
                4 -> {
                    coverPhotoId = nullableStringAtXNullableAdapter.fromJson(reader)
                    // Clear the default bit of coverPhotoId
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    name = nullableStringAtXNullableAdapter.fromJson(reader)
                    // Clear the default bit of name
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 cleared. Example: only cover_photo_id present leaves
        // mask0 at 0xffffffef, so the reflective branch runs and name gets its default.
        if (mask0 == 0xffffffcf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val tmpId = id ?: throw Util.missingProperty("id", "id", reader)
            val tmpIsFromAdmin = isFromAdmin ?: throw Util.missingProperty(
                "isFromAdmin",
                "is_from_admin", reader
            )
            val tmpIsPublishable = isPublishable ?: throw Util.missingProperty(
                "isPublishable",
                "is_publishable", reader
            )
            val tmpPhotoCount =
                photoCount ?: throw Util.missingProperty("photoCount", "photo_count", reader)
            return PortfolioDraftSummaryResponse(
                id = tmpId,
                isFromAdmin = tmpIsFromAdmin,
                isPublishable = tmpIsPublishable,
                photoCount = tmpPhotoCount,
                coverPhotoId = coverPhotoId,
                name = name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructorRef
            // Caching avoids repeating the reflective lookup on each call; reading the field once
            // into a local keeps this call on a single value.
            if (localConstructor == null) {
                // The synthetic constructor takes the six properties, then the int mask, then a
                // DefaultConstructorMarker, which is passed as null below.
                localConstructor =
                    PortfolioDraftSummaryResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }
            // Required values are checked on both branches; bits 0 to 3 of mask0 remain set but
            // have no effect because those parameters declare no default.
            val tmpId = id ?: throw Util.missingProperty("id", "id", reader)
            val tmpIsFromAdmin = isFromAdmin ?: throw Util.missingProperty(
                "isFromAdmin",
                "is_from_admin", reader
            )
            val tmpIsPublishable = isPublishable ?: throw Util.missingProperty(
                "isPublishable",
                "is_publishable", reader
            )
            val tmpPhotoCount =
                photoCount ?: throw Util.missingProperty("photoCount", "photo_count", reader)
            return localConstructor.newInstance(
                tmpId, tmpIsFromAdmin, tmpIsPublishable, tmpPhotoCount, coverPhotoId, name,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioDraftSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_from_admin")
        NullSafeWriter.writeThenName(value_.isFromAdmin, booleanAdapter, writer, "is_publishable")
        NullSafeWriter.writeThenName(value_.isPublishable, booleanAdapter, writer, "photo_count")
        IntFieldWriter.writeThenName(value_.photoCount, intAdapter, writer, "cover_photo_id")
        nullableStringAtXNullableAdapter.toJson(writer, value_.coverPhotoId)
        writer.name("name")
        nullableStringAtXNullableAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
