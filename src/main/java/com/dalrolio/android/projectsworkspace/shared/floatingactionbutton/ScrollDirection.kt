/*
 * Private enum naming a scroll direction, or no scroll at all.
 */
package com.dalrolio.android.projectsworkspace.shared.floatingactionbutton

private enum class ScrollDirection {
    Up,
    Down,
    NoScroll
}
