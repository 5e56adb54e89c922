package com.dalrolio.android.savedstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

/**
 * A view's saved state together with the saved states of its children, kept by child view id.
 */
public class ChildrenSavedState extends View.BaseSavedState {
    public SparseArray<Parcelable> childStates = new SparseArray<>();

    public ChildrenSavedState(Parcelable superState) {
        super(superState);
    }

    private ChildrenSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        childStates = in.readSparseArray(loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeSparseArray((SparseArray) childStates);
    }

    public static final Parcelable.ClassLoaderCreator<ChildrenSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ChildrenSavedState>() {
        @Override
        public ChildrenSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ChildrenSavedState(in, loader);
        }

        @Override
        public ChildrenSavedState createFromParcel(Parcel in) {
            return new ChildrenSavedState(in, ChildrenSavedState.class.getClassLoader());
        }

        @Override
        public ChildrenSavedState[] newArray(int size) {
            return new ChildrenSavedState[size];
        }
    };
}
