/*
 * Carries a SparseArray of saved values alongside the parent view state through a Parcel. The
 * public constructor starts with an empty array for the caller to fill.
 */
package com.dalrolio.android.styleguide.utils;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import android.util.SparseArray;
import android.view.View;

/**
 * Custom parcelable holding a sparse array of saved view values.
 */
public class SavedState extends View.BaseSavedState {
  public SparseArray items;

  public SavedState(Parcelable savedInstanceState) {
    super(savedInstanceState);

    items = new SparseArray();
  }

  private SavedState(Parcel in, ClassLoader classLoader) {
    super(in);

    // Must read in the order writeToParcel writes: super state first, then the array. The loader
    // from the creator lets custom value types be rebuilt.
    items = in.readSparseArray(classLoader);
  }

  @Override
  public void writeToParcel(Parcel destination, int flags) {
    super.writeToParcel(destination, flags);

    destination.writeSparseArray(items);
  }

  public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(
      new ParcelableCompatCreatorCallbacks<SavedState>() {
    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
      return new SavedState(in, loader);
    }

    @Override
    public SavedState[] newArray(int size) {
      return new SavedState[size];
    }
  });
}
