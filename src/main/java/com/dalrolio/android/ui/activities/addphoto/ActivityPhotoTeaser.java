/*
 * Shows a business's media after the user adds photos, merging the photos passed in the launching
 * intent with media pages loaded by the base list class. handleIntent runs on create and on every
 * new intent. It clears the repository's media state and the media cache, resets paging, builds a
 * fresh PhotoTeaserAdapter with add-more and decline listeners, starts loading if that adapter is
 * empty, and subscribes to the business. isMediaAlreadyAdded turns the local photo paths into a
 * cached set of uploaded media ids, so loaded media can be matched against them. Back and the done
 * item both leave through finishWithResult, which can reopen the business page.
 */
package com.dalrolio.android.ui.activities.addphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.api.ApiError;
import com.dalrolio.android.api.ApiResponse;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.analytics.iris.Iri;
import kotlin.Lazy;
import com.dalrolio.android.mediacache.MediaCache;
import com.dalrolio.android.model.network.MediaPage;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.photoviewer.network.Photo;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.phototeaser.AddMoreClickListener;
import com.dalrolio.android.phototeaser.BusinessSubscriber;
import com.dalrolio.android.phototeaser.PhotoTeaserAdapter;
import com.dalrolio.android.styleguide.widgets.StarsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class ActivityPhotoTeaser extends ActivityYelpHopScotchMediaList {
    public static final int NO_VALUE = 0;
    public View emptyView;
    public final Lazy<MediaCache> mediaCache = KoinJavaComponent.inject(MediaCache.class);
    /**
     * Read from the "posted_media" extra, defaulting to 0, and passed on to the business page
     * intent.
     */
    public int postedMediaCount;
    /**
     * Cached ids for the current photos; null means not yet computed, and handleIntent sets it
     * back to null on each intent.
     */
    public Set<String> photoPaths;
    public ArrayList<Photo> photos;
    public ImageView teaserImage;
    public StarsView ratingStars;
    public boolean showReviewPrompt;
    /**
     * Read from "finish_to_biz_page", defaulting to true; decides whether the done item is shown
     * and whether leaving opens the business page.
     */
    public boolean finishToBizPage;

    @Override
    public final void onLoadSuccess(ApiResponse<MediaPage> response, MediaPage result) {
        super.onLoadSuccess(response, result);
        if (this.emptyView != null) {
            // Shows the empty view only when this page brought no media.
            this.emptyView.setVisibility(result.getMedia().isEmpty() ? View.VISIBLE : View.GONE);
        }
        // When mediaCount equals this page's size (for example both 5), the list jumps to its last
        // row.
        if (this.mediaCount - result.getMedia().size() == 0) {
            this.mediaListView.setSelection(this.mediaListView.getCount() - 1);
        }
    }

    @Override
    public final boolean isMediaAlreadyAdded(Media media) {
        // Built once and then reused, so later calls cost only a set lookup.
        if (this.photoPaths == null) {
            ArrayList<Photo> loadedPhotos = this.photos;
            HashSet<String> paths = new HashSet<>(loadedPhotos.size());
            Iterator it = loadedPhotos.iterator();
            while (it.hasNext()) {
                Photo photo = (Photo) it.next();
                // Only the path part of each photo URI is kept as the lookup key.
                paths.add(Uri.parse(photo.getUri()).getPath());
            }
            this.photoPaths = AppData.instance().getDataRepository().getUploadedMediaIds(paths);
        }
        // A media item counts as added when its id is among the ids the repository returned for
        // the local photo paths.
        return this.photoPaths.contains(media.getId());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No up arrow; the screen is left through back or the done item, both of which go through
        // finishWithResult.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        handleIntent(getIntent());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The done item only appears when finishing leads back to the business page.
        if (this.finishToBizPage) {
            getMenuInflater().inflate(R.menu.done, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntentReceived(Intent intent) {
        super.onNewIntentReceived(intent);
        handleIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.done_button) {
            return super.onOptionsItemSelected(item);
        }
        finishWithResult();
        return true;
    }

    @Override
    public final Iri getIri() {
        return ViewIri.BusinessPhotoTeaser;
    }

    @Override
    public final Map<String, Object> getParametersForIri(Iri iriEvent) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", this.businessId);
        return params;
    }

    @Override
    public final void finish() {
        super.finish();
        // Every finish, including the one in finishWithResult, slides the screen out toward the
        // bottom.
        overridePendingTransition(R.anim.activity_keep, R.anim.slide_out_bottom);
    }

    @Override
    public final void onLoadError(ApiResponse<MediaPage> apiResponse, ApiError apiError) {
        // Stops the loading indicator before the error derived from the ApiError replaces the
        // list.
        disableLoading();
        populateError(ErrorType.getTypeFromException(apiError));
    }

    @Override
    public final void onBackPressed() {
        // Back never just closes the screen; it logs the finish and may open the business page
        // first.
        finishWithResult();
    }

    public final void handleIntent(Intent intent) {
        // State is cleared before the new adapter is built, so media and paging from an earlier
        // intent do not carry over.
        AppData.instance().getDataRepository().resetMediaState();
        this.mediaCache.getValue().invalidate();
        this.mediaCount = 0;
        this.pageIndex = 0;
        this.photoPaths = null;
        String businessId = intent.getStringExtra("business_id");
        this.businessId = businessId;
        this.finishToBizPage = intent.getBooleanExtra("finish_to_biz_page", true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", businessId);
        // The same params map, holding the business id under "id", is shared by both listeners and
        // the extra Iri pair.
        AddMoreClickListener addMoreListener = new AddMoreClickListener(this, EventIri.BusinessPhotoAddMore, params);
        PhotoTeaserAdapter.DeclineClickListener gotoIri = new PhotoTeaserAdapter.DeclineClickListener(EventIri.BusinessPhotoDeclineToAddMore, params, businessId);
        Pair<Iri, Map<String, Object>> additionalIri = Pair.create(EventIri.BusinessPhotoDeclineToAddMore, params);
        this.mediaAdapter = new PhotoTeaserAdapter(this, gotoIri, addMoreListener, additionalIri);
        // A new adapter with nothing in it triggers a loading dialog and the first page load.
        if (this.mediaAdapter.isEmpty()) {
            showLoadingDialog();
            loadMedia();
        }
        this.mediaListView.setAdapter(this.mediaAdapter);
        this.mediaListView.setItemsCanFocus(true);
        this.mediaListView.initialize();
        // Fetches the full business, which is delivered to a BusinessSubscriber bound to this
        // activity.
        subscribe(AppData.instance().getDataRepository().getBusiness(businessId, BusinessFormatMode.FULL), new BusinessSubscriber(this));
        this.photos = new ArrayList<>();
        this.postedMediaCount = intent.getIntExtra("posted_media", 0);
        if (intent.hasExtra("images")) {
            this.photos.addAll((ArrayList<Photo>) intent.getSerializableExtra("images"));
            // Give every photo without a local id a fresh one
            for (Photo photo : this.photos) {
                // Photos with a null or empty localId get a random UUID, so every photo in the
                // list carries one.
                if (TextUtils.isEmpty(photo.localId)) {
                    photo.localId = UUID.randomUUID().toString();
                }
            }
            this.mediaAdapter.addPhotos(this.photos);
            this.mediaAdapter.rebuildItems();
            // If the adapter holds no photos after adding them, the screen closes at once through
            // finishWithResult.
            if (this.mediaAdapter.getPhotoCount() == 0) {
                finishWithResult();
            } else if (this.showReviewPrompt) {
                // With posted media the review prompt metric is sent; without any, the empty view
                // is hidden instead.
                if (this.postedMediaCount > 0) {
                    AppData.instance().getMetricsManager().sendEvent(EventIri.BusinessPhotoTeaserReviewPrompt);
                } else {
                    this.emptyView.setVisibility(View.GONE);
                }
            }
            // The items are rebuilt again after the branches above, the list is refreshed, and it
            // scrolls to the last row.
            this.mediaAdapter.rebuildItems();
            this.mediaAdapter.notifyDataSetChanged();
            this.mediaListView.setSelection(this.mediaListView.getCount() - 1);
        }
    }

    public final void finishWithResult() {
        // The finish event is logged with the business id on every exit, whatever the value of
        // finishToBizPage.
        AppData.logEvent(EventIri.BusinessPhotoFinish, "id", this.businessId);
        if (this.finishToBizPage) {
            startActivity(BusinessIntentFactory.instance().createIntent(this, this.businessId, this.postedMediaCount));
        }
        finish();
    }
}
