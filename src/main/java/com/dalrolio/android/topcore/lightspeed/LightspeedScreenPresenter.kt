/*
 * A presenter with untyped event and state that joins injection; its getKoin returns the container
 * from the InjectionComponent default.
 */
package com.dalrolio.android.topcore.lightspeed

import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.injection.InjectionComponent
import com.dalrolio.android.injection.InjectionContainer

class LightspeedScreenPresenter protected constructor() : InjectionComponent, AutoMviPresenter<Any?, Any?>(null) {
    override fun getKoin(): InjectionContainer {
        return super.getKoin()
    }
}
