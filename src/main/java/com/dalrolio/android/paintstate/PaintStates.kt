package com.dalrolio.android.paintstate

/** The screen's first content (its loading view) is drawn: measure it. */
object TrackFirstContentfulPaint

/** The screen's data failed to load and its error is drawn: measure it. */
object TrackFirstMeaningfulPaintOnDataFailure

/** The screen's data loaded and is drawn: measure it. */
object TrackFirstMeaningfulPaintOnDataSuccess
