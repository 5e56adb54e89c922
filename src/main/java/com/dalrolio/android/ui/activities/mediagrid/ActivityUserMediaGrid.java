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
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.photoviewer.ActivityUserMediaViewer;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.ArrayList;

/**
 * A user's media in a grid under the title it was opened with; a tapped photo opens the user's
 * media viewer on it.
 */
public class ActivityUserMediaGrid extends YelpActivity implements AdapterView.OnItemClickListener {
    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_MEDIA = "media";
    private static final String EXTRA_TITLE = "title";

    private ArrayList<Photo> photos;

    public static Intent createIntent(Context context, String userId, UserMediaSource source, int titleId) {
        return new Intent(context, ActivityUserMediaGrid.class).putExtra(EXTRA_USER_ID, userId)
                .putParcelableArrayListExtra(EXTRA_MEDIA, source.getMedia()).putExtra(EXTRA_TITLE, titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_media_grid);
        setTitle(getIntent().getIntExtra(EXTRA_TITLE, R.string.media_grid_title));
        photos = getIntent().getParcelableArrayListExtra(EXTRA_MEDIA);
        MediaBrowserGridView grid = findViewById(R.id.media_grid);
        GridAdapter adapter = new GridAdapter();
        adapter.setContents(photos);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(ActivityUserMediaViewer.createIntent(this, photos, position));
    }

    private static final class GridAdapter extends ListBasedAdapter<Photo> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WebImageView image = convertView instanceof WebImageView ? (WebImageView) convertView
                    : new WebImageView(parent.getContext());
            int side = parent.getWidth() / 3;
            image.setLayoutParams(new AbsListView.LayoutParams(side, side));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageUrl(getItem(position).getThumbnailUrl());
            return image;
        }
    }
}
