package com.dalrolio.android.phototeaser;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.photoviewer.network.Photo;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The photo teaser's list: the business's media as its pages load, then the photos just posted and,
 * below them, the prompt to add more (add more, or decline and go on to the business).
 */
public class PhotoTeaserAdapter extends BaseAdapter {
    private static final int TYPE_MEDIA = 0;
    private static final int TYPE_PHOTO = 1;
    private static final int TYPE_PROMPT = 2;
    private static final Object PROMPT = new Object();

    private final Activity activity;
    private final DeclineClickListener declineListener;
    private final View.OnClickListener addMoreListener;
    private final List<Media> media = new ArrayList<>();
    private final List<Photo> photos = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();

    /** {@code additionalIri}: the decline's event and parameters, which its listener sends itself. */
    public PhotoTeaserAdapter(Activity activity, DeclineClickListener declineListener,
            View.OnClickListener addMoreListener, Pair<Iri, Map<String, Object>> additionalIri) {
        this.activity = activity;
        this.declineListener = declineListener;
        this.addMoreListener = addMoreListener;
    }

    public void addPhotos(List<Photo> posted) {
        photos.addAll(posted);
    }

    public void addMedia(Media loaded) {
        media.add(loaded);
    }

    /** The photos just posted that the list shows. */
    public int getPhotoCount() {
        return photos.size();
    }

    /** Lays the rows out again from the media, the photos and the prompt (shown with photos only). */
    public void rebuildItems() {
        items.clear();
        items.addAll(media);
        items.addAll(photos);
        if (!photos.isEmpty()) {
            items.add(PROMPT);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item == PROMPT ? TYPE_PROMPT : item instanceof Photo ? TYPE_PHOTO : TYPE_MEDIA;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        if (item == PROMPT) {
            View prompt = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.photo_teaser_prompt, parent, false);
            prompt.findViewById(R.id.add_more).setOnClickListener(addMoreListener);
            prompt.findViewById(R.id.decline).setOnClickListener(declineListener);
            return prompt;
        }
        WebImageView image = convertView instanceof WebImageView ? (WebImageView) convertView
                : new WebImageView(activity);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDimensionPixelSize(R.dimen.photo_teaser_row_height)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (item instanceof Photo) {
            image.setImageUrl(((Photo) item).getUri());
            image.setContentDescription(((Photo) item).getCaption());
        } else {
            image.setImageUrl(((Media) item).getThumbnailUrl());
            image.setContentDescription(((Media) item).getCaption());
        }
        return image;
    }

    /** Declines to add more photos: the event is sent and the business's page opens in the screen's place. */
    public static class DeclineClickListener implements View.OnClickListener {
        private final Iri iri;
        private final Map<String, Object> params;
        private final String businessId;

        public DeclineClickListener(Iri iri, Map<String, Object> params, String businessId) {
            this.iri = iri;
            this.params = params;
            this.businessId = businessId;
        }

        @Override
        public void onClick(View view) {
            AppData.logEvent(iri, params);
            Activity activity = (Activity) view.getContext();
            activity.startActivity(BusinessIntentFactory.createIntent(activity, businessId));
            activity.finish();
        }
    }
}
