/*
 * Supplies the animation controller's indexes from the fragment's dinoIndex. For example, index 5
 * gives elevator 5 and last item 4.
 */
package com.dalrolio.android.support.drawer

internal class DinoIndexProvider(private val fragment: BentoDrawerFragment) : DinoAnimationController.IndexProvider {

    override fun getElevatorIndex(): Int {
        return fragment.dinoIndex
    }

    override fun getLastItemIndex(): Int {
        return fragment.dinoIndex - 1
    }
}
