package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * A user interface item
 * @param category Item category
 * @param id ID
 * @param title Title of item
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceItem(
        @JsonName(name = "category")
        val category: CategoryEnum,

        @JsonName(name = "id")
        val id: String,

        @JsonName(name = "title")
        val title: String,

        @JsonName(name = "badge")
        val badge: UserInterfaceItemBadge? = null,

        @JsonName(name = "icon")
        val icon: UserInterfaceItemIcon? = null,

        @JsonName(name = "iri")
        val iri: String? = null,

        @JsonName(name = "items")
        val items: List<UserInterfaceItem>? = null,

        @JsonName(name = "subcategory")
        val subcategory: String? = null,

        @JsonName(name = "subtitle")
        val subtitle: String? = null,

        @JsonName(name = "target")
        val target: String? = null
) {
        /**
         * Values: menus,menu,section,item
         */
        @JsonClass(generateAdapter = false)
        enum class CategoryEnum(val value: String) {
                /**
                 * The JsonName values are the wire strings. Renaming a constant keeps the JSON the
                 * same, but changing a name breaks parsing of server data.
                 */
                @JsonName(name = "menus") MENUS("menus"),
                @JsonName(name = "menu") MENU("menu"),
                @JsonName(name = "section") SECTION("section"),
                @JsonName(name = "item") ITEM("item");
        }
}
