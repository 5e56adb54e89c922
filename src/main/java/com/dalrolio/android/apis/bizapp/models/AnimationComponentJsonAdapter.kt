/*
 * Converts AnimationComponent to and from JSON with Moshi. Child adapters for each property type
 * are built once from the Moshi instance and reused by fromJson and toJson. fromJson reads the
 * fields in any order into locals and tracks in a bitmask which defaulted fields appeared. It then
 * builds the object either directly or through a cached reflective constructor that fills in the
 * defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnimationComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimationComponent>() {
    public override fun toString(): String = "GeneratedJsonAdapter(AnimationComponent)"

    /**
     * selectName returns a matched name's position in this list, so the order must match the when
     * branches in fromJson; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("animation", "link",
            "link_action")

    private val userInterfaceAnimationAdapter: JsonAdapter<UserInterfaceAnimation> =
            moshi.adapter(UserInterfaceAnimation::class.java, emptySet(), "animation")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "link")

    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
            moshi.adapter(BizActionModel::class.java, emptySet(), "linkAction")

    /**
     * Cached on the first call that needs defaults; Volatile lets other threads see the cached
     * value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AnimationComponent>? = null

    public override fun fromJson(reader: JsonReader): AnimationComponent {
        var animation: UserInterfaceAnimation? = null
        var link: String? = null
        var linkAction: BizActionModel? = null
        // One bit per defaulted parameter; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, while an absent key is caught
                // after the loop by missingProperty.
                0 -> animation = userInterfaceAnimationAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("animation", "animation", reader)
                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, link's parameter position, even when the value is JSON null,
                    // so an explicit null counts as present and is kept.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    linkAction = nullableBizActionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 stays set because animation has no default; with both link and link_action read,
        // -1 & 0xfffffffd & 0xfffffffb gives 0xfffffff9.
        if (mask0 == 0xfffffff9.toInt()) {
            // All defaulted parameters were read, so the primary constructor is enough.
            return AnimationComponent(
                animation = animation ?: throw Util.missingProperty("animation", "animation",
                        reader),
                link = link,
                linkAction = linkAction
            )
        } else {
            // Some parameters are missing; the synthetic constructor applies their defaults.
            val localConstructor: Constructor<AnimationComponent> = this.constructorRef
                    ?: AnimationComponent::class.java.getDeclaredConstructor(
                        UserInterfaceAnimation::class.java,
                        String::class.java,
                        BizActionModel::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Set bits in mask0 make Kotlin's synthetic constructor use the declared defaults;
            // e.g. if only link was read, mask0 is 0xfffffffd and linkAction becomes null.
            return localConstructor.newInstance(
                animation ?: throw Util.missingProperty("animation", "animation", reader),
                link,
                linkAction,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all three names in declaration order and hands each value, null or not, to its child
     * adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: AnimationComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("animation")
        userInterfaceAnimationAdapter.toJson(writer, value_.animation)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("link_action")
        nullableBizActionModelAdapter.toJson(writer, value_.linkAction)
        writer.endObject()
    }
}
