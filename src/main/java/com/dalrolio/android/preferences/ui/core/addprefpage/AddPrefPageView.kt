package com.dalrolio.android.preferences.ui.core.addprefpage

/** The view of an add-preferences page. */
interface AddPrefPageView
