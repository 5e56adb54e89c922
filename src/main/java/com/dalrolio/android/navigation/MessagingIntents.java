package com.dalrolio.android.navigation;

import com.dalrolio.android.photoviewerintents.PhotoViewerIntentsImpl;

/** The intents of messaging's screens. */
public class MessagingIntents {
    private final PhotoViewerIntentsImpl photoViewerIntents = new PhotoViewerIntentsImpl();

    /** The photo viewer of a message's photos. */
    public PhotoViewerIntentsImpl getPhotoViewerIntents() {
        return photoViewerIntents;
    }
}
