package com.dalrolio.android.placeinline

import com.dalrolio.android.mvp.BasePresenter

/** The place-in-line screen's presenter, as the screen's base activity holds it. */
interface PlaceInLinePresenterContract : BasePresenter
