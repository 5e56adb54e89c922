package com.dalrolio.android.mediaupload.ui.mediachooser

import android.database.Cursor
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.loader.app.LoaderManager

/* The chooser calls the action bar and loader manager of the support library by their short names. */

/** `setCustomView` of a layout. */
internal fun ActionBar.a(resId: Int) = setCustomView(resId)

/** `getCustomView`. */
internal fun ActionBar.a(): View? = customView

/** `setCustomView` of a view. */
internal fun ActionBar.a(view: View?) = setCustomView(view)

/** `setDisplayHomeAsUpEnabled`. */
internal fun ActionBar.a(enabled: Boolean) = setDisplayHomeAsUpEnabled(enabled)

/** `setDisplayShowTitleEnabled`. */
internal fun ActionBar.b(enabled: Boolean) = setDisplayShowTitleEnabled(enabled)

/** `setHomeAsUpIndicator` of a drawable. */
internal fun ActionBar.c(resId: Int) = setHomeAsUpIndicator(resId)

/** `setDisplayShowCustomEnabled`. */
internal fun ActionBar.c(enabled: Boolean) = setDisplayShowCustomEnabled(enabled)

/** `initLoader` of the id, without arguments. */
internal fun LoaderManager.a(id: Int, callbacks: LoaderManager.LoaderCallbacks<Cursor>) = initLoader(id, null, callbacks)

/** `restartLoader` of the photos' loader (id 0), without arguments. */
internal fun LoaderManager.a(callbacks: LoaderManager.LoaderCallbacks<Cursor>) = restartLoader(0, null, callbacks)
