/*
 * Converts between JSON objects and GenericPaginatedCarouselDataV1 with Moshi. Reading matches
 * each key against a fixed option table and decodes its value with a delegate adapter taken from
 * the Moshi instance. It collects the values in local variables, then builds the object through
 * the primary constructor, or through a defaults constructor when a defaultable property is
 * absent. That defaults constructor is found by reflection and cached in a volatile field. Writing
 * emits all eight keys in a fixed order with the same delegates; six properties are required and
 * non-null, while card shadow and viewed actions may be null or absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericPaginatedCarouselDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericPaginatedCarouselDataV1>() {

    /**
     * selectName returns the position of a name in this list, so this order must match the when
     * branches 0 to 7 in fromJson; any name not listed yields -1.
     */
    private val options = JsonReader.Options.of("card_corner_radius", "components", "content_mode", "inter_item_spacing", "padding", "peek_width", "card_shadow", "viewed_actions")

    /**
     * Shared by the three integer properties: card corner radius, inter-item spacing and peek
     * width.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cardCornerRadius")

    private val listOfGenericVerticalContainerDataV1Adapter: JsonAdapter<List<GenericVerticalContainerDataV1>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenericVerticalContainerDataV1::class.java), emptySet(), "components")

    private val contentModeEnumAdapter: JsonAdapter<GenericPaginatedCarouselDataV1.ContentModeEnum> = moshi.adapter(
        GenericPaginatedCarouselDataV1.ContentModeEnum::class.java, emptySet(), "contentMode")

    private val paddingDataV1Adapter: JsonAdapter<PaddingDataV1> = moshi.adapter(
        PaddingDataV1::class.java, emptySet(), "padding")

    private val nullableCardShadowV1Adapter: JsonAdapter<CardShadowV1?> = moshi.adapter(
        CardShadowV1::class.java, emptySet(), "cardShadow")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "viewedActions")

    /**
     * Filled on the first decode that needs defaults; volatile so other threads see the cached
     * constructor, and concurrent first calls at worst look it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<GenericPaginatedCarouselDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericPaginatedCarouselDataV1? {
        var cardCornerRadius: Int? = null
        var components: List<GenericVerticalContainerDataV1>? = null
        var contentMode: GenericPaginatedCarouselDataV1.ContentModeEnum? = null
        var interItemSpacing: Int? = null
        var padding: PaddingDataV1? = null
        var peekWidth: Int? = null
        var cardShadow: CardShadowV1? = null
        // Every local starts null, so for required properties a null after the loop means the key
        // never appeared; for the two nullable ones the mask, not null, records presence.
        var viewedActions: List<GenericAction>? = null
        // One bit per optional property; a bit is cleared once that property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A required key holding JSON null fails here with unexpectedNull, while an absent
                // required key fails later with missingProperty.
                0 -> cardCornerRadius = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardCornerRadius", "card_corner_radius", reader)

                1 -> components = listOfGenericVerticalContainerDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("components", "components", reader)

                2 -> contentMode = contentModeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentMode", "content_mode", reader)

                3 -> interItemSpacing = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interItemSpacing", "inter_item_spacing", reader)

                4 -> padding = paddingDataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("padding", "padding", reader)

                5 -> peekWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("peekWidth", "peek_width", reader)

                // Nullable properties accept JSON null and still clear their bit, so an explicit
                // null is passed through while an absent key leaves the bit set and takes the
                // constructor default.
                6 -> {
                    cardShadow = nullableCardShadowV1Adapter.fromJson(reader)
                    // Clears bit 6 (0x40) for card shadow; the next branch clears bit 7 (0x80) for
                    // viewed actions.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    viewedActions = nullableListOfGenericActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffff3f is -1 with bits 6 and 7 cleared. Example: with only card_shadow present the
        // mask is 0xffffffbf, which differs, so the defaults path runs with bit 7 still set.
        if (mask0 == 0xffffff3f.toInt()) {
            // Every optional property was present, so the primary constructor can be used.
            return GenericPaginatedCarouselDataV1(
                cardCornerRadius ?: throw Util.missingProperty("cardCornerRadius", "card_corner_radius", reader),
                components ?: throw Util.missingProperty("components", "components", reader),
                contentMode ?: throw Util.missingProperty("contentMode", "content_mode", reader),
                interItemSpacing ?: throw Util.missingProperty("interItemSpacing", "inter_item_spacing", reader),
                padding ?: throw Util.missingProperty("padding", "padding", reader),
                peekWidth ?: throw Util.missingProperty("peekWidth", "peek_width", reader),
                cardShadow,
                viewedActions
            )
        } else {
            // Missing optional properties take their default values through the synthetic defaults constructor.
            val localConstructor: Constructor<GenericPaginatedCarouselDataV1> = this.constructorRef
                ?: GenericPaginatedCarouselDataV1::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    GenericPaginatedCarouselDataV1.ContentModeEnum::class.java,
                    Int::class.javaPrimitiveType,
                    PaddingDataV1::class.java,
                    Int::class.javaPrimitiveType,
                    CardShadowV1::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits 6 or 7 in the mask make the defaults constructor substitute that
            // parameter's default, and the trailing null fills the marker parameter; required
            // values are checked first, so a missing one throws before the call.
            return localConstructor.newInstance(
                cardCornerRadius ?: throw Util.missingProperty("cardCornerRadius", "card_corner_radius", reader),
                components ?: throw Util.missingProperty("components", "components", reader),
                contentMode ?: throw Util.missingProperty("contentMode", "content_mode", reader),
                interItemSpacing ?: throw Util.missingProperty("interItemSpacing", "inter_item_spacing", reader),
                padding ?: throw Util.missingProperty("padding", "padding", reader),
                peekWidth ?: throw Util.missingProperty("peekWidth", "peek_width", reader),
                cardShadow,
                viewedActions,
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in declaration order whatever order they were read in, and the two nullable
     * values go to their delegates rather than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: GenericPaginatedCarouselDataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("card_corner_radius")
        intAdapter.toJson(writer, value_.cardCornerRadius)
        writer.name("components")
        listOfGenericVerticalContainerDataV1Adapter.toJson(writer, value_.components)
        writer.name("content_mode")
        contentModeEnumAdapter.toJson(writer, value_.contentMode)
        writer.name("inter_item_spacing")
        intAdapter.toJson(writer, value_.interItemSpacing)
        writer.name("padding")
        paddingDataV1Adapter.toJson(writer, value_.padding)
        writer.name("peek_width")
        intAdapter.toJson(writer, value_.peekWidth)
        writer.name("card_shadow")
        nullableCardShadowV1Adapter.toJson(writer, value_.cardShadow)
        writer.name("viewed_actions")
        nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    /**
     * Names the model type so this adapter can be identified in logs and error messages.
     */
    override fun toString() = "GeneratedJsonAdapter(GenericPaginatedCarouselDataV1)"
}
