/*
 * Converts a GenericLottieAnimationDataV2 to and from a JSON object with Moshi, and hands each
 * value to a nested adapter taken from the Moshi instance. fromJson reads the keys in any order
 * into local variables and uses a bit mask to note whether local_name appeared. It then builds the
 * object either through the ordinary constructor or through a reflective default-argument
 * constructor cached in constructorRef. toJson writes the five keys in a fixed order. dimensions,
 * remote_url, tapped_actions and viewed_actions are required and non-null, while local_name may be
 * null or absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericLottieAnimationDataV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericLottieAnimationDataV2>() {
    /**
     * selectName returns a matched name's index in this list, so the when branches in fromJson
     * depend on this exact order; an unknown key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dimensions", "remote_url",
            "tapped_actions", "viewed_actions", "local_name")

    private val requiredHeightDimensionsV1Adapter:
            JsonAdapter<RequiredHeightDimensionsV1> =
            moshi.adapter<RequiredHeightDimensionsV1>(RequiredHeightDimensionsV1::class.java,
            emptySet(), "dimensions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "remoteUrl")

    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter<List<GenericAction>>(Types.newParameterizedType(MutableList::class.java,
            GenericAction::class.java), emptySet(), "tappedActions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "localName")

    /**
     * Holds the default-argument constructor after a reflective lookup, so later decodes that lack
     * local_name reuse it; volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenericLottieAnimationDataV2>? = null

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter").append('(').append("GenericLottieAnimationDataV2").append(')') }

    override fun fromJson(reader: JsonReader): GenericLottieAnimationDataV2 {
        var dimensions: RequiredHeightDimensionsV1? = null
        var remoteUrl: String? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        var localName: String? = null
        // bit 4 is cleared once local_name has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once with unexpectedNull,
                // while an absent key fails only after the loop with missingProperty.
                0 -> dimensions = requiredHeightDimensionsV1Adapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dimensions", "dimensions", reader)
                1 -> remoteUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("remoteUrl", "remote_url", reader)
                2 -> tappedActions = listOfGenericActionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tappedActions", "tapped_actions", reader)
                3 -> viewedActions = listOfGenericActionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("viewedActions", "viewed_actions", reader)
                4 -> {
                    // An explicit null is accepted here and still counts as present, so the object
                    // gets null rather than a default.
                    localName = nullableStringAdapter.fromJson(reader)
                    // Example: -1 is 0xffffffff, and and-ing it with 0xffffffef clears only bit 4
                    // (value 16), leaving -17.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when local_name was read, so every argument is known and the plain
        // constructor can take them directly.
        if (mask0 == 0xffffffef.toInt()) {
            return GenericLottieAnimationDataV2(
                    dimensions ?: throw Util.missingProperty("dimensions", "dimensions", reader),
                    remoteUrl ?: throw Util.missingProperty("remoteUrl", "remote_url", reader),
                    tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions", reader),
                    viewedActions ?: throw Util.missingProperty("viewedActions", "viewed_actions", reader),
                    localName
            )
        } else {
            // local_name was absent: use the synthetic constructor so its default value applies
            val localConstructor: Constructor<GenericLottieAnimationDataV2> = this.constructorRef
                    ?: GenericLottieAnimationDataV2::class.java.getDeclaredConstructor(
                    RequiredHeightDimensionsV1::class.java, String::class.java, List::class.java,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // In Kotlin's default-argument constructor, the Int mask marks which parameters take
            // their defaults, and the final null fills the marker parameter; missing required keys
            // still throw before the call.
            return localConstructor.newInstance(
                    dimensions ?: throw Util.missingProperty("dimensions", "dimensions", reader),
                    remoteUrl ?: throw Util.missingProperty("remoteUrl", "remote_url", reader),
                    tappedActions ?: throw Util.missingProperty("tappedActions", "tapped_actions", reader),
                    viewedActions ?: throw Util.missingProperty("viewedActions", "viewed_actions", reader),
                    localName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericLottieAnimationDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For a null localName, whether the local_name pair is emitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("dimensions")
        requiredHeightDimensionsV1Adapter.toJson(writer, value_.dimensions)
        writer.name("remote_url")
        stringAdapter.toJson(writer, value_.remoteUrl)
        writer.name("tapped_actions")
        listOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        listOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.name("local_name")
        nullableStringAdapter.toJson(writer, value_.localName)
        writer.endObject()
    }
}
