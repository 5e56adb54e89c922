package com.dalrolio.android.ui.activities.businesspage.newbizpage;

import com.dalrolio.android.businesspage.ui.newbizpage.bizsummary.BizSummaryComponent;
import com.dalrolio.android.businesspage.ui.newbizpage.reviews.ReviewsComponent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessPhotoRequest;
import com.dalrolio.android.appdata.webrequests.PhotoRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.componenthost.ComponentHost;
import com.dalrolio.android.lifecycle.LifecycleManager;
import com.dalrolio.android.model.app.BusinessViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.ActivityCheckInOffer;
import com.dalrolio.android.ui.activities.ActivityQuickTip;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.componentcommunication.ComponentCommunication;
import com.dalrolio.android.ui.activities.checkin.CheckInIntents;
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource;
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewer;
import com.dalrolio.android.ui.dialogs.CheckInOfferDialog;
import com.dalrolio.android.ui.panels.businesspage.BusinessPagePanels;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.ConfigurationProvider;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.util.timer.Timer;
import com.dalrolio.android.utils.ActivityLauncher;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The business page's behaviour: it gets the business the page shows (ComponentLoader loads it),
 * shows its header and menu, and answers the page's buttons, menu and photo carousel. A business
 * that can't be loaded for want of a connection offers the Wi-Fi settings; one the API refuses
 * closes the page with the API's message.
 */
public class BusinessPagePresenter implements BasePresenter, ComponentCommunication, CheckInOfferDialog.Listener {
    /** The place the page's collection dialog reports it was opened from. */
    static final String COLLECTION_SOURCE = "biz_page";
    /** How many of the business's photos the carousel loads; the photo viewer loads the rest. */
    static final int CAROUSEL_PHOTOS = 5;
    /** The photo viewer's first page after the carousel's photos. */
    static final int VIEWER_PAGE = 20;

    private final BusinessPageContract.BusinessPageView view;
    private final BusinessViewModel viewModel;
    private final Lifecycle lifecycle;
    private final ComponentHost componentHost;
    private final ConfigurationProvider configurationProvider;
    private final Observable<ActivityLauncher.ActivityResult> activityResults;
    private final Timer timer;
    private final BusinessPagePanels panels;
    private final Activity activity;
    private final ResourceProvider resourceProvider;
    private final LifecycleManager lifecycleManager;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private YelpBusiness business;
    private ReviewsComponent reviewsComponent;
    private int photoCount;
    private final ArrayList<Photo> photos = new ArrayList<>();
    private boolean headerCollapsed;

    public BusinessPagePresenter(BusinessPageContract.BusinessPageView view, BusinessViewModel viewModel,
            Lifecycle lifecycle, ComponentHost componentHost, ConfigurationProvider configurationProvider,
            Observable<ActivityLauncher.ActivityResult> activityResults, Timer timer, BusinessPagePanels panels,
            Activity activity, ResourceProvider resourceProvider, LifecycleManager lifecycleManager) {
        this.view = view;
        this.viewModel = viewModel;
        this.lifecycle = lifecycle;
        this.componentHost = componentHost;
        this.configurationProvider = configurationProvider;
        this.activityResults = activityResults;
        this.timer = timer;
        this.panels = panels;
        this.activity = activity;
        this.resourceProvider = resourceProvider;
        this.lifecycleManager = lifecycleManager;
    }

    /** The base activity hands over the saved state; the page keeps its own in the view model. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onCreate() {
        lifecycleManager.addListener(new LifecycleManager.Listener() {
            @Override
            public void onPause() {
                view.stopAutoScroll();
            }

            @Override
            public void onDestroy() {
                subscriptions.clear();
            }
        });
        // A review or tip written from the page changes what it shows: the reviews load again. A
        // log-in asked for by the collection items (1010) opens the collections once signed in.
        subscriptions.add(activityResults.subscribe(result -> {
            if (result.resultCode == Activity.RESULT_OK && business != null && result.requestCode == 1010) {
                view.showAddToCollection(business, COLLECTION_SOURCE);
            } else if (result.resultCode == Activity.RESULT_OK && business != null) {
                loadReviews();
            }
        }));
    }

    public void onResume() {
        if (business != null && photoCount > 1 && !headerCollapsed) {
            view.startAutoScroll();
        }
    }

    /** The business the page shows, as its intent names it. */
    public String getBusinessId() {
        return viewModel.getBusinessId();
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    /** The business arrived: its header and menu show and the shimmer goes. */
    public void onBusinessLoaded(YelpBusiness business) {
        this.business = business;
        if (timer != null) {
            timer.stop();
        }
        view.initHeader(business);
        view.hideShimmer();
        view.setMenuState(false, false, true);
        view.hideSeeAll();
        view.hideMediaCount();
        // Below the header: the business's summary (reviews, hours), then its reviews.
        BizSummaryComponent summary = new BizSummaryComponent(business);
        reviewsComponent = new ReviewsComponent(business.getId());
        summary.reviewsComponent = reviewsComponent;
        componentHost.addItem(summary);
        componentHost.addItem(reviewsComponent);
        reviewsComponent.load();
        // A business that takes messages offers its call to action (request a quote) at the bottom.
        if (business.getMessagingCallToAction() != null) {
            view.showRaqButton(business, business.getMessagingCallToAction().title);
        }
        // A business with a photo has its first photos in the carousel; one without has none.
        if (!TextUtils.isEmpty(business.getPhotoUrl())) {
            new BusinessPhotoRequest(business.getId(), 0, CAROUSEL_PHOTOS, new PhotoRequest.PhotoCallback() {
                @Override
                public void onSuccess(ArrayList<Photo> loaded, int total, int offset) {
                    onPhotosLoaded(loaded, total);
                }

                // The carousel stays without photos.
                @Override
                public void onError(ApiRequest<?, ?, ?> request, YelpException exception) {
                }
            }).execute();
        }
    }

    /** The carousel's photos arrived: they show, counted against all the business's photos. */
    void onPhotosLoaded(ArrayList<Photo> loaded, int total) {
        photos.addAll(loaded);
        photoCount = total;
        view.addBusinessPhotos(loaded);
        view.setMediaCount(1, total);
        if (photoCount > 1 && !headerCollapsed && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            view.startAutoScroll();
        }
    }

    /**
     * The business couldn't be loaded: without a connection the page offers the Wi-Fi settings;
     * an answer of the API that refuses it shows the API's message and closes the page.
     */
    public void onBusinessLoadFailed(Throwable error) {
        view.hideShimmer();
        YelpException exception = YelpException.from(error);
        int code = exception.getErrorCode();
        if (code == YelpException.ERROR_CANNOT_CONNECT_TO_HOST || code == YelpException.ERROR_NOT_CONNECTED_TO_INTERNET) {
            view.showWifiSnackbar();
        } else {
            ToastUtils.showToast(exception.getMessage(activity), Toast.LENGTH_LONG);
            view.close();
        }
    }

    public void onHeaderCollapsed() {
        headerCollapsed = true;
        view.stopAutoScroll();
    }

    public void onHeaderExpanded() {
        headerCollapsed = false;
    }

    public void onPhotoSelected(int position) {
        view.setMediaCount(position + 1, photoCount);
    }

    /** The user took over the carousel: it stops turning by itself. */
    public void onPhotoDragStarted() {
        view.stopAutoScroll();
    }

    public void onScrolled(int firstVisiblePosition) {
        if (firstVisiblePosition > 0) {
            view.showStickyLayout(true);
        } else {
            view.hideStickyLayout();
        }
    }

    public void onAddedToCollection(Collection collection) {
        view.showCollectionAdded(collection);
    }

    // The page shows nothing for a removal (the view offers no message for it).
    public void onRemovedFromCollection(Collection collection) {
    }

    public void onViewCollectionClicked(Collection collection) {
        if (!TextUtils.isEmpty(collection.getShareUrl())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(collection.getShareUrl())));
        }
    }

    public void onShareClicked() {
        if (business != null && !TextUtils.isEmpty(business.getUrl())) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, business.getName())
                    .putExtra(Intent.EXTRA_TEXT, business.getUrl());
            activity.startActivity(Intent.createChooser(share, null));
        }
    }

    public void onCheckInClicked() {
        if (business != null) {
            activity.startActivityForResult(CheckInIntents.instance().createAddCheckInIntent(activity, business), 1018);
        }
    }

    /** The menu's write-a-review opens the review flow on its write-a-review screen. */
    public void onWriteReviewClicked() {
        if (business != null) {
            activity.startActivityForResult(com.dalrolio.android.ui.activities.reviews.WarFlowRouter.INSTANCE
                    .createWriteReviewIntent(activity, business.getId(),
                            com.dalrolio.android.model.reviews.enums.ReviewSource.BizPageMenu.getSourceName(), null,
                            com.dalrolio.android.model.reviews.app.WarToast.NO_TOAST, null, null), 1018);
        }
    }

    /** The write-review item is ready; it keeps its title. */
    public void onWriteReviewItemPrepared() {
    }

    public void onAddMediaClicked() {
        if (business != null) {
            activity.startActivity(com.dalrolio.android.ui.activities.addphoto.ActivityAddBusinessPhoto
                    .createIntent(business.getId(), false, true));
        }
    }

    public void onTipClicked() {
        if (business != null) {
            activity.startActivityForResult(ActivityQuickTip.intentForBiz(activity, business), 1018);
        }
    }

    public void onEditBusinessClicked() {
        if (business != null) {
            activity.startActivity(com.dalrolio.android.ui.activities.mutatebiz.EditBusiness.intentToEdit(activity, business));
        }
    }

    public void onSaveBusinessClicked() {
        onAddToCollectionClicked();
    }

    public void onBookmarkClicked() {
        onAddToCollectionClicked();
    }

    /** Signed out, the log-in comes first, asked for to keep the bookmark. */
    public void onAddToCollectionClicked() {
        if (business != null && !AppData.instance().getLoginManager().isLoggedIn()) {
            activity.startActivityForResult(LoginIntents.intentForLogin(activity, R.string.add_bookmark), 1010);
        } else if (business != null) {
            view.showAddToCollection(business, COLLECTION_SOURCE);
        }
    }

    public void onCallClicked() {
        if (business != null && !TextUtils.isEmpty(business.getPhone())) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + business.getPhone())));
        }
    }

    // Nothing shows the sticky offer banner (showStickyBanner) whose button calls this.
    public void onStickyButtonClicked() {
    }

    public void onRequestQuoteClicked() {
        if (business != null) {
            activity.startActivity(com.dalrolio.android.ui.activities.messaging.ActivityMTBDelegate
                    .createIntent(activity, business.getId(), com.dalrolio.android.model.enums.MessageTheBusinessSource.BUSINESS_STICKY, null, null));
        }
    }

    public void onConnectWifiClicked() {
        view.openWifiSettings();
    }

    /** The page's reviews load again (its reviews component, when it shows). */
    public void loadReviews() {
        if (reviewsComponent != null) {
            reviewsComponent.load();
        }
    }

    // The page has no feed; nothing asks the view to load one.
    public void loadFeed() {
    }

    /**
     * A carousel photo was tapped: the photo viewer opens on it with the carousel's photos and
     * loads the business's other photos after them.
     */
    public void openPhoto(String photoId, int position, MediaViewerSource source, Bundle transition) {
        if (business != null) {
            activity.startActivity(PhotoViewer.createPhotoViewerIntent(activity, business,
                    new BusinessPhotoRequest(business.getId(), photos.size(), VIEWER_PAGE), new ArrayList<>(photos),
                    position), transition);
        }
    }

    public void openPhotoWithoutTransition(String photoId, MediaViewerSource source) {
        int position = 0;
        for (int i = 0; i < photos.size(); i++) {
            if (TextUtils.equals(photos.get(i).getId(), photoId)) {
                position = i;
            }
        }
        openPhoto(photoId, position, source, null);
    }

    /** The check-in offer dialog's offer was tapped: its screen opens. */
    @Override
    public void onCheckInOfferClicked(Offer offer) {
        if (business != null) {
            activity.startActivityForResult(ActivityCheckInOffer.createIntent(activity, offer, business), 1018);
        }
    }
}
