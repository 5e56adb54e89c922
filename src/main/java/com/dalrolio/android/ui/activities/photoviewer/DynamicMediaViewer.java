/*
 * Runs a media viewer that fetches media in pages as the user swipes, both forward past a load
 * threshold and backward before the first loaded item. onPositionChanged picks the range to fetch
 * by writing offset and limit into the shared requestParams, then calls loadMediaPage.
 * loadMediaPage starts a request only when pageSubscription is not active. Each result drops media
 * already shown, pads the gap before the first returned index with placeholders, and then fills
 * existing slots or appends.
 */
package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.intents.IntentFactory;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.MediaPage;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.ui.activities.mediagrid.MediaRequestParams;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.SavedStateUtils;
import com.dalrolio.android.util.SubscriptionUtils;
import com.dalrolio.android.utils.ApiResultCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class DynamicMediaViewer extends MediaViewer {
    protected rx.Subscription pageSubscription;
    protected MediaRequestParams requestParams;
    /**
     * Lowest adapter index holding real media; positions below it are placeholders. It starts at
     * 0, so backward loading does nothing until a page beginning past index 0 raises it.
     */
    private int startIndex;

    public static int getMediaIndex(Intent intent) {
        // Falls back to 0 when the extra is absent.
        return intent.getIntExtra("extra.media_index", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the inherited forward-load threshold, or -1 when the key is missing.
            this.loadThreshold = savedInstanceState.getInt("threshold", -1);
        }
        // Every later load changes offset and limit on this same object before requesting.
        this.requestParams = (MediaRequestParams) getIntent().getParcelableExtra("extra.media_request_params");
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("threshold", this.loadThreshold);
        SavedStateUtils.onSaveInstanceState(this);
    }

    @Override
    protected void onPositionChanged(int position) {
        // Scrolled before the first loaded item: load the preceding page (up to 20 items).
        if (position < this.startIndex && !SubscriptionUtils.isActive(this.pageSubscription)) {
            // The backward window ends just before startIndex and never reaches into loaded items.
            // For example, startIndex 45 gives offset 25 and limit 20, while startIndex 12 gives
            // offset 0 and limit 12.
            int startIndex = Math.max(0, this.startIndex - 20);
            this.requestParams.setOffset(startIndex);
            this.requestParams.setLimit(this.startIndex - startIndex);
            loadMediaPage();
        } else if (this.mediaAdapter.getItemCount() < this.mediaAdapter.getTotalCount() && position >= this.loadThreshold && !this.isLoadingMore) {
            // Set before posting, so further position callbacks arriving before the runnable runs
            // do not queue more posts.
            this.isLoadingMore = true;
            this.mediaPager.post(new Runnable() {
                @Override
                public final void run() {
                    // The checks are repeated because the adapter or subscription may change
                    // between posting and running.
                    if (DynamicMediaViewer.this.mediaAdapter.getItemCount() < DynamicMediaViewer.this.mediaAdapter.getTotalCount() && position >= DynamicMediaViewer.this.loadThreshold && !SubscriptionUtils.isActive(DynamicMediaViewer.this.pageSubscription)) {
                        DynamicMediaViewer.this.requestParams.setLimit(20);
                        // The item count includes placeholders, so the next page starts right
                        // after the last slot.
                        DynamicMediaViewer.this.requestParams.setOffset(DynamicMediaViewer.this.mediaAdapter.getItemCount());
                        DynamicMediaViewer.this.loadMediaPage();
                    }
                }
            });
        }
    }

    private void loadMediaPage() {
        if (!SubscriptionUtils.isActive(this.pageSubscription)) {
            this.pageSubscription = subscribe(this.requestParams.requestMedia(AppData.getInstance().getDataRepository()), new DataSubscriber<MediaPage>() {
                @Override
                public final void onSuccess(MediaPage result) {
                    int selectedIndex;
                    MediaPage mediaPage = result;
                    ArrayList<Media> mediaList = mediaPage.getMedia();
                    // Drop media that are already shown.
                    Iterator<Media> iterator = mediaList.iterator();
                    while (iterator.hasNext()) {
                        // Depends on Media equality to recognise items already in the adapter.
                        if (Collections.unmodifiableList(DynamicMediaViewer.this.mediaAdapter.items).contains(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    // If every returned item was a duplicate, the adapter and selection stay
                    // unchanged.
                    if (mediaList.size() != 0) {
                        int firstMediaIndex = mediaList.get(0).getIndex();
                        int selectedIndex2 = DynamicMediaViewer.this.mediaPager.currentIndex;
                        // The page starts beyond the current list. For example, with an empty
                        // adapter and a first index of 40, positions 0 to 39 get placeholders, the
                        // media then lands at 40, and the pager jumps there.
                        if (firstMediaIndex > Collections.unmodifiableList(DynamicMediaViewer.this.mediaAdapter.items).size()) {
                            // Fill the positions before the first loaded media with placeholders.
                            for (int i = 0; i < mediaList.get(0).getIndex(); i++) {
                                DynamicMediaViewer.this.mediaAdapter.add(new MediaPlaceholder());
                            }
                            DynamicMediaViewer.this.startIndex = firstMediaIndex;
                            selectedIndex = firstMediaIndex;
                        } else {
                            selectedIndex = selectedIndex2;
                        }
                        // Keeps startIndex at the lowest real index, so a backward page lowers it.
                        DynamicMediaViewer.this.startIndex = Math.min(firstMediaIndex, DynamicMediaViewer.this.startIndex);
                        Iterator it = mediaList.iterator();
                        while (it.hasNext()) {
                            Media media = (Media) it.next();
                            // Indices inside the list replace placeholders; the rest are appended
                            // in the order returned.
                            if (media.getIndex() < DynamicMediaViewer.this.mediaAdapter.getItemCount()) {
                                DynamicMediaViewer.this.mediaAdapter.setItem(media.getIndex(), media);
                            } else {
                                DynamicMediaViewer.this.mediaAdapter.add(media);
                            }
                        }
                        // When the subclass count reaches the server total, totalCount is clamped
                        // to the list size, which stops forward loading. If startIndex is also 0,
                        // no earlier page remains and the subscription is cancelled.
                        if (DynamicMediaViewer.this.getLoadedCount(Collections.unmodifiableList(DynamicMediaViewer.this.mediaAdapter.items)) >= mediaPage.getTotalCount()) {
                            if (DynamicMediaViewer.this.startIndex == 0) {
                                DynamicMediaViewer.this.pageSubscription.unsubscribe();
                            }
                            DynamicMediaViewer.this.mediaAdapter.totalCount = Collections.unmodifiableList(DynamicMediaViewer.this.mediaAdapter.items).size();
                        }
                        DynamicMediaViewer.this.refreshViews();
                        // Either jump to the new selection, or, if the current position falls
                        // inside the returned range, refresh its details and rerun
                        // onPositionChanged so a further load can start.
                        if (selectedIndex != selectedIndex2) {
                            DynamicMediaViewer.this.mediaPager.setCurrentIndex(selectedIndex);
                        } else if (firstMediaIndex <= selectedIndex2 && selectedIndex2 <= mediaList.get(mediaList.size() - 1).getIndex()) {
                            DynamicMediaViewer.this.mediaDetailsView.setMedia(DynamicMediaViewer.this.mediaAdapter.getMedia(selectedIndex2));
                            DynamicMediaViewer.this.onPositionChanged(selectedIndex2);
                        }
                        DynamicMediaViewer.this.mediaAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public final void onError(Throwable e) {
                    // Only an INVALID_PARAMETER result closes the viewer and opens the factory
                    // intent; other errors only hide the loading dialog.
                    DynamicMediaViewer.this.hideLoadingDialog();
                    if ((e instanceof ApiException) && ((ApiException) e).getResultCode().getIntCode() == ApiResultCode.INVALID_PARAMETER.getIntCode()) {
                        ToastUtils.showToast(R.string.invalid_media_request, Toast.LENGTH_LONG);
                        DynamicMediaViewer.this.finish();
                        DynamicMediaViewer.this.startActivity(IntentFactory.getInstance().createIntent(DynamicMediaViewer.this));
                    }
                }
            });
        }
    }

    /**
     * Counts the media the subclass treats as loaded; this is compared with the page's total count
     * to decide when loading is complete.
     */
    protected abstract int getLoadedCount(List<Media> loadedMedia);
}
