package com.dalrolio.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * The [type] view model of [owner], made on first ask by the owner's own factory (a fragment's
 * gives it a SavedStateHandle over the fragment's arguments) and kept as long as the owner.
 */
fun getViewModel(owner: ViewModelStoreOwner, type: KClass<out ViewModel>): ViewModel =
    ViewModelProvider(owner)[type.java]
