package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.BusinessRef;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.MediaBase;

import java.util.Collections;
import java.util.Set;

/**
 * The details over the media viewer's page: the shown media's caption and, where the viewer offers
 * them, its business, when it was uploaded, and its like, share and delete buttons. A tap hands
 * the feature to the viewer.
 */
public class PhotoChrome extends LinearLayout implements View.OnClickListener {

    /** What a media viewer offers on its media. */
    public enum DisplayFeature {
        DELETE,
        LIKE,
        FLAG,
        EDIT_CAPTION,
        COMPLIMENT,
        VIEW_BUSINESS,
        SHARE,
        UPLOADED_AGO
    }

    private Set<DisplayFeature> displayFeatures = Collections.emptySet();
    private MediaViewer viewer;
    private Media media;

    public PhotoChrome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayFeatures(Set<DisplayFeature> displayFeatures, MediaViewer viewer) {
        this.displayFeatures = displayFeatures;
        this.viewer = viewer;
        for (int id : new int[] {R.id.media_business, R.id.media_like, R.id.media_share, R.id.media_delete}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setMedia(Media media) {
        this.media = media;
        ((TextView) findViewById(R.id.caption_text)).setText(media.getCaption());
        BusinessRef business = media.getBusiness();
        show(R.id.media_business, DisplayFeature.VIEW_BUSINESS, business == null ? null : business.getName());
        show(R.id.media_uploaded_ago, DisplayFeature.UPLOADED_AGO, media.getTimestamp() == null ? null
                : DateUtils.getRelativeTimeSpanString(media.getTimestamp().getTime()));
        show(R.id.media_like, DisplayFeature.LIKE, null);
        ((Checkable) findViewById(R.id.media_like)).setChecked(media instanceof MediaBase
                && ((MediaBase) media).getFeedbackTypes() != null && ((MediaBase) media).getFeedbackTypes().contains("POSITIVE"));
        show(R.id.media_share, DisplayFeature.SHARE, null);
        show(R.id.media_delete, DisplayFeature.DELETE, null);
    }

    /** A feature's view is shown when the viewer offers it; one with text only when it has text. */
    private void show(int id, DisplayFeature feature, CharSequence text) {
        TextView view = (TextView) findViewById(id);
        boolean textual = id == R.id.media_business || id == R.id.media_uploaded_ago;
        if (textual) {
            view.setText(text);
        }
        view.setVisibility(displayFeatures.contains(feature) && (!textual || !TextUtils.isEmpty(text)) ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        DisplayFeature feature = id == R.id.media_business ? DisplayFeature.VIEW_BUSINESS
                : id == R.id.media_like ? DisplayFeature.LIKE
                : id == R.id.media_share ? DisplayFeature.SHARE : DisplayFeature.DELETE;
        viewer.handleDisplayFeature(feature, media, view);
    }
}
