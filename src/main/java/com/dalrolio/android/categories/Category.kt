package com.dalrolio.android.categories

/**
 * A business category the new-business form's picker offers or shows picked: its [name], its
 * [alias] (the filter the API takes), the name of the category it stands under, and which of the
 * two names matched what the owner typed.
 */
data class Category(
    val name: String,
    val alias: String,
    val parentName: String? = null,
    val nameHighlighted: Boolean = false,
    val parentNameHighlighted: Boolean = false,
)

/** A category offered for what the owner typed, at [position] among the offers, shown as [text]. */
data class CategorySuggestion(val position: Int, val category: Category, val text: CharSequence)
