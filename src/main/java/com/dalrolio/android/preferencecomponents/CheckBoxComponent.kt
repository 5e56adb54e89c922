package com.dalrolio.android.preferencecomponents

/** A preference question shown as a list of check boxes. */
class CheckBoxComponent(val viewModel: ViewModel) {
    /** The question the check boxes answer. */
    data class ViewModel(val questionAlias: String)
}
