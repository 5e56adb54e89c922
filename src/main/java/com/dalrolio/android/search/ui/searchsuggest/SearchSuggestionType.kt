/*
 * Enumerates five search suggestion kinds, from rich suggestions and pills to locations and
 * section headers.
 */
package com.dalrolio.android.search.ui.searchsuggest

enum class SearchSuggestionType {
    RICH_SEARCH_SUGGESTION,
    LOCATION_SUGGESTION,
    RICH_SEARCH_SUGGESTION_PILL,
    RICH_SEARCH_SUGGESTION_PILL_COLLECTION,
    SECTION_HEADER,
}
