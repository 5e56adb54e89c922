package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewModel for a list of Collections
 */
public class CollectionsViewModel extends _CollectionsViewModel implements BundleSaveable
{
    /**
     * Default constructor holds no data
     *
     */
    public CollectionsViewModel()
    {
        // Starts with two empty lists and both numbers at zero.
        super( new ArrayList(), new ArrayList(), 0, 0 );
    }

    /**
     * Nothing is read from the parcel, so any saved collections are lost on restore.
     */
    public static final Parcelable.Creator<CollectionsViewModel> CREATOR
            = new Parcelable.Creator<CollectionsViewModel>()
    {
        public CollectionsViewModel createFromParcel( Parcel in )
        {
            // the parcel's contents are not read back; an empty view model is returned
            return new CollectionsViewModel();
        }

        @Override
        public CollectionsViewModel[] newArray( int size )
        {
            return new CollectionsViewModel[size];
        }
    };

    public void setCollections( List<Collection> collections )
    {
        this.collections = collections;
    }

    public void setCount( int count )
    {
        this.count = count;
    }

    /**
     * Implementation of the BundleSaveable interface.
     */
    @Override
    public void saveToBundle( Bundle bundle )
    {

    }

}
