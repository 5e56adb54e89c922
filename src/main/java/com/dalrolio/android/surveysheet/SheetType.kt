package com.dalrolio.android.surveysheet

/**
 * How a survey question's bottom sheet takes its answer: one choice, or several.
 */
enum class SheetType {
    Standard,
    MultiSelect
}
