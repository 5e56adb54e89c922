package com.dalrolio.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** The view models of a screen, kept across its recreation. */
object YelpViewModels {
    /** The activity's view model of [type], created on first use. */
    @JvmStatic
    fun get(activity: FragmentActivity, type: KClass<out ViewModel>): ViewModel =
        ViewModelProvider(activity).get(type.java)
}
