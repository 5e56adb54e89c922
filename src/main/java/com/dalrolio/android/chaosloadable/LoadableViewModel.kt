package com.dalrolio.android.chaosloadable

/** A component that loads its own content. */
interface LoadableViewModel
