package com.dalrolio.android.support.lightspeed

import com.dalrolio.android.analytics.iris.IriSource

/**
 * What a tap on the Lightspeed bar opens. A tab's page is the Lightspeed screen's state of that
 * page, which the screen's view shows.
 */
sealed interface LightspeedBottomBarState {
    object ScrollToTop : LightspeedBottomBarState
    object Registration : LightspeedBottomBarState
    object ShowMoreCoachMark : LightspeedState.MoreTabTooltipOnFourthTab(), LightspeedBottomBarState
    object ShowProfileCoachMark : LightspeedState.MoreTabTooltipOnFifthTab(), LightspeedBottomBarState
    class SearchMapListState : LightspeedState.Search(passIntentExtras = false, intent = null), LightspeedBottomBarState
    class ProjectsTabState(source: IriSource) : LightspeedState.ProjectsWorkspaceHome(source, "fragment2"), LightspeedBottomBarState
    class CollectionsTabState(tag: String) : LightspeedState.Collections(tag), LightspeedBottomBarState
    class ProfileTabState(tag: String) : LightspeedState.ProfileTab(passIntentExtras = false, tag = tag), LightspeedBottomBarState
    class MoreTabState(tag: String) : LightspeedState.More(tag), LightspeedBottomBarState
}
