package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserInterfaceItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInterfaceItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category", "", "title", "badge",
            "icon", "", "items", "subcategory", "subtitle", "target")

    private val categoryEnumAdapter: JsonAdapter<UserInterfaceItem.CategoryEnum> =
            moshi.adapter(UserInterfaceItem.CategoryEnum::class.java, emptySet(), "category")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "")

    private val nullableUserInterfaceItemBadgeAdapter: JsonAdapter<UserInterfaceItemBadge?> =
            moshi.adapter(UserInterfaceItemBadge::class.java, emptySet(), "badge")

    private val nullableUserInterfaceItemIconAdapter: JsonAdapter<UserInterfaceItemIcon?> =
            moshi.adapter(UserInterfaceItemIcon::class.java, emptySet(), "icon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "")

    private val nullableListOfUserInterfaceItemAdapter: JsonAdapter<List<UserInterfaceItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserInterfaceItem::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<UserInterfaceItem>? = null

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserInterfaceItem").append(')') }

    public override fun fromJson(reader: JsonReader): UserInterfaceItem {
        reader.beginObject()

        var category: UserInterfaceItem.CategoryEnum? = null
        var id: String? = null
        var title: String? = null
        var badge: UserInterfaceItemBadge? = null
        var icon: UserInterfaceItemIcon? = null
        var iri: String? = null
        var items: List<UserInterfaceItem>? = null
        var subcategory: String? = null
        var subtitle: String? = null
        var target: String? = null
        // One bit per parameter with a default value; the bit is cleared once that value is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    category = categoryEnumAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category",
                                reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title",
                                reader)
                    }
                }
                3 -> {
                    badge = nullableUserInterfaceItemBadgeAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    icon = nullableUserInterfaceItemIconAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    iri = nullableStringAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    items = nullableListOfUserInterfaceItemAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    subcategory = nullableStringAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffc07.toInt()) {
            // Every parameter with a default value was read, so the constructor is called directly.
            if (category == null) {
                throw Util.missingProperty("category", "category", reader)
            }
            if (id == null) {
                throw Util.missingProperty("", "", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            return UserInterfaceItem(
                    category = category,
                    id = id,
                    title = title,
                    badge = badge,
                    icon = icon,
                    iri = iri,
                    items = items,
                    subcategory = subcategory,
                    subtitle = subtitle,
                    target = target
            )
        } else {
            // Missing values fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<UserInterfaceItem> = this.constructorRef
                    ?: UserInterfaceItem::class.java.getDeclaredConstructor(
                            UserInterfaceItem.CategoryEnum::class.java, String::class.java,
                            String::class.java, UserInterfaceItemBadge::class.java,
                            UserInterfaceItemIcon::class.java, String::class.java, List::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            if (category == null) {
                throw Util.missingProperty("category", "category", reader)
            }
            if (id == null) {
                throw Util.missingProperty("", "", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            return localConstructor.newInstance(
                    category,
                    id,
                    title,
                    badge,
                    icon,
                    iri,
                    items,
                    subcategory,
                    subtitle,
                    target,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UserInterfaceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryEnumAdapter.toJson(writer, value_.category)
        writer.name("")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("badge")
        nullableUserInterfaceItemBadgeAdapter.toJson(writer, value_.badge)
        writer.name("icon")
        nullableUserInterfaceItemIconAdapter.toJson(writer, value_.icon)
        writer.name("")
        nullableStringAdapter.toJson(writer, value_.iri)
        writer.name("items")
        nullableListOfUserInterfaceItemAdapter.toJson(writer, value_.items)
        writer.name("subcategory")
        nullableStringAdapter.toJson(writer, value_.subcategory)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
