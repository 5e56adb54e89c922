/*
 * Shows business media full screen, choosing which chrome actions appear and handling three of
 * them here. getDisplayFeatures supplies the action set, and handleDisplayFeature logs and reacts
 * to compliment, view-business and edit-caption taps, passing every other feature to the parent. A
 * caption edit starts with request code 1042, and onActivityResult uses that result to refresh the
 * photo store, event bus and media cache.
 */
package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Intent;
import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.Photo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityUserBizMediaViewer extends BusinessMediaViewer {
    @Override
    public final void handleDisplayFeature(PhotoChrome.DisplayFeature displayFeature, Media media, View view) {
        // Each handled case returns at once, so the parent's handler runs only for features not
        // listed here.
        switch (displayFeature) {
            case COMPLIMENT:
                AppData.logEvent(EventIri.BusinessPhotoCompliment, "photo_id", media.getId());
                complimentMedia(media);
                return;
            case VIEW_BUSINESS:
                startActivity(BusinessIntentFactory.instance().viewBusiness(this, media.getBusinessId()));
                return;
            case EDIT_CAPTION:
                AppData.logEventWithParams(EventIri.BusinessPhotoCaptionEdit, Collections.singletonMap("photo_id", media.getId()));
                // The media is cast to Photo, so this case assumes a photo; the 1042 code ties the
                // result to onActivityResult.
                startActivityForResult(ActivityEditRemotePhotoCaption.createIntent((Photo) media, null), 1042);
                return;
            default:
                super.handleDisplayFeature(displayFeature, media, view);
                return;
        }
    }

    @Override
    protected final Set<PhotoChrome.DisplayFeature> getDisplayFeatures() {
        // A fresh HashSet is built on every call, so its iteration order need not match the order
        // added here.
        Set<PhotoChrome.DisplayFeature> hashSet = new HashSet<>();
        hashSet.add(PhotoChrome.DisplayFeature.DELETE);
        hashSet.add(PhotoChrome.DisplayFeature.LIKE);
        hashSet.add(PhotoChrome.DisplayFeature.FLAG);
        hashSet.add(PhotoChrome.DisplayFeature.EDIT_CAPTION);
        hashSet.add(PhotoChrome.DisplayFeature.COMPLIMENT);
        hashSet.add(PhotoChrome.DisplayFeature.VIEW_BUSINESS);
        hashSet.add(PhotoChrome.DisplayFeature.SHARE);
        hashSet.add(PhotoChrome.DisplayFeature.UPLOADED_AGO);
        return hashSet;
    }

    @Override
    protected final MediaAdapter createMediaAdapter() {
        return new MediaAdapter(getSupportFragmentManager(), null);
    }

    // Counts only the photos and videos in the list.
    @Override
    public final int countMedia(List<Media> list) {
        // For example, a photo, a video and one item of another type give 2; an empty list gives
        // 0.
        int i = 0;
        for (Media media : list) {
            int i2;
            if (media.isOfType(Media.MediaType.PHOTO) || media.isOfType(Media.MediaType.VIDEO)) {
                i2 = i + 1;
            } else {
                i2 = i;
            }
            i = i2;
        }
        return i;
    }

    @Override
    public Iri getIri() {
        return ViewIri.ProfileBizPhotosFullScreen;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iriEvent) {
        // This screen sends no extra analytics parameters with its view event.
        return Collections.emptyMap();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // 1042 is the caption edit request; on success the edited photo replaces the shown one.
        if (i == 1042) {
            if (i2 == RESULT_OK) {
                // The edited photo goes to the store, then to subscribers of this media context's
                // topic, and then the shared media cache is invalidated.
                Media media = (Media) intent.getParcelableExtra("result_new_photo");
                this.photoStore.update(media);
                this.eventBus.publish(this.mediaContext.topic, media);
                AppData.instance().mediaCache.invalidate();
                return;
            }
            // A cancelled or failed edit is dropped here and never reaches the parent's handler.
            return;
        }
        super.onActivityResult(i, i2, intent);
    }
}
