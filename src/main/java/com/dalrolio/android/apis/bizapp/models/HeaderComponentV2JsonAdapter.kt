/*
 * Converts JSON objects to HeaderComponentV2 and back, with title required and seven optional
 * fields. One sub-adapter per field type is built in the constructor from the given Moshi and
 * reused on every call. iconLabel and link share the nullable String adapter, and centerBadge and
 * rightBadge share one component-data adapter. fromJson reads keys in any order into locals and
 * records in a bit mask which optional keys appeared. It then calls the primary constructor
 * directly or goes through a cached reflective default-arguments constructor, while toJson writes
 * all eight keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class HeaderComponentV2JsonAdapter(moshi: Moshi) : JsonAdapter<HeaderComponentV2>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the indices
     * 0 to 7 in fromJson; keys not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "center_badge", "icon", "icon_label",
        "icon_tint_color", "link", "link_action", "right_badge")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "title")

    private val nullableGenericJsonComponentDataV1Adapter:
            JsonAdapter<GenericJsonComponentDataV1?> = moshi.adapter(GenericJsonComponentDataV1::class.java,
        emptySet<Annotation>(), "centerBadge")

    private val nullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?> =
        moshi.adapter(UserInterfaceIcon::class.java, emptySet<Annotation>(), "icon")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "iconLabel")

    private val nullableUserInterfaceColorAdapter: JsonAdapter<UserInterfaceColor?> =
        moshi.adapter(UserInterfaceColor::class.java, emptySet<Annotation>(), "iconTintColor")

    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
        moshi.adapter(BizActionModel::class.java, emptySet<Annotation>(), "linkAction")

    @Volatile
    private var constructorRef: Constructor<HeaderComponentV2>? = null

    /**
     * The capacity 39 is the length of the appended text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(HeaderComponentV2)")
    }
    override fun fromJson(reader: JsonReader): HeaderComponentV2 {
        // Each optional property that is read clears its bit; the default-arguments constructor fills in the rest.
        var _mask = -1
        reader.beginObject()
        var title: String? = null
        var centerBadge: GenericJsonComponentDataV1? = null
        var icon: UserInterfaceIcon? = null
        var iconLabel: String? = null
        var iconTintColor: UserInterfaceColor? = null
        var link: String? = null
        var linkAction: BizActionModel? = null
        var rightBadge: GenericJsonComponentDataV1? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null for title is rejected here as unexpected-null, while
                    // an absent title is caught after the loop as missing-property.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    centerBadge = nullableGenericJsonComponentDataV1Adapter.fromJson(reader)
                    // Bit 1 belongs to centerBadge, bit 2 to icon and so on up to bit 7 for
                    // rightBadge; bit 0 is title's and stays set. A key given as JSON null still
                    // clears its bit, so the constructor gets null instead of the default. A
                    // repeated key overwrites the earlier value.
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = nullableUserInterfaceIconAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    iconLabel = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }
                4 -> {
                    iconTintColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
                5 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffdf.toInt()
                }
                6 -> {
                    linkAction = nullableBizActionModelAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }
                7 -> {
                    rightBadge = nullableGenericJsonComponentDataV1Adapter.fromJson(reader)
                    _mask = _mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 has bits 1 through 7 cleared, which happens only when all seven optional keys
        // were present; if only icon appeared, _mask is 0xfffffffb and the reflective path below
        // is taken.
        if (_mask == 0xffffff01.toInt()) {
            return HeaderComponentV2(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                centerBadge = centerBadge,
                icon = icon,
                iconLabel = iconLabel,
                iconTintColor = iconTintColor,
                link = link,
                linkAction = linkAction,
                rightBadge = rightBadge
            )
        }
        // The parameter list is the eight property types followed by the Int mask and the
        // DefaultConstructorMarker; the lookup runs and is cached before title is checked for
        // being missing.
        val localConstructor: Constructor<HeaderComponentV2> = this.constructorRef ?: HeaderComponentV2::class.java.getDeclaredConstructor(String::class.java, GenericJsonComponentDataV1::class.java, UserInterfaceIcon::class.java, String::class.java, UserInterfaceColor::class.java, String::class.java, BizActionModel::class.java, GenericJsonComponentDataV1::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // Passing _mask and a null marker makes the synthetic constructor use the declared default
        // for each optional property whose bit is still set.
        return localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), centerBadge, icon, iconLabel, iconTintColor, link, linkAction, rightBadge, _mask, null)
    }

    override fun toJson(writer: JsonWriter, value: HeaderComponentV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null optional value keeps
        // its key in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("center_badge")
        nullableGenericJsonComponentDataV1Adapter.toJson(writer, value.centerBadge)
        writer.name("icon")
        nullableUserInterfaceIconAdapter.toJson(writer, value.icon)
        writer.name("icon_label")
        nullableStringAdapter.toJson(writer, value.iconLabel)
        writer.name("icon_tint_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value.iconTintColor)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("link_action")
        nullableBizActionModelAdapter.toJson(writer, value.linkAction)
        writer.name("right_badge")
        nullableGenericJsonComponentDataV1Adapter.toJson(writer, value.rightBadge)
        writer.endObject()
    }
}
