package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.mediagrid.MediaGridKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Media full screen, a page each in {@link #mediaPager}, with the shown one's details (caption and
 * the features the viewer offers) in {@link #mediaDetailsView} and its place in the title.
 */
public abstract class MediaViewer extends YelpActivity {
    private static final String EXTRA_MEDIA = "extra.media";
    private static final String EXTRA_MEDIA_INDEX = "extra.media_index";
    private static final String EXTRA_MEDIA_GRID_KEY = "extra.media_grid_key";
    private static final String EXTRA_TOTAL_COUNT = "extra.total_count";

    protected MediaPager mediaPager;
    protected MediaAdapter mediaAdapter;
    protected PhotoChrome mediaDetailsView;
    /** The position from which the viewers that load their media page by page ask for more. */
    protected int loadThreshold;
    /** Set while a viewer asks for more media; a change of page or a page loaded clears it. */
    protected boolean isLoadingMore;

    /**
     * The viewer's intent: the media loaded so far, the one to open on at {@code index}, the grid
     * they come from and how many there are in all.
     */
    protected static Intent buildIntent(Intent intent, ArrayList<? extends Media> media, MediaGridKey gridKey,
            int index, int totalCount) {
        return intent.putParcelableArrayListExtra(EXTRA_MEDIA, media).putExtra(EXTRA_MEDIA_GRID_KEY, gridKey)
                .putExtra(EXTRA_MEDIA_INDEX, index).putExtra(EXTRA_TOTAL_COUNT, totalCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_viewer);
        mediaPager = (MediaPager) findViewById(R.id.media_pager);
        mediaDetailsView = (PhotoChrome) findViewById(R.id.media_details);
        mediaDetailsView.setDisplayFeatures(getDisplayFeatures(), this);
        mediaAdapter = createMediaAdapter();
        List<Media> media = getIntent().getParcelableArrayListExtra(EXTRA_MEDIA);
        if (media != null) {
            mediaAdapter.items.addAll(media);
        }
        mediaAdapter.totalCount = Math.max(getIntent().getIntExtra(EXTRA_TOTAL_COUNT, 0), mediaAdapter.getItemCount());
        mediaPager.setAdapter(mediaAdapter);
        mediaPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mediaPager.currentIndex = position;
                mediaDetailsView.setMedia(mediaAdapter.getMedia(position));
                refreshViews();
                onPositionChanged(position);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_MEDIA_INDEX, 0);
        if (index >= 0 && index < mediaAdapter.getItemCount()) {
            mediaPager.setCurrentIndex(index);
            mediaDetailsView.setMedia(mediaAdapter.getMedia(index));
        }
        refreshViews();
    }

    /** The title tells which of the media is shown. */
    protected void refreshViews() {
        isLoadingMore = false;
        int count = Math.max(countMedia(Collections.unmodifiableList(mediaAdapter.items)), mediaAdapter.getTotalCount());
        if (count > 0) {
            setTitle(getString(R.string.x_of_x, mediaPager.currentIndex + 1, count));
        }
    }

    /** The shown media changed to the one at {@code position}. */
    protected void onPositionChanged(int position) {
    }

    /** How many of the media count as shown ones. */
    public int countMedia(List<Media> media) {
        return media.size();
    }

    /** A feature of the details view chosen on the shown media; the viewers that offer it act. */
    public void handleDisplayFeature(PhotoChrome.DisplayFeature displayFeature, Media media, View view) {
    }

    /** The features the viewer offers on its media. */
    protected abstract Set<PhotoChrome.DisplayFeature> getDisplayFeatures();

    protected abstract MediaAdapter createMediaAdapter();
}
