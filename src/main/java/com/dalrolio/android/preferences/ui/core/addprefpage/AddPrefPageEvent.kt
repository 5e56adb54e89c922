package com.dalrolio.android.preferences.ui.core.addprefpage

/** View events of an add-preferences page. */
sealed class AddPrefPageEvent {
    /** The answer [answerAlias] of the question [questionAlias] was checked. */
    data class CheckBoxClicked(val questionAlias: String, val answerAlias: String) : AddPrefPageEvent()
}
