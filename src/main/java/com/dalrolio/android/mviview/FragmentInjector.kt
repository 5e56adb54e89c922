package com.dalrolio.android.mviview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * The [type] holder of [fragment]'s dependencies, made on first ask by the fragment's own factory
 * (with a SavedStateHandle over the fragment's arguments) and kept as long as the fragment.
 */
object FragmentInjector {
    fun <T : ViewModel> get(fragment: Fragment, type: KClass<T>): T = ViewModelProvider(fragment)[type.java]
}
