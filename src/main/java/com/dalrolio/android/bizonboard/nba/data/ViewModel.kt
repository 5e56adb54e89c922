package com.dalrolio.android.bizonboard.nba.data

import android.os.Bundle
import com.dalrolio.android.serializable.Category
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ViewModel : androidx.lifecycle.ViewModel() {
    /**
     * Every Field gets its own entry up front, so a lookup by any enum value never misses.
     */
    val fieldValues: Map<Field, BehaviorSubject<String>> = Field.values().associate { it to BehaviorSubject.create<String>() }
    /**
     * Falls back to an empty string when the entry holds no value yet.
     */
    fun getFieldValue(field: Field): String = fieldValues[field]?.value ?: ""

    /** The fields' texts as the form's code pushes them (the same subjects as [fieldValues]). */
    val fieldSubjects: Map<Field, BehaviorSubject<String>> get() = fieldValues

    /** The fields the owner has left once: their errors show from then on. */
    val touchedFields = mutableSetOf<Field>()

    /** Whether the owner tried to add the business: every field's error shows from then on. */
    var submitAttempted = false

    val selectedCategories = mutableSetOf<Category>()

    var searchQuery = ""

    var formExpanded = false

    enum class Field {
        BUSINESS_NAME,
        ZIP_CODE,
        CITY,
        STATE,
        CATEGORIES,
        BUSINESS_PHONE,
        WEB_ADDRESS,
        STREET_ADDRESS
    }

    /** Restores state from a Bundle */
    fun restoreState(bundle: Bundle) {
        formExpanded = bundle.getBoolean("was_form_expanded", false)

        // Clears first so a restore replaces the set instead of merging with whatever was selected
        // before.
        selectedCategories.clear()
        bundle.getParcelableArray("categories")?.filterIsInstance<Category>()
            ?.let {
                selectedCategories.addAll(it)
            }
    }

    /** Saves state to a Bundle */
    fun saveState(bundle: Bundle) {
        bundle.putBoolean("was_form_expanded", formExpanded)
        bundle.putParcelableArray("categories", selectedCategories.toTypedArray())
    }

}
