package com.dalrolio.android.connect.ui.businesspostdetailspage.progressbar

/** States of the post progress bar. */
interface ProgressBarState
