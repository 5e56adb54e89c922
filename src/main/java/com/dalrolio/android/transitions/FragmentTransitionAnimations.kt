package com.dalrolio.android.transitions

/** The animations of a fragment coming and going: enter, exit, and back's enter and exit. */
class FragmentTransitionAnimations(val enter: Int, val exit: Int, val popEnter: Int, val popExit: Int)
