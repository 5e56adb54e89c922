/*
 * Converts a GenericModalDataV1 to and from JSON with Moshi. fromJson reads components, id and
 * display_policy in any order and records in a bit mask whether display_policy appeared. It then
 * chooses between the ordinary constructor and a reflective default-argument constructor cached in
 * constructorRef. toJson writes all three keys in a fixed order. components and id are required
 * and must not be null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenericModalDataV1JsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericModalDataV1>() {
    /**
     * The when branches in fromJson match on positions in this list, so any reordering here must
     * be made there as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "id",
            "display_policy")

    private val listOfGenericComponentAdapter: JsonAdapter<List<GenericComponent>> =
            moshi.adapter<List<GenericComponent>>(Types.newParameterizedType(List::class.java,
            GenericComponent::class.java), emptySet(), "components")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableSimpleDisplayPolicyDataV1Adapter:
            JsonAdapter<SimpleDisplayPolicyDataV1?> =
            moshi.adapter<SimpleDisplayPolicyDataV1?>(SimpleDisplayPolicyDataV1::class.java,
            emptySet(), "displayPolicy")

    /**
     * Caches the reflectively found default-argument constructor so that the lookup is repeated
     * only while the field is unset; volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GenericModalDataV1>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter").append('(').append("GenericModalDataV1").append(')') }

    override fun fromJson(reader: JsonReader): GenericModalDataV1 {
        var components: List<GenericComponent>? = null
        var id: String? = null
        var displayPolicy: SimpleDisplayPolicyDataV1? = null
        // bit 2 is cleared once display_policy has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit null for components
                // or id throws unexpectedNull immediately.
                0 -> components = listOfGenericComponentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("components", "components", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> {
                    // An explicit null is kept and still marks display_policy as present.
                    displayPolicy = nullableSimpleDisplayPolicyDataV1Adapter.fromJson(reader)
                    // Example: -1 is 0xffffffff, and masking it with 0xfffffffb clears bit 2
                    // (value 4), giving -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -5 means display_policy was seen, so all three arguments are known and the plain
        // constructor is enough; otherwise bit 2 is still set.
        if (mask0 == 0xfffffffb.toInt()) {
            return GenericModalDataV1(
                    components ?: throw Util.missingProperty("components", "components", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    displayPolicy
            )
        } else {
            // display_policy was absent: use the synthetic constructor so its default value applies
            val localConstructor: Constructor<GenericModalDataV1> = this.constructorRef
                    ?: GenericModalDataV1::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, SimpleDisplayPolicyDataV1::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With bit 2 set, the default-argument constructor substitutes displayPolicy's
            // declared default of null, and the last null fills the marker parameter; missing
            // required keys throw before this call.
            return localConstructor.newInstance(
                    components ?: throw Util.missingProperty("components", "components", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    displayPolicy,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericModalDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null displayPolicy is written as a null value, and whether that pair is emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("components")
        listOfGenericComponentAdapter.toJson(writer, value_.components)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("display_policy")
        nullableSimpleDisplayPolicyDataV1Adapter.toJson(writer, value_.displayPolicy)
        writer.endObject()
    }
}
