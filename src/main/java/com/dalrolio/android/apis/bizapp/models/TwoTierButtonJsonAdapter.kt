package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TwoTierButton: a missing or null required key fails with the property and its JSON key; absent optional keys stay null.
 */
class TwoTierButtonJsonAdapter(moshi: Moshi) : JsonAdapter<TwoTierButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "link", "title", "background_color", "icon", "icon_tint_color", "link_action", "viewed_action")

    private val userInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon> =
        moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    private val nullableUserInterfaceColorAdapter: JsonAdapter<UserInterfaceColor?> =
        moshi.adapter(UserInterfaceColor::class.java, emptySet(), "backgroundColor")

    private val nullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?> =
        moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "icon")

    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
        moshi.adapter(BizActionModel::class.java, emptySet(), "linkAction")

    override fun toString(): String = "GeneratedJsonAdapter(TwoTierButton)"

    override fun fromJson(reader: JsonReader): TwoTierButton {
        var image: UserInterfaceIcon? = null
        var link: String? = null
        var title: String? = null
        var backgroundColor: UserInterfaceColor? = null
        var icon: UserInterfaceIcon? = null
        var iconTintColor: UserInterfaceColor? = null
        var linkAction: BizActionModel? = null
        var viewedAction: BizActionModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = userInterfaceIconAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> backgroundColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                4 -> icon = nullableUserInterfaceIconAdapter.fromJson(reader)
                5 -> iconTintColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                6 -> linkAction = nullableBizActionModelAdapter.fromJson(reader)
                7 -> viewedAction = nullableBizActionModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TwoTierButton(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            backgroundColor = backgroundColor,
            icon = icon,
            iconTintColor = iconTintColor,
            linkAction = linkAction,
            viewedAction = viewedAction
        )
    }

    override fun toJson(writer: JsonWriter, value_: TwoTierButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        userInterfaceIconAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("background_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("icon")
        nullableUserInterfaceIconAdapter.toJson(writer, value_.icon)
        writer.name("icon_tint_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.iconTintColor)
        writer.name("link_action")
        nullableBizActionModelAdapter.toJson(writer, value_.linkAction)
        writer.name("viewed_action")
        nullableBizActionModelAdapter.toJson(writer, value_.viewedAction)
        writer.endObject()
    }
}
