/*
 * An abstract presenter with untyped event and state. It binds the lifecycle to its delegate,
 * registers itself as an observer of the delegate's lifecycle, and forwards the same lifecycle to
 * the sub-presenter field when that field is non-null.
 */
package com.dalrolio.android.topcore.lightspeed

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.injection.InjectionComponent
import com.dalrolio.android.injection.InjectionContainer

@SuppressLint("AndroidSdkOrAppDataImported")
abstract class LightspeedBottomNavBarPresenter protected constructor() : AutoMviPresenter<Any?, Any?>(null), InjectionComponent {
    private var bottomNavBarSubPresenter: LightspeedBottomNavBarSubPresenter? = null

    /**
     * Final so subclasses can't change the order: the delegate is bound before its lifecycle is
     * read back for observer registration.
     */
    final override fun bindLifecycle(lifecycle: Lifecycle) {
        presenterDelegate.bindLifecycle(lifecycle)
        presenterDelegate.getLifecycle().addObserver(this)
        bottomNavBarSubPresenter?.bindLifecycle(lifecycle)
    }

    final override fun getKoin(): InjectionContainer {
        return super.getKoin()
    }
}
