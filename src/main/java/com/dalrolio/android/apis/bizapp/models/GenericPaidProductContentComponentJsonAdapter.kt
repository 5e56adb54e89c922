/*
 * Converts GenericPaidProductContentComponent to and from a JSON object with fourteen snake_case
 * keys, using one child adapter per property type. Reading fills a local variable for each key,
 * rejects JSON null for the three required properties, and records in a bit mask which optional
 * keys appeared. When every optional key appeared, the primary constructor builds the object;
 * otherwise a cached reflective default-arguments constructor receives the mask so that absent
 * properties get their defaults. Writing emits every property in one fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * All child adapters are obtained from the Moshi instance once, at construction, and reused by
 * every call; the only state that changes afterwards is the cached constructor.
 */
class GenericPaidProductContentComponentJsonAdapter(moshi: Moshi) : JsonAdapter<GenericPaidProductContentComponent>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson: index 0 is image and index 13 is title_text_color.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "subtitle", "title", "header_badge", "header_icon",
            "header_icon_tint_color", "image_tint_color", "info_badge", "info_html_string", "info_text_color", "link",
            "link_action", "subtitle_text_color", "title_text_color")

    /**
     * The third argument is the property name Moshi uses in error messages. This adapter serves
     * only the required image, and fromJson turns a null result from it into an error.
     */
    private val userInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon> = moshi.adapter(UserInterfaceIcon::class.java,
            emptySet<Annotation>(), "image")

    /**
     * Shared by the required subtitle and title, both of which reject JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
            "subtitle")

    /**
     * Serves both headerBadge and infoBadge, just as the colour adapter below serves all five
     * colour properties.
     */
    private val nullableUserInterfaceItemBadgeAdapter: JsonAdapter<UserInterfaceItemBadge?> =
            moshi.adapter(UserInterfaceItemBadge::class.java, emptySet<Annotation>(), "headerBadge")

    private val nullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?> =
            moshi.adapter(UserInterfaceIcon::class.java, emptySet<Annotation>(), "headerIcon")

    private val nullableUserInterfaceColorAdapter: JsonAdapter<UserInterfaceColor?> =
            moshi.adapter(UserInterfaceColor::class.java, emptySet<Annotation>(), "headerIconTintColor")

    /**
     * Serves both infoHtmlString and link, which may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(),
            "infoHtmlString")

    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
            moshi.adapter(BizActionModel::class.java, emptySet<Annotation>(), "linkAction")

    @Volatile
    private var constructorRef: Constructor<GenericPaidProductContentComponent>? = null

    override fun toString(): String {
        // The capacity 56 is the exact length of the result: 21 characters for the prefix, 34 for
        // the class name and 1 for the closing parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("GenericPaidProductContentComponent").append(')')
        }
    }

    /**
     * Keys may arrive in any order, a repeated key overwrites the earlier value, and unknown keys
     * are skipped.
     */
    override fun fromJson(reader: JsonReader): GenericPaidProductContentComponent {
        var image: UserInterfaceIcon? = null
        var subtitle: String? = null
        var title: String? = null
        var headerBadge: UserInterfaceItemBadge? = null
        var headerIcon: UserInterfaceIcon? = null
        var headerIconTintColor: UserInterfaceColor? = null
        var imageTintColor: UserInterfaceColor? = null
        var infoBadge: UserInterfaceItemBadge? = null
        var infoHtmlString: String? = null
        var infoTextColor: UserInterfaceColor? = null
        var link: String? = null
        var linkAction: BizActionModel? = null
        var subtitleTextColor: UserInterfaceColor? = null
        var titleTextColor: UserInterfaceColor? = null
        // Starts with all 32 bits set. Reading optional key k clears bit k, where k is the
        // property's position among the constructor parameters (headerBadge is 3, titleTextColor
        // is 13), so bits 0 to 2 for the required properties are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and its whole value, nested objects or arrays included, are
                    // consumed so the loop can continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    image = userInterfaceIconAdapter.fromJson(reader)
                    // A present key holding JSON null fails at once with a JsonDataException,
                    // whereas an absent key is only caught after the object ends.
                    if (image == null) {
                        throw unexpectedNull("image", "image", reader)
                    }
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw unexpectedNull("subtitle", "subtitle", reader)
                    }
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }
                3 -> {
                    headerBadge = nullableUserInterfaceItemBadgeAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // stays null instead of being replaced by the default.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    headerIcon = nullableUserInterfaceIconAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    headerIconTintColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    imageTintColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    infoBadge = nullableUserInterfaceItemBadgeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    infoHtmlString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    infoTextColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    linkAction = nullableBizActionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    subtitleTextColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    titleTextColor = nullableUserInterfaceColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
            }
        }
        reader.endObject()
        // Every optional property was present, so no default values are needed.
        if (mask0 == -16377) {
            // Each elvis throw raises a missing-property error naming both the Kotlin and JSON
            // names when a required key never appeared.
            return GenericPaidProductContentComponent(
                image = image ?: throw missingProperty("image", "image", reader),
                subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                headerBadge = headerBadge,
                headerIcon = headerIcon,
                headerIconTintColor = headerIconTintColor,
                imageTintColor = imageTintColor,
                infoBadge = infoBadge,
                infoHtmlString = infoHtmlString,
                infoTextColor = infoTextColor,
                link = link,
                linkAction = linkAction,
                subtitleTextColor = subtitleTextColor,
                titleTextColor = titleTextColor
            )
        } else {
            // Missing properties take their defaults through the synthetic default-arguments constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenericPaidProductContentComponent> =
                this.constructorRef ?:
                        GenericPaidProductContentComponent::class.java.getDeclaredConstructor(
                                UserInterfaceIcon::class.java, String::class.java, String::class.java,
                                UserInterfaceItemBadge::class.java, UserInterfaceIcon::class.java,
                                UserInterfaceColor::class.java, UserInterfaceColor::class.java,
                                UserInterfaceItemBadge::class.java, String::class.java, UserInterfaceColor::class.java,
                                String::class.java, BizActionModel::class.java, UserInterfaceColor::class.java,
                                UserInterfaceColor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }

            // The arguments mirror the lookup above: the fourteen properties in declaration order,
            // then the mask, then null for the marker parameter. For example, if only link is
            // missing, mask0 is -16377 + 1024 = -15353, and the set bit 10 tells the constructor
            // to use link's default.
            return localConstructor.newInstance(
                    image ?: throw missingProperty("image", "image", reader),
                    subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                    title ?: throw missingProperty("title", "title", reader),
                    headerBadge, headerIcon, headerIconTintColor, imageTintColor, infoBadge, infoHtmlString,
                    infoTextColor, link, linkAction, subtitleTextColor, titleTextColor, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericPaidProductContentComponent?) {
        // A null value is refused here; the nullSafe wrapper named in the message handles nulls
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list. Every optional property goes to
        // its adapter even when it is null, and the writer's serializeNulls setting decides
        // whether that name appears in the output.
        writer.beginObject()
        writer.name("image")
        userInterfaceIconAdapter.toJson(writer, value_.image)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("header_badge")
        nullableUserInterfaceItemBadgeAdapter.toJson(writer, value_.headerBadge)
        writer.name("header_icon")
        nullableUserInterfaceIconAdapter.toJson(writer, value_.headerIcon)
        writer.name("header_icon_tint_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.headerIconTintColor)
        writer.name("image_tint_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.imageTintColor)
        writer.name("info_badge")
        nullableUserInterfaceItemBadgeAdapter.toJson(writer, value_.infoBadge)
        writer.name("info_html_string")
        nullableStringAdapter.toJson(writer, value_.infoHtmlString)
        writer.name("info_text_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.infoTextColor)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("link_action")
        nullableBizActionModelAdapter.toJson(writer, value_.linkAction)
        writer.name("subtitle_text_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.subtitleTextColor)
        writer.name("title_text_color")
        nullableUserInterfaceColorAdapter.toJson(writer, value_.titleTextColor)
        writer.endObject()
    }
}
