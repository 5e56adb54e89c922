package com.dalrolio.android.ui.panels.businesspage;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;

/**
 * A view that shows thumb nails of photos. To set the photos, use
 * {@link #setPhotos(String, ArrayList, int)}.
 */
public class PanelBusinessPagePhotos extends TableLayout {
    private WebImageView[] mImages;
    private TextView mTextViewMorePhotos;
    private Pair<String, PendingIntent> mPhotoClicked;
    private PendingIntent mMorePhotosClicked;

    public PanelBusinessPagePhotos(Context context, AttributeSet set) {
        super(context, set);

        LayoutInflater.from(context).inflate(R.layout.panel_businesspage_photo_thumbs, this, true);
        ViewGroup rowOfPhotos = (ViewGroup)findViewById(R.id.row_of_photos);
        int count = rowOfPhotos.getChildCount();
        mImages = new WebImageView[count];
        for(int i = 0; i < count; i++) {
            mImages[i] = (WebImageView)rowOfPhotos.getChildAt(i);
            // Every thumbnail slot starts hidden, and the number of slots is fixed by the layout's
            // child count.
            mImages[i].setVisibility(View.GONE);
        }
        mTextViewMorePhotos = (TextView)findViewById(R.id.more_photos);
        mTextViewMorePhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMorePhotosClicked != null) {
                    try {
                        mMorePhotosClicked.send(Activity.RESULT_OK);
                    } catch (PendingIntent.CanceledException ignored) {
                    }
                }
            }
        });
    }

    public void clear() {
        // The list must be non-null because setPhotos reads its size, so clear() passes an empty
        // list rather than null.
        setPhotos(null, new ArrayList<Photo>(), 0);
        for (WebImageView imageView : mImages) {
            imageView.reset();
        }
    }

    /**
     * Creates a show-able UI, get thumbnails for the list of default photos, loads these thumbnails
     * into the UI. Also, sets up the click actions for these images and texts.
     *
     * No request and parsing occurs when this method is called.
     */
    public void setPhotos(String id, ArrayList<Photo> photos, int numTotalPhotos) {
        // Handle taps
        View.OnClickListener tapListener = new View.OnClickListener() {
            public void onClick(View view) {
                Object indexObj = view.getTag();
                // Each tag holds the thumbnail's index, which is sent as an int extra under the
                // caller-supplied name so the receiver knows which photo was tapped.
                if(mPhotoClicked != null && indexObj != null && indexObj instanceof Integer) {
                    int index = (Integer)indexObj;
                    Intent fillIn = new Intent();
                    fillIn.putExtra(mPhotoClicked.first, index);
                    try {
                        mPhotoClicked.second.send(view.getContext(), Activity.RESULT_OK, fillIn);
                    } catch (PendingIntent.CanceledException ignored) {
                    }
                }
            }
        };

        // Get the thumbnails
        int photosToShow = Math.min(photos.size(), mImages.length);
        for(int i = 0; i < photosToShow; i++) {
            mImages[i].setImageUrl(photos.get(i).getThumbnailUrl());
            mImages[i].setTag(i);
            mImages[i].setOnClickListener(tapListener);
            mImages[i].setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        }
        for(int i = photosToShow; i < mImages.length; i++) {
            mImages[i].setTag(null);
            mImages[i].setVisibility(View.GONE);
        }

        // An empty list hides the panel. "More photos" is shown only when the total count exceeds
        // the number of slots. It is hidden first, so it does not stay visible after a later call
        // with fewer photos.
        mTextViewMorePhotos.setVisibility(View.GONE);
        if(photos.size() == 0){
            setVisibility(View.GONE);
        } else if (numTotalPhotos > mImages.length) {
            mTextViewMorePhotos.setVisibility(View.VISIBLE);
        }
    }

    public void populateError() {
        setVisibility(View.GONE);
    }

    /**
     * Sets the {@link android.app.PendingIntent} to be executed when a photo is clicked.
     */
    public void setOnPhotoSelectionIntent(String extraTagName, PendingIntent pendingIntent) {
        mPhotoClicked = Pair.create(extraTagName, pendingIntent);
    }

    /**
     * Sets the {@link android.app.PendingIntent} to be executed when 'more photos' is clicked.
     */
    public void setOnMorePhotosClickedIntent(PendingIntent pendingIntent) {
        mMorePhotosClicked = pendingIntent;
    }
}
