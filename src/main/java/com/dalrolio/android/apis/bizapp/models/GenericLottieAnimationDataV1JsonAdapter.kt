/*
 * Converts GenericLottieAnimationDataV1 to and from a JSON object with four keys. fromJson reads
 * each matched key with a typed adapter and clears a mask bit when local_name is seen. After the
 * object closes it checks that the three required values are present. It then uses the primary
 * constructor if local_name was read, or otherwise Kotlin's defaults constructor, looked up by
 * reflection and cached; toJson writes the keys back in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericLottieAnimationDataV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericLottieAnimationDataV1>() {
    /**
     * selectName returns the index of a matched key in this table, which the when branches depend
     * on, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("remote_url", "tapped_actions",
        "viewed_actions", "local_name")

    /**
     * Reads remote_url; it may return null for a JSON null, which fromJson turns into
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "remoteUrl")

    /**
     * Built from a parameterized List type so that each element is read as GenericAction; one
     * instance serves both action lists.
     */
    private val listOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java),
                    emptySet(), "tappedActions")

    /**
     * Reads local_name, where a JSON null is accepted and stored.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "localName")

    @Volatile
    private var constructorRef: Constructor<GenericLottieAnimationDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericLottieAnimationDataV1 {
        var remoteUrl: String? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        var localName: String? = null
        // Each defaulted property that is read clears its bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails immediately, while an absent key is caught after the loop
                // by missingProperty.
                0 -> remoteUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remoteUrl", "remote_url", reader)
                1 -> tappedActions = listOfGenericActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tappedActions", "tapped_actions", reader)
                2 -> viewedActions = listOfGenericActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("viewedActions", "viewed_actions", reader)
                3 -> {
                    localName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (0x8), the position of localName among the constructor
                    // parameters, even when the value read is null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested objects and arrays whole, so unknown keys never
                    // disturb the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffff7 only when local_name was read. Example: JSON without local_name
        // leaves mask0 at -1, so the defaults constructor runs and localName becomes null.
        if (mask0 == 0xfffffff7.toInt()) {
            // All defaulted properties were present, so the primary constructor is used.
            if (remoteUrl == null) {
                // Checks run in parameter order, so only the first missing required key, starting
                // with remote_url, is reported.
                throw Util.missingProperty("remoteUrl", "remote_url", reader)
            }
            if (tappedActions == null) {
                throw Util.missingProperty("tappedActions", "tapped_actions", reader)
            }
            if (viewedActions == null) {
                throw Util.missingProperty("viewedActions", "viewed_actions", reader)
            }

            return GenericLottieAnimationDataV1(remoteUrl, tappedActions, viewedActions, localName)
        } else {
            // Some defaulted properties were absent; the defaults constructor fills them in.
            val localConstructor: Constructor<GenericLottieAnimationDataV1> = this.constructorRef
                    ?: GenericLottieAnimationDataV1::class.java.getDeclaredConstructor(String::class.java,
                            List::class.java, List::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            if (remoteUrl == null) {
                throw Util.missingProperty("remoteUrl", "remote_url", reader)
            }
            if (tappedActions == null) {
                throw Util.missingProperty("tappedActions", "tapped_actions", reader)
            }
            if (viewedActions == null) {
                throw Util.missingProperty("viewedActions", "viewed_actions", reader)
            }

            // Kotlin's synthetic constructor sees bit 3 still set and replaces the passed
            // localName with its default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(remoteUrl, tappedActions, viewedActions, localName,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GenericLottieAnimationDataV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four names are always emitted. A null localName is written as null or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("remote_url")
        stringAdapter.toJson(writer, value.remoteUrl)
        writer.name("tapped_actions")
        listOfGenericActionAdapter.toJson(writer, value.tappedActions)
        writer.name("viewed_actions")
        listOfGenericActionAdapter.toJson(writer, value.viewedActions)
        writer.name("local_name")
        nullableStringAdapter.toJson(writer, value.localName)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the exact length of GeneratedJsonAdapter(GenericLottieAnimationDataV1).
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("GenericLottieAnimationDataV1")
            append(')')
        }
    }
}
