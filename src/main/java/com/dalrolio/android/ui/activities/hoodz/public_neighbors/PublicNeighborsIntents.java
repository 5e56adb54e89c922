package com.dalrolio.android.ui.activities.hoodz.public_neighbors;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

/** The intent of the public neighbors list of the user's neighborhood. */
public final class PublicNeighborsIntents {
    private PublicNeighborsIntents() {
    }

    public static Intent newIntent() {
        return new Intent(AppData.instance(), ActivityNeighborsList.class);
    }
}
