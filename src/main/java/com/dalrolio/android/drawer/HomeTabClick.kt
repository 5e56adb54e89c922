package com.dalrolio.android.drawer

/**
 * The navigation entry of the home tab: the home screen names it as its nav item, so the base
 * activity shows the main tabs' bottom bar under it.
 */
class HomeTabClick
