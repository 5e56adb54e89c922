/*
 * Converts HeaderComponent values to and from JSON objects for Moshi, pairing the required title
 * with six optional keys: badge, icon, icon_label, icon_tint_color, link and link_action. fromJson
 * reads the object in one pass and clears one mask bit for each optional key it sees. If all six
 * optional keys were seen, it calls the HeaderComponent constructor directly. Otherwise it calls
 * the cached reflective defaults constructor, so each absent parameter gets its null default.
 * toJson writes all seven keys in declaration order through the delegate adapters built in init.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderComponentJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderComponent>() {
    @field:Volatile
    private var constructorRef: Constructor<HeaderComponent>? = null
    /**
     * The indexes that selectName returns follow this order, 0 for title through 6 for
     * link_action, and must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "badge", "icon", "icon_label",
        "icon_tint_color", "link", "link_action")
    private val stringAdapter: JsonAdapter<String?>
    private val nullableUserInterfaceItemBadgeAdapter: JsonAdapter<UserInterfaceItemBadge?>
    private val nullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?>
    /**
     * This adapter is requested separately from stringAdapter and is shared by icon_label and
     * link.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableUserInterfaceColorAdapter: JsonAdapter<UserInterfaceColor?>
    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?>
    override fun fromJson(reader: JsonReader): HeaderComponent {
        var title: String? = null
        var badge: UserInterfaceItemBadge? = null
        var icon: UserInterfaceIcon? = null
        var iconLabel: String? = null
        var iconTintColor: UserInterfaceColor? = null
        var link: String? = null
        var linkAction: BizActionModel? = null
        // Bit n stands for constructor parameter n. Bit 0 (title) is never cleared, because title
        // has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null title fails here with unexpectedNull. A missing title
                    // fails only after the loop, with missingProperty.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    badge = nullableUserInterfaceItemBadgeAdapter.fromJson(reader)
                    // Clearing bit 1 marks badge as supplied, even when its JSON value was null,
                    // so the default is not applied to it.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    icon = nullableUserInterfaceIconAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    iconLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    iconTintColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    linkAction = nullableBizActionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF81 is -1 with bits 1 to 6 cleared, which is the mask after all six optional keys
        // are read. Example: a payload with only title and link clears bit 5 alone, giving
        // 0xFFFFFFDF. The reflective branch then runs and defaults badge, icon, icon_label,
        // icon_tint_color and link_action to null.
        return if (mask0 == 0xFFFFFF81.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            HeaderComponent(title,
                badge,
                icon,
                iconLabel,
                iconTintColor,
                link,
                linkAction)
        } else {
            // Reflectively invoke the synthetic defaults constructor that applies the parameter defaults
            val localConstructor: Constructor<HeaderComponent> = constructorRef
                ?: (HeaderComponent::class.java.getDeclaredConstructor(String::class.java,
                    UserInterfaceItemBadge::class.java,
                    UserInterfaceIcon::class.java,
                    String::class.java,
                    UserInterfaceColor::class.java,
                    String::class.java,
                    BizActionModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
            // Title is the only parameter without a default, so it is the only value checked
            // before construction.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            // The arguments mirror the getDeclaredConstructor signature: seven properties, then
            // the mask as a primitive int, then null for the marker parameter.
            localConstructor.newInstance(title,
                badge,
                icon,
                iconLabel,
                iconTintColor,
                link,
                linkAction,
                mask0,
                null)
        }

    }

    override fun toJson(writer: JsonWriter, value_: HeaderComponent?) {
        // Null is rejected rather than written as JSON null; callers that need JSON null must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("badge")
        nullableUserInterfaceItemBadgeAdapter.toJson(writer, value_.badge)
        writer.name("icon")
        nullableUserInterfaceIconAdapter.toJson(writer, value_.icon)
        writer.name("icon_label")
        nullableStringAdapter.toJson(writer, value_.iconLabel)
        writer.name("icon_tint_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.iconTintColor)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("link_action")
        nullableBizActionModelAdapter.toJson(writer, value_.linkAction)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 matches the output length: 21 characters for "GeneratedJsonAdapter(", 15 for
        // "HeaderComponent" and 1 for ")".
        return buildString(37) {
            append("GeneratedJsonAdapter(").append(/* className = */
                "HeaderComponent").append(')')
        }
    }

    init {
        // The title adapter is typed String?, so fromJson can see a JSON null title and report it
        // by property name.
        val localStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(),
            "title")
        stringAdapter = localStringAdapter
        val localNullableUserInterfaceItemBadgeAdapter: JsonAdapter<UserInterfaceItemBadge?> =
            moshi.adapter(UserInterfaceItemBadge::class.java, emptySet(), "badge")
        nullableUserInterfaceItemBadgeAdapter = localNullableUserInterfaceItemBadgeAdapter
        val localNullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?> =
            moshi.adapter(UserInterfaceIcon::class.java, emptySet(), "icon")
        nullableUserInterfaceIconAdapter = localNullableUserInterfaceIconAdapter
        val localNullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "iconLabel")
        nullableStringAdapter = localNullableStringAdapter
        nullableUserInterfaceColorAdapter =
            moshi.adapter(UserInterfaceColor::class.java, emptySet(), "iconTintColor")
        nullableBizActionModelAdapter =
            moshi.adapter(BizActionModel::class.java, emptySet(), "linkAction")
    }
}
