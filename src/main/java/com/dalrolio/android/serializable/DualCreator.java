package com.dalrolio.android.serializable;

import android.os.Parcelable;

/**
 * A single creator that serves both Parcel and JSON construction.
 */
public abstract class DualCreator<E> extends com.dalrolio.parcelgen.JsonParser<E> implements Parcelable.Creator<E> {}
