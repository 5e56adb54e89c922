package com.dalrolio.android.contracts

/** A screen that names its own navigation entry and its view iri. */
interface ScreenContract
