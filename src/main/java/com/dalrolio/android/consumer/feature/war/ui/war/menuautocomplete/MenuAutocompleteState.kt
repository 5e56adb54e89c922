/*
 * Lists three autocomplete states as plain constants with no data or behavior.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.menuautocomplete

enum class MenuAutocompleteState {
    IDLE,
    TRIGGERED,
    MATCHING
}
