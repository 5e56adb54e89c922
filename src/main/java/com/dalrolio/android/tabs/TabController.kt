package com.dalrolio.android.tabs

/**
 * The main tabs' controller: which page each tab of the bottom bar shows. The Lightspeed presenter
 * resolves it before it lays out the tab pages.
 */
class TabController
