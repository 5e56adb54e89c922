/*
 * Full-screen media viewer that shows at most one photo, built on MediaViewer with no display
 * features and no analytics parameters. createIntent wraps the optional photo in a list and passes
 * it to buildIntent with a newly generated grid key.
 */
package com.dalrolio.android.tips.ui.activities.photoviewer;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.ui.activities.mediagrid.MediaGridKey;
import com.dalrolio.android.ui.activities.photoviewer.MediaViewer;
import com.dalrolio.android.ui.activities.photoviewer.MediaAdapter;
import com.dalrolio.android.ui.activities.photoviewer.PhotoChrome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ActivityTipMediaViewer extends MediaViewer {


    @Override
    protected Set<PhotoChrome.DisplayFeature> getDisplayFeatures() {
        // An empty set turns on none of the PhotoChrome display features.
        Set<PhotoChrome.DisplayFeature> features = Collections.emptySet();
        return features;
    }

    @Override
    protected MediaAdapter createMediaAdapter() {
        return new MediaAdapter(getSupportFragmentManager(), null);
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.UserPhotosFullscreen;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iriParameters) {
        // The iri argument is ignored, and no extra parameters are reported.
        return Collections.emptyMap();
    }

    /**
     * Creates an Intent that shows the given photo, if any.
     */
    public static Intent createIntent(final Context context, final Photo photo) {
        // Format media array
        final ArrayList<Photo> media = new ArrayList<Photo>();
        // A null photo gives an empty media list rather than a list that holds null.
        if (photo != null) {
            media.add(photo);
        }

        // Create intent and load with parameters
        Intent intent = new Intent(context, ActivityTipMediaViewer.class);
        // A random UUID as the source screen name gives each intent its own MediaGridKey.
        final String sourceScreenName = UUID.randomUUID().toString();
        return buildIntent(intent, media, new MediaGridKey(sourceScreenName, -1), 0, 1);
    }
}
