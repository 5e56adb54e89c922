/*
 * Declares one user interface entry for a Moshi-generated adapter: category, id and title are
 * required, the rest default to null, and items nests entries of the same type, so a whole tree
 * reads in one pass.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A user interface item
 * @param category Item category
 * @param id ID
 * @param title Title of item
 */
@JsonClass(generateAdapter = true)
data class UserInterfaceItem(
        @Json(name = "category")
        val category: CategoryEnum,

        @Json(name = "id")
        val id: String,

        @Json(name = "title")
        val title: String,

        @Json(name = "badge")
        val badge: UserInterfaceItemBadge? = null,

        @Json(name = "icon")
        val icon: UserInterfaceItemIcon? = null,

        @Json(name = "iri")
        val iri: String? = null,

        @Json(name = "items")
        val items: List<UserInterfaceItem>? = null,

        @Json(name = "subcategory")
        val subcategory: String? = null,

        @Json(name = "subtitle")
        val subtitle: String? = null,

        @Json(name = "target")
        val target: String? = null
) {
        /**
         * Values: menus,menu,section,item
         */
        @JsonClass(generateAdapter = false)
        enum class CategoryEnum(val value: String) {
                @Json(name = "menus") MENUS("menus"),
                @Json(name = "menu") MENU("menu"),
                @Json(name = "section") SECTION("section"),
                @Json(name = "item") ITEM("item");
        }
}
