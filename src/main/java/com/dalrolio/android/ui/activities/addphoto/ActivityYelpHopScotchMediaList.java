package com.dalrolio.android.ui.activities.addphoto;

import android.content.Context;
import android.os.Bundle;

import com.dalrolio.android.api.ApiError;
import com.dalrolio.android.api.ApiResponse;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.MediaPage;
import com.dalrolio.android.phototeaser.PhotoTeaserAdapter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ScrollToLoadListView;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * A business's media in a list, a page at a time as the list scrolls to its end. The screen sets
 * {@link #businessId} and its adapter, then starts the first page with {@link #loadMedia()}; the
 * media it already shows itself ({@link #isMediaAlreadyAdded}) are left out of the pages.
 */
public abstract class ActivityYelpHopScotchMediaList extends YelpActivity {
    private static final int PAGE_SIZE = 20;

    protected String businessId;
    /** How many media the pages loaded so far held. */
    protected int mediaCount;
    /** The page the next load asks for. */
    protected int pageIndex;
    protected PhotoTeaserAdapter mediaAdapter;
    protected MediaListView mediaListView;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaListView = new MediaListView(this);
        setContentView(mediaListView);
    }

    /** Whether the media, from a loaded page, is one the list already shows. */
    public abstract boolean isMediaAlreadyAdded(Media media);

    public abstract void onLoadError(ApiResponse<MediaPage> response, ApiError error);

    /** Asks for the next page of the business's media, unless one is on its way. */
    public void loadMedia() {
        if (loading) {
            return;
        }
        loading = true;
        final int offset = pageIndex * PAGE_SIZE;
        subscribe(AppData.instance().getDataRepository().getBusinessMedia(businessId, offset, PAGE_SIZE),
                new DisposableSingleObserver<MediaPage>() {
                    @Override
                    public void onSuccess(MediaPage page) {
                        loading = false;
                        hideLoadingDialog();
                        onLoadSuccess(new ApiResponse<>(offset, page), page);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        hideLoadingDialog();
                        onLoadError(new ApiResponse<MediaPage>(offset, null), new ApiError(e));
                    }
                });
    }

    /** Adds the page's media the list does not show yet; the list stops asking after the last page. */
    public void onLoadSuccess(ApiResponse<MediaPage> response, MediaPage result) {
        for (Media media : result.getMedia()) {
            if (!isMediaAlreadyAdded(media)) {
                mediaAdapter.addMedia(media);
            }
        }
        mediaCount += result.getMedia().size();
        pageIndex++;
        if (result.getMedia().isEmpty() || mediaCount >= result.getTotalCount()) {
            mediaListView.finishLoading();
        }
        mediaAdapter.rebuildItems();
        mediaAdapter.notifyDataSetChanged();
    }

    /** Runs the request in the background and hands its answer to the observer on the main thread. */
    protected <T> void subscribe(Single<T> single, DisposableSingleObserver<T> observer) {
        getSubscriptionManager().subscribe(single, observer);
    }

    /** The media list: it asks its screen for the next page when the user scrolls to its end. */
    public static class MediaListView extends ScrollToLoadListView {
        public MediaListView(Context context) {
            super(context);
        }

        /** Starts asking for pages as the list scrolls (the screen set its adapter). */
        public void initialize() {
            final ActivityYelpHopScotchMediaList screen = (ActivityYelpHopScotchMediaList) getContext();
            setOnLoadNeeded(screen::loadMedia);
        }
    }
}
