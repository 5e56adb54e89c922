package com.dalrolio.android.ui.activities.mediagrid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessPhotoRequest;
import com.dalrolio.android.appdata.webrequests.PhotoRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewer;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;

/**
 * A business's media in a grid under the title it was opened with, a page at a time as the grid
 * scrolls; a tapped photo opens the photo viewer on it.
 */
public class ActivityBusinessMediaGrid extends YelpActivity implements PhotoRequest.PhotoCallback,
        MediaBrowserGridView.ScrollToLoadCallback, AdapterView.OnItemClickListener {
    private static final String EXTRA_BUSINESS_ID = "business_id";
    private static final String EXTRA_MEDIA_TYPE = "media_type";
    private static final String EXTRA_TITLE = "title";
    private static final int PAGE_SIZE = 30;

    private final ArrayList<Photo> photos = new ArrayList<>();
    private PhotoRequest request;
    private int total;
    private GridAdapter adapter;

    /**
     * The grid of the business's media of {@code mediaType} ("all_media": its photos, which the
     * business's photo pages give) under the title {@code titleId}.
     */
    public static Intent createIntent(Context context, String businessId, String mediaType, int titleId) {
        return new Intent(context, ActivityBusinessMediaGrid.class).putExtra(EXTRA_BUSINESS_ID, businessId)
                .putExtra(EXTRA_MEDIA_TYPE, mediaType).putExtra(EXTRA_TITLE, titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_media_grid);
        setTitle(getIntent().getIntExtra(EXTRA_TITLE, R.string.media_grid_title));
        MediaBrowserGridView grid = findViewById(R.id.media_grid);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setScrollToLoadCallback(this);
        request = new BusinessPhotoRequest(getIntent().getStringExtra(EXTRA_BUSINESS_ID), 0, PAGE_SIZE, this);
        request.execute();
    }

    @Override
    public void loadMore() {
        // One page at a time, until the business's total is loaded.
        if (request.isCompleted() && photos.size() < total) {
            request = request.next(PAGE_SIZE);
        }
    }

    @Override
    public void onSuccess(ArrayList<Photo> page, int totalPhotos, int offset) {
        total = totalPhotos;
        photos.addAll(page);
        adapter.setContents(new ArrayList<Photo>(photos));
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> failed, YelpException exception) {
        showInfoDialog(exception.getMessage(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(PhotoViewer.createPhotoViewerIntent(this, null, request.isCompleted() ? request : null,
                new ArrayList<Photo>(photos), position));
    }

    private static final class GridAdapter extends ListBasedAdapter<Photo> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WebImageView image = convertView instanceof WebImageView ? (WebImageView) convertView
                    : new WebImageView(parent.getContext());
            int side = parent.getWidth() / 3;
            image.setLayoutParams(new AbsListView.LayoutParams(side, side));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageUrl(getItem(position).getUrl());
            return image;
        }
    }
}
