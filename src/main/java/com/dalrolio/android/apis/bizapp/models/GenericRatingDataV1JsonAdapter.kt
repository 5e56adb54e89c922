/*
 * Converts GenericRatingDataV1 to and from JSON, with rating and rating_decimal required and the
 * other three keys optional. fromJson reads each known key into a local and clears one bit of a
 * mask for each optional key it sees. It then chooses how to build the object: the plain
 * constructor when all optional keys appeared, otherwise the Kotlin default-argument constructor,
 * looked up by reflection and cached in constructorRef. toJson writes all five keys in declaration
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("DEPRECATION_ERROR","unused","UNCHECKED_CAST")
public class GenericRatingDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericRatingDataV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rating",
            "rating_decimal", "review_count_text", "tapped_actions", "viewed_actions")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "rating")

    private val nullableGenericTextDataV4Adapter: JsonAdapter<GenericTextDataV4?> =
            moshi.adapter(GenericTextDataV4::class.java, emptySet(), "reviewCountText")

    /**
     * One adapter serves both tappedActions and viewedActions because the two share the type
     * List<GenericAction>.
     */
    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
            emptySet(), "tappedActions")

    /**
     * Caches the reflective default-argument constructor. Volatile makes a handle stored by one
     * thread visible to other threads. A race only means the lookup runs twice and stores the same
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<GenericRatingDataV1>? = null

    public override fun fromJson(reader: JsonReader): GenericRatingDataV1 {
        var rating: Float? = null
        var ratingDecimal: Float? = null
        var reviewCountText: GenericTextDataV4? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Starts with all 32 bits set. Bits 2, 3 and 4 stand for reviewCountText, tappedActions
        // and viewedActions by parameter position, and a bit that stays set tells the constructor
        // to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required float throws here with unexpectedNull,
                // while an absent key throws missingProperty only after the loop.
                0 -> rating = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("rating", "rating", reader)
                1 -> ratingDecimal = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ratingDecimal", "rating_decimal", reader)
                2 -> {
                    reviewCountText = nullableGenericTextDataV4Adapter.fromJson(reader)
                    // A JSON null still counts as present, so the bit is cleared and null is
                    // passed in explicitly rather than the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so no defaults are needed.
        return if (mask0 == 0xffffffe3.toInt()) {
            // Reached only when mask0 equals 0xffffffe3, which is -1 with bits 2, 3 and 4 cleared
            // (4 + 8 + 16 = 28).
            GenericRatingDataV1(
                    rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                    ratingDecimal = ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                    reviewCountText = reviewCountText,
                    tappedActions = tappedActions,
                    viewedActions = viewedActions
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types must be the five properties in order, followed by the Int
                // mask and DefaultConstructorMarker. Otherwise getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = GenericRatingDataV1::class.java.getDeclaredConstructor(
                        Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                        GenericTextDataV4::class.java, List::class.java, List::class.java,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Example: if only review_count_text was read, mask0 is 0xfffffffb, so bits 3 and 4
            // stay set and both action lists take their defaults. The trailing null fills the
            // marker slot.
            localConstructor.newInstance(
                    rating ?: throw Util.missingProperty("rating", "rating", reader),
                    ratingDecimal ?: throw Util.missingProperty("ratingDecimal", "rating_decimal", reader),
                    reviewCountText,
                    tappedActions,
                    viewedActions,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: GenericRatingDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rating")
        floatAdapter.toJson(writer, value.rating)
        writer.name("rating_decimal")
        floatAdapter.toJson(writer, value.ratingDecimal)
        // A null reviewCountText or null action list is handed to the writer, which either writes
        // it or drops the key depending on its serializeNulls setting.
        writer.name("review_count_text")
        nullableGenericTextDataV4Adapter.toJson(writer, value.reviewCountText)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.endObject()
    }

    /**
     * 41 = 21 for the prefix + 19 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GenericRatingDataV1").append(')')
    }
}
