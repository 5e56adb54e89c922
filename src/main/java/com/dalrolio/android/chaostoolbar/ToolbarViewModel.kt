package com.dalrolio.android.chaostoolbar

/** A component shown as a screen's toolbar. */
interface ToolbarViewModel
