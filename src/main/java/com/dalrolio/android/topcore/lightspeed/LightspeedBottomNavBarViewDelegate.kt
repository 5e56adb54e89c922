/*
 * An abstract view delegate with untyped event and state that joins injection; getKoin is final
 * and returns the inherited container.
 */
package com.dalrolio.android.topcore.lightspeed

import com.dalrolio.android.automvi.view.AutoMviViewDelegate
import com.dalrolio.android.injection.InjectionComponent
import com.dalrolio.android.injection.InjectionContainer

abstract class LightspeedBottomNavBarViewDelegate : AutoMviViewDelegate<Any?, Any?>(), InjectionComponent {
    final override fun getKoin(): InjectionContainer {
        return super.getKoin()
    }
}
