package com.dalrolio.android.chaosheader

/** A component shown as a screen's collapsing header. */
interface CollapsingHeaderViewModel
