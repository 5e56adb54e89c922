package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.ui.activities.mediagrid.MediaGridKey;
import com.dalrolio.android.ui.activities.mediagrid.MediaRequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** A user's photos full screen, loaded page by page from the one asked for. */
public class ActivityUserMediaViewer extends DynamicMediaViewer {

    /** The photos of the user of the photo {@code mediaId}; only that one is known to be there yet. */
    public static Intent createIntent(Context context, String mediaId) {
        Intent intent = new Intent(context, ActivityUserMediaViewer.class)
                .putExtra("extra.media_request_params", new MediaRequestParams(null, mediaId, 0, 20));
        return buildIntent(intent, new ArrayList<Media>(), (MediaGridKey) null, 0, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPositionChanged(getMediaIndex(getIntent()));
    }

    @Override
    protected Set<PhotoChrome.DisplayFeature> getDisplayFeatures() {
        return Collections.emptySet();
    }

    @Override
    protected MediaAdapter createMediaAdapter() {
        return new MediaAdapter(getSupportFragmentManager(), null);
    }

    // The placeholders of media not loaded yet don't count.
    @Override
    protected int getLoadedCount(List<Media> loadedMedia) {
        int count = 0;
        for (Media media : loadedMedia) {
            if (!media.isOfType(Media.MediaType.LOADING)) {
                count++;
            }
        }
        return count;
    }

    /** The user's photos {@code photos} full screen, from the one at {@code index}. */
    public static Intent createIntent(Context context, List<? extends Media> photos, int index) {
        return buildIntent(new Intent(context, ActivityUserMediaViewer.class), new ArrayList<Media>(photos),
                (MediaGridKey) null, index, photos.size());
    }
}
