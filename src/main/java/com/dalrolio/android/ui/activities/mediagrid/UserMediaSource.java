package com.dalrolio.android.ui.activities.mediagrid;

import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.model.network.User;

import java.util.ArrayList;

/** The media a user's grid shows: the photos of the user's profile. */
public class UserMediaSource {
    private final ArrayList<Photo> media;

    public UserMediaSource(User user) {
        media = new ArrayList<>(user.getPhotos());
    }

    public ArrayList<Photo> getMedia() {
        return media;
    }
}
