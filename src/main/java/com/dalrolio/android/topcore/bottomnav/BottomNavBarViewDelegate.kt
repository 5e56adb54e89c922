package com.dalrolio.android.topcore.bottomnav

import com.dalrolio.android.automvi.view.AutoMviViewDelegate
import com.dalrolio.android.bottomnav.BottomNavBarState
import com.dalrolio.android.presenters.Presenter
import org.koin.core.component.KoinComponent

abstract class BottomNavBarViewDelegate : AutoMviViewDelegate<Any, BottomNavBarState>(), KoinComponent {
    /**
     * Signals if the bottom nav bar is or should be visible.  Will always start out as false.
     */
    var visible = false

    /**
     * Each subclass supplies the concrete presenter; providePresenter returns exactly this.
     */
    abstract fun createPresenter(): BottomNavBarPresenter

    /**
     * Widened to public so the base view delegate machinery can obtain the presenter from
     * createPresenter.
     */
    public override fun providePresenter(): Presenter {
        return createPresenter()
    }

    /**
     * Signal to the implementation to (re)draw the view.
     */
    abstract fun refreshView()
}
