package com.dalrolio.android.connect.ui.businesspostdetailspage.progressbar

/** View events of the post progress bar. */
interface ProgressBarEvent
