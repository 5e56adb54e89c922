/*
 * Full-screen photo viewer for a user's business photos that reuses PhotoViewer and changes only
 * the launch class and the analytics view. createPhotoViewerIntent builds the Intent through the
 * parent's factory and then retargets it to this class; getAdditionalParametersForIri adds no
 * extra analytics parameters.
 */
package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.UserLocalPhotoRequest;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class UserBizPhotoViewer extends PhotoViewer {
    /**
     * Builds an Intent to start a UserBizPhotoViewer.
     * 
     * @return Intent that will start a UserBizPhotoViewer.
     */
    public static Intent createPhotoViewerIntent(final Context context, final UserLocalPhotoRequest request, final ArrayList<Photo> list,
            final int selection) {
        Intent rtVal = PhotoViewer.createPhotoViewerIntent(request, list, selection);
        // setClass keeps the extras the parent factory put in, but points the Intent at this
        // subclass so its getIri is the one used.
        rtVal.setClass(context, UserBizPhotoViewer.class);
        return rtVal;
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.ProfileBizPhotosFullScreen;
    }

    @Override
    public Map<String, String> getAdditionalParametersForIri(IriWithCategory iriWithCategory) {
        // An immutable empty map, so callers cannot add parameters to it.
        final Map<String, String> result = Collections.emptyMap();
        return result;
    }
}
