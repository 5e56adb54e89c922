/*
 * Reads and writes GenericIllustrationDataV1 as a JSON object with the keys cookbook,
 * tapped_actions and viewed_actions, using Moshi. fromJson walks the object once and hands each
 * known key to a nested adapter built in the constructor. While it reads, it records in a bit mask
 * which optional keys appeared. If both optional keys appeared, it calls the public constructor.
 * Otherwise it calls the Kotlin default-arguments constructor through reflection, cached in
 * constructorRef, so that absent keys take their declared defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericIllustrationDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericIllustrationDataV1>() {
    /**
     * selectName returns each name's index in this list, so the branches 0, 1 and 2 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cookbook",
            "tapped_actions", "viewed_actions")

    private val cookbookIllustrationDataV1Adapter:
            JsonAdapter<CookbookIllustrationDataV1> = moshi.adapter(CookbookIllustrationDataV1::class.java,
            emptySet(), "cookbook")

    /**
     * One adapter serves both tapped_actions and viewed_actions.
     */
    private val nullableListOfGenericActionAdapter:
            JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GenericAction::class.java), emptySet(), "tappedActions")

    @Volatile
    private var constructorRef: Constructor<GenericIllustrationDataV1>? = null

    public override fun fromJson(reader: JsonReader): GenericIllustrationDataV1 {
        reader.beginObject()
        var cookbook: CookbookIllustrationDataV1? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so the read does not
                    // fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cookbook = cookbookIllustrationDataV1Adapter.fromJson(reader)
                    // An explicit JSON null fails here at once. A missing cookbook key is caught
                    // only after the loop, by missingProperty.
                    if (cookbook == null) {
                        throw Util.unexpectedNull("cookbook", "cookbook", reader)
                    }
                }
                1 -> {
                    tappedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Bits 1 and 2 start set and are cleared as their keys appear. When both appear, -1 with 2
        // and 4 cleared is 0xfffffff9, and no defaults are needed.
        return if (mask0 == 0xfffffff9.toInt()) {
            GenericIllustrationDataV1(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    tappedActions, viewedActions
            )
        } else {
            // Example: if only tapped_actions is present, the mask is 0xfffffffd. Its set bit 2
            // makes the default-arguments constructor use the default for viewedActions.
            val localConstructor: Constructor<GenericIllustrationDataV1> = this.constructorRef ?:
                    GenericIllustrationDataV1::class.java.getDeclaredConstructor(
                    CookbookIllustrationDataV1::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef =
                it}
            localConstructor.newInstance(
                    cookbook ?: throw Util.missingProperty("cookbook", "cookbook", reader),
                    tappedActions,
                    viewedActions,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GenericIllustrationDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cookbook")
        cookbookIllustrationDataV1Adapter.toJson(writer, value_.cookbook)
        writer.name("tapped_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact length of the result: 21 for the prefix, 25 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GenericIllustrationDataV1").append(')') }
}
