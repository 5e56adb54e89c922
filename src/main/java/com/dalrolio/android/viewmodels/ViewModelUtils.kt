package com.dalrolio.android.viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object ViewModelUtils {

    /** The view model of [type] of the fragment's screen, shared by the screen's fragments. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(fragment: Fragment, type: KClass<T>): T =
        ViewModelProvider(fragment.requireActivity())[type.java]
}
