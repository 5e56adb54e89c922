/*
 * Exposes the parcelgen DualCreator under a local name for app model creators.
 */
package com.dalrolio.android.serializable;

import android.os.Parcelable;

public abstract class JsonParcelCreator<E> extends com.dalrolio.parcelgen.JsonParser.DualCreator<E> {}
