package com.dalrolio.android.topcore.bottomnav

import android.annotation.SuppressLint
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bottomnav.BottomNavBarState
import org.koin.core.component.KoinComponent

/**
 * Base presenter for the BottomNavBar.
 */
@SuppressLint("AndroidSdkOrAppDataImported")
abstract class BottomNavBarPresenter protected constructor() : AutoMviPresenter<Any, BottomNavBarState>(null), KoinComponent {
}
