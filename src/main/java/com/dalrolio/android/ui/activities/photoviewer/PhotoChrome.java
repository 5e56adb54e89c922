package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.BusinessRef;
import com.dalrolio.android.model.network.Media;

import java.util.Collections;
import java.util.Set;

/**
 * The details over the media viewer's page: the shown media's caption and, where the viewer
 * offers it, its business, which opens on a tap.
 */
public class PhotoChrome extends LinearLayout {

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
    private TextView captionView;
    private TextView businessView;

    public PhotoChrome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        captionView = (TextView) findViewById(R.id.caption_text);
        businessView = (TextView) findViewById(R.id.media_business);
        businessView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewer.handleDisplayFeature(DisplayFeature.VIEW_BUSINESS, media, view);
            }
        });
    }

    public void setDisplayFeatures(Set<DisplayFeature> displayFeatures, MediaViewer viewer) {
        this.displayFeatures = displayFeatures;
        this.viewer = viewer;
    }

    public void setMedia(Media media) {
        this.media = media;
        captionView.setText(media.getCaption());
        BusinessRef business = media.getBusiness();
        boolean showBusiness = displayFeatures.contains(DisplayFeature.VIEW_BUSINESS) && business != null
                && !TextUtils.isEmpty(business.getName());
        businessView.setText(showBusiness ? business.getName() : null);
        businessView.setVisibility(showBusiness ? VISIBLE : GONE);
    }
}
