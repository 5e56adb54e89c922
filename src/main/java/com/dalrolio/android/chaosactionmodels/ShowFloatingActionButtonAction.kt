package com.dalrolio.android.chaosactionmodels

import com.dalrolio.android.chaosfab.FloatingActionButtonViewModel

/**
 * Asks the screen to show its floating action button as [model] describes it.
 */
data class ShowFloatingActionButtonAction(val model: FloatingActionButtonViewModel)
