package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.Media;

/**
 * The details over the media viewer's page: the shown media's caption.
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

    public PhotoChrome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMedia(Media media) {
        ((TextView) findViewById(R.id.caption_text)).setText(media.getCaption());
    }
}
