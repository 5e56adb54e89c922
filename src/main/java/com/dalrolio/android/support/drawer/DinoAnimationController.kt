package com.dalrolio.android.support.drawer

import com.dalrolio.android.views.dino.DinoListView

/** Moves the dino down its line while the drawer is open, to the rows the index provider names. */
internal class DinoAnimationController(private val listView: DinoListView, private val indexProvider: IndexProvider) {
    private var running = false

    interface IndexProvider {
        fun getElevatorIndex(): Int

        fun getLastItemIndex(): Int
    }

    fun start() {
        running = true
        refresh()
    }

    fun stop() {
        running = false
    }

    fun refresh() {
        if (running && indexProvider.getElevatorIndex() >= 0) {
            listView.invalidate()
        }
    }
}
