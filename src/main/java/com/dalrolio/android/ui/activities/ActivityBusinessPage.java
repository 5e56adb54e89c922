/*
 * Shows one business and lets the user act on it. The business comes from the launching intent: a
 * check-in copy first, then a full business copy, then an id that starts a BusinessRequest, and
 * finally the last viewed business stored in the database. populateFields and
 * populateBusinessGeneralInfo then fill the panels and rebuild the notification list from
 * mBusiness and mCheckIn. Actions such as bookmark, tip, photo, review and check-in first check
 * the login state; when a login round trip is needed, onActivityResult uses the request code to
 * retry the action. In-flight requests are kept across configuration changes and get their
 * callbacks back. A broadcast receiver updates the reservation button whenever a
 * ReservationMadeEvent arrives.
 */
package com.dalrolio.android.ui.activities;

import com.dalrolio.android.support.YelpActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.AddBookmarkRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessPhotoRequest;
import com.dalrolio.android.appdata.webrequests.BusinessRequest;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequest;
import com.dalrolio.android.appdata.webrequests.CancelReservationRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.appdata.webrequests.PhotoRequest;
import com.dalrolio.android.appdata.webrequests.RemoveBookmarkRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.UserDealsRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.database.AdapterRecentlyViewedBusinesses;
import com.dalrolio.android.database.Database;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.YelpBookmark;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.services.share.BusinessShareFormatter;
import com.dalrolio.android.services.DealShareFormatter;
import com.dalrolio.android.services.HttpRequestWrapped;
import com.dalrolio.android.services.SharingUtilities;
import com.dalrolio.android.ui.activities.deals.ActivityDealDetail;
import com.dalrolio.android.ui.activities.deals.ActivityDealRedemption;
import com.dalrolio.android.ui.activities.mutatebiz.EditBusiness;
import com.dalrolio.android.ui.activities.opentable.FindReservation;
import com.dalrolio.android.ui.activities.opentable.OpentableDialogs;
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewer;
import com.dalrolio.android.ui.activities.reviewpage.ActivityReviewPage;
import com.dalrolio.android.ui.activities.ActivityQuickTip;
import com.dalrolio.android.ui.panels.businesspage.ButtonsPanel;
import com.dalrolio.android.ui.panels.businesspage.DealCell;
import com.dalrolio.android.ui.panels.businesspage.DefaultNotificationAdapter;
import com.dalrolio.android.ui.panels.businesspage.NotificationList;
import com.dalrolio.android.ui.panels.businesspage.PanelBusinessPageAnnouncement;
import com.dalrolio.android.ui.panels.businesspage.PanelBusinessPageHeader;
import com.dalrolio.android.ui.panels.businesspage.PanelBusinessPageHours;
import com.dalrolio.android.ui.panels.businesspage.PanelBusinessPagePhotos;
import com.dalrolio.android.ui.panels.businesspage.PanelBusinessPageReviews;
import com.dalrolio.android.ui.panels.businesspage.PanelBusinessPageReviewsAndDetails;
import com.dalrolio.android.ui.panels.businesspage.PanelLabelValue;
import com.dalrolio.android.ui.panels.businesspage.PanelMoreInfo;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.ui.util.DealPurchaseAdapter;
import com.dalrolio.android.ui.util.ImageInputHelper;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.NavigationUtil;
import com.dalrolio.android.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.client.HttpClient;

/**
 * The page showing a business and its information.
 */
public class ActivityBusinessPage extends YelpActivity implements BusinessRequest.Callback,
    PanelBusinessPageAnnouncement.IPanelBusinessPageAnnouncement, ImageInputHelper.ImageProcessingCallback,
    ResultlessApiRequest.ResultlessCallback, ResultApiRequest.ResultCallback<YelpBookmark> {
    /**
     * Log tag used for the recovery, error and result messages written by this activity.
     */
    private static final String TAG = "ActivityBusinessPage";

    // keys to store temporary values
    final static String KEY_BIZ_ID = "business_id";
    /**
     * Extra holding a CharSequence that is shown as a generic notification each time general info
     * is populated; addNotificationText sets it.
     */
    final static String KEY_NOTIFICATION = "notification";
    /**
     * Saved-state key for the deal held by mPurchasesAdapter, so the certificate chooser's deal
     * survives recreation; it is restored only when non-null.
     */
    private static final String KEY_DLG_DEAL = "purchase dialog deal";
    /**
     * Extra key the photo panel fills with the clicked photo's index when it fires the pending
     * result created in buildUI.
     */
    private static final String KEY_INDEX = "index";

    /**
     * Options menu ids. onPrepareOptionsMenu adds items for map, call and share;
     * onOptionsItemSelected dispatches all six ids and passes anything else to the superclass.
     */
    private static final int MENUITEM_MAP = 800;
    private static final int MENUITEM_CALL = 801;
    private static final int MENUITEM_SHARE = 802;
    private static final int MENUITEM_PHOTO = 803;
    private static final int MENUITEM_TIP = 804;
    private static final int MENUITEM_CHECKIN = 805;

    /**
     * Ids passed to showDialog and built in onCreateDialog. They share one id space with the
     * string resource ids that are also used as dialog ids there (cancel reservation, share deal).
     */
    private static final int INFO_DIALOG_ID = 712;
    private static final int SHAREBUSINESS_DIALOG_ID = 708;
    private static final int PHOTOADDCAPTION_DIALOG_ID = 709;
    private static final int PHOTOUPLOADEDOK_DIALOG_ID = 711;
    /**
     * Shown to a logged-in but unconfirmed user; onCreateDialog maps each of these to the matching
     * ACTIVITY_REQUESTID_LOGIN_FOR_* code and login message.
     */
    private static final int DLG_ID_CONFIRMYELPACCOUNT_ADD_PHOTO = 713;
    private static final int DLG_ID_CONFIRMYELPACCOUNT_ADD_BOOKMARK = 714;
    private static final int DLG_ID_CONFIRMYELPACCOUNT_REMOVE_BOOKMARK = 715;
    private static final int DLG_ID_CONFIRMYELPACCOUNT_DRAFT_REVIEW = 716;
    private static final int DLG_ID_CONFIRMYELPACCOUNT_ADD_TIP = 717;
    /**
     * Dialog whose creation and preparation are both delegated to mOpentableDialogHandler.
     */
    private static final int DLG_ID_OPENTABLE_SUCKAGE = 718;
    /**
     * Id handed to showYesNoDialog after a photo upload; onYesNoDialogSelection reopens the photo
     * source menu when the answer is yes.
     */
    private static final int DLG_ID_ADD_ANOTHER_PHOTO = 723;

    /**
     * Request codes for the login activity. On RESULT_OK, onActivityResult checks both login and
     * confirmation again before retrying the action the user first chose.
     */
    private static final int ACTIVITY_REQUESTID_LOGIN_FOR_ADD_PHOTO = 710;
    private static final int ACTIVITY_REQUESTID_LOGIN_FOR_ADD_BOOKMARK = 750;
    private static final int ACTIVITY_REQUESTID_LOGIN_FOR_REMOVE_BOOKMARK = 751;
    private static final int ACTIVITY_REQUESTID_LOGIN_FOR_DRAFT_REVIEW = 752;
    private static final int ACTIVITY_REQUESTID_LOGIN_FOR_TIP = 753;
    /**
     * Request code of the pending results created for each redeemable-deal notification; the
     * result starts a UserDealsRequest for that deal.
     */
    private static final int ACTIVITY_REQUESTID_CLICK_DEAL_REDEEM = 754;

    /**
     * The check-in activity returns its YelpCheckIn under the "check_in" extra, which replaces
     * mCheckIn and the dialog notification queue.
     */
    private static final int ACTIVITY_CHECK_IN = 807;
    /**
     * Used when a check-in needs login first; a confirmed login then starts the check-in activity
     * under ACTIVITY_CHECK_IN.
     */
    private static final int ACTIVITY_CHECK_IN_LOGIN = 810;
    /**
     * Each queued dialog notification intent starts with this code, and its result pops the queue
     * head and shows the next one.
     */
    private static final int ACTIVITY_DLG_DISPLAY = 809;

    /**
     * Request code for the add-photo activity, started from either context menu entry; its result
     * may carry a refreshed business.
     */
    private static final int ACTIVITY_ADD_PHOTO = 825;

    /**
     * Extra that indicates that the business page should launch with actively showing an offer.
     */
    public static final String EXTRA_SHOW_OFFER = "show_offer_on_biz_page_launch";

    /**
     * When a launching intent carries a deal under this key, populateBusinessGeneralInfo adds a
     * share-deal notification for it.
     */
    public static final String EXTRA_PURCHASED_DEAL = ActivityBusinessPage.class.getName()+".deal_purchased";

    /**
     * Boolean extra, true by default; false keeps populateFields from adding the business to the
     * recently viewed list.
     */
    public static final String EXTRA_COUNT_RECENTS = ActivityBusinessPage.class.getSimpleName()+".from_recents";

    /**
     * The photo viewer returns its photo list under this code, and that list replaces the
     * business's photos in place.
     */
    private static final int REQUEST_CODE_PHOTO_VIEWER_LAUNCHED = 900;

    /**
     * Pending-result codes given to the photo panel: one for a single photo click (index in
     * KEY_INDEX), one for the "more photos" link.
     */
    private static final int REQUEST_CODE_CLICK_PHOTO = 901, REQUEST_CODE_CLICK_MORE_PHOTOS = 902;

    /**
     * Set by onAnnouncementExpanded, saved in the instance state and passed back to the
     * announcement panel on each populate, so the expanded state survives recreation.
     */
    private boolean mAnnouncementExpanded = false;

    // data values
    String mBizId;
    /**
     * The business on screen. It is null until handleIntent or a BusinessRequest resolves it, and
     * most click handlers dereference it without a check.
     */
    YelpBusiness mBusiness;
    /**
     * Latest check-in, taken from the intent or from the check-in activity's result; it drives the
     * check-in notifications and validateTopUser.
     */
    private YelpCheckIn mCheckIn;
    /**
     * Cleared by handleIntent so that onResume runs one full populate for each new intent;
     * populateFields sets it again.
     */
    private boolean mPopulatedOnce;

    // data storage for dialogs
    private CharSequence mDlgInfoTitle;
    /**
     * Title and message for INFO_DIALOG_ID. They are kept in fields because the dialog is built
     * later in onCreateDialog; a null value is saved as an empty string.
     */
    private CharSequence mDlgInfoMessage;
    /**
     * Queue of intents to show one at a time, the head first; the head is removed only when its
     * activity returns under ACTIVITY_DLG_DISPLAY.
     */
    private ArrayList<Intent> mDlgNotifications;

    /**
     * Request code for the check-in offer redemption screen; its result may remove or replace the
     * offer.
     */
    private static final int ACTIVITY_OFFER = 815;

    // requests
    private BusinessRequest mBizRequest;
    /**
     * Fetches the user's deals for the deal being redeemed. It is kept across recreation, and the
     * loading dialog is re-shown if it is still fetching.
     */
    private UserDealsRequest mPurchasesRequest;
    /**
     * The bookmark add or remove request currently assigned; its concrete type decides the loading
     * title and which callback path finishes it.
     */
    private ApiRequest<Void,?,?> mBookmarkRequest;
    /**
     * Builds, prepares and reports errors for the reservation dialog under
     * DLG_ID_OPENTABLE_SUCKAGE.
     */
    private OpentableDialogs mOpentableDialogHandler;
    /**
     * Registered with ReservationMadeEvent.FILTER in onCreate and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private BroadcastReceiver mReceiver;

    // UI
    private View mEditButton;
    /**
     * Holds the tip, photo, bookmark, review and check-in buttons. Buttons are disabled while a
     * bookmark request runs and enabled again on success or error.
     */
    private ButtonsPanel mActionButtons;
    private DefaultNotificationAdapter mNotifications;
    private PanelBusinessPageHeader mPanelHeader;
    private PanelBusinessPageAnnouncement mPanelAnnouncement;
    private TextView mYelpPage, mReservationButton;
    private LinearLayout mPanelAddress;
    private PanelLabelValue mPanelPhone;
    private PanelBusinessPageReviews mReviewTeaser;
    private PanelBusinessPageReviewsAndDetails mPanelReviewsAndDetails;
    private GenericTitlebar mTitlebar;
    /**
     * Looked up from its stub only when the business has a deal, so it stays null otherwise;
     * onDestroy checks for that before cleanup.
     */
    private DealCell mDeals;

    // managers and utilities
    MetricsManager mMetrics;
    /**
     * Taken from AppData in onCreate. Actions ask isLoggedIn first and isConfirmed second,
     * choosing between login, a confirm-account dialog, or going ahead.
     */
    LoginManager mLoginManager;
    /**
     * Handles the deal fetch started by a redeemable-deal click. It finds the deal whose id equals
     * mDealToRedeem; a single purchase opens redemption directly, and any other count opens a
     * chooser of purchases.
     */
    private UserDealsRequest.UserDealsCallback mPurchasesCallback = new UserDealsRequest.UserDealsCallback() {

        @Override
        public void onError(ApiRequest<?,?,?> request, YelpException e) {
            // The loading dialog was shown before the request started, so it is hidden on failure
            // as well as on success.
            hideLoadingDialog();
            Toast.makeText(ActivityBusinessPage.this, R.string.redeem_failed, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(ArrayList<YelpDeal> deals) {
            hideLoadingDialog();
            for (YelpDeal deal : deals) {
                if (mDealToRedeem.equals(deal.getId())) {
                    // For example, a deal with exactly one purchase goes straight to redemption. A
                    // deal with three purchases gets a three-row chooser, and so does a deal with
                    // zero purchases, which then shows an empty list.
                    if (deal.getPurchases().size() == 1) { // one certificate; just go there
                        Intent i = ActivityDealRedemption.intentForDeal(ActivityBusinessPage.this, deal, deal.getPurchases()
                                .get(0));
                        startActivityForResult(i, DEAL_REDEEM_REQUEST);
                    } else { // need to choose
                        // Storing the deal in the adapter also makes it part of the saved instance
                        // state under KEY_DLG_DEAL.
                        mPurchasesAdapter.setup(deal,true);
                        new AlertDialog.Builder(ActivityBusinessPage.this).setTitle(R.string.choose_deal_certificate)
                                .setAdapter(mPurchasesAdapter, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the tapped row, so the adapter's purchase at
                                        // that row is the certificate that gets redeemed.
                                        Intent i = ActivityDealRedemption.intentForDeal(ActivityBusinessPage.this, mPurchasesAdapter.getDeal(), mPurchasesAdapter.getItem(which));
                                        startActivityForResult(i, DEAL_REDEEM_REQUEST);
                                    }
                                }).show();
                    }
                }
            }
        }
    };
    /**
     * Id of the deal the user tapped to redeem; it is set just before mPurchasesRequest starts and
     * matched in mPurchasesCallback.
     */
    private String mDealToRedeem;
    /**
     * Set from the share-deal pending result just before showDialog(R.string.share_deal) builds
     * the sharing dialog from it.
     */
    private YelpDeal mSharingDeal;
    /**
     * Lists a deal's purchases for the certificate chooser; it is created in onCreate before the
     * saved deal is restored into it.
     */
    DealPurchaseAdapter mPurchasesAdapter;

    /** The Constant DEAL_REDEEM_BUTTON. */
    private static final int DEAL_REDEEM_BUTTON = R.string.redeem_your_yelp_deal_here;

    /**
     * A string resource id used as the request code for the redemption screen; on RESULT_OK the
     * deal is dropped once no usable purchases remain.
     */
    private static final int DEAL_REDEEM_REQUEST = R.string.redeeming;

    /**
     * A business in SHORT format is passed by id only, so this page fetches the full record.
     * Otherwise the whole parcel travels, with SINGLE_TOP so that an instance already on top
     * receives onNewIntent.
     */
    public static final Intent intentForBusiness(Context context, YelpBusiness business) {
        Intent intent;
        if (business.getFormatMode() == BusinessSearchRequest.FormatMode.SHORT) {
            intent = intentForBusiness(context, business.getId());
        } else {
            intent = new Intent(context, ActivityBusinessPage.class);
            intent.putExtra(YelpBusiness.EXTRA_BUSINESS, business);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    /**
     * The check-in takes precedence in handleIntent: its business becomes mBusiness and its
     * notifications fill the dialog queue.
     */
    public static final Intent intentForCheckIn(Context context, YelpCheckIn checkIn) {
        Intent intent = new Intent(context, ActivityBusinessPage.class);
        intent.putExtra(YelpCheckIn.class.getName(), checkIn);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * An id-only intent has no business data, so handleIntent starts a BusinessRequest and the
     * page fills in when it succeeds.
     */
    public static final Intent intentForBusiness(Context context, String businessId) {
        Intent intent = new Intent(context, ActivityBusinessPage.class);
        intent.putExtra(KEY_BIZ_ID, businessId);
        return intent;
    }

    /**
     * Returns the same intent so the call can be chained onto intentForBusiness or
     * intentForCheckIn.
     */
    public static final Intent addNotificationText(Intent intent, CharSequence text) {
        intent.putExtra(KEY_NOTIFICATION, text);
        return intent;
    }

    /**
     * The receiver and purchases adapter are created before any state is restored, because
     * restoring calls into the adapter. Either the saved bundle or the intent supplies the data,
     * and the retained requests are re-attached after setContentView. Panels are only found in
     * buildUI; filling them waits for onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mOpentableDialogHandler = new OpentableDialogs(DLG_ID_OPENTABLE_SUCKAGE);
        mReceiver = new ReservationBroadcastReceiver(this);
        registerReceiver(mReceiver, ReservationMadeEvent.FILTER);
        mPurchasesAdapter = new DealPurchaseAdapter();

        // Restoring from the bundle skips handleIntent, so no new business request starts; any
        // running one comes back through updateFromLastNonConfigurationInstance.
        if (savedInstanceState != null) {
            mDlgInfoTitle = savedInstanceState.getCharSequence("mDlgInfoTitle");
            mDlgInfoMessage = savedInstanceState.getCharSequence("mDlgInfoMessage");
            mBusiness = savedInstanceState.getParcelable(YelpBusiness.EXTRA_BUSINESS);
            mCheckIn = savedInstanceState.getParcelable(YelpCheckIn.class.getName());
            mDlgNotifications = savedInstanceState.getParcelableArrayList("mDlgNotifications");
            mAnnouncementExpanded = savedInstanceState.getBoolean("mAnnouncementExpanded");
            YelpDeal deal = savedInstanceState.getParcelable(KEY_DLG_DEAL);
            if (deal != null) {
                mPurchasesAdapter.setup(deal,true);
            }
        }else{
            // This may start a BusinessRequest or call finish() when no business can be found. It
            // only sets fields, because the views do not exist yet.
            handleIntent(getIntent());
            // Starts showing the first queued dialog notification, for example those taken from a
            // check-in in the intent.
            handleNextDialogNotification();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_businesspage);

        updateFromLastNonConfigurationInstance();

        AppData data = getAppData();
        mMetrics = data.getMetricsManager();
        mLoginManager = data.getLoginManager();

        // Must follow setContentView, since every panel here is found by id in the inflated
        // layout.
        buildUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A business request retained across recreation may still be running, so the loading state
        // is shown again for it.
        if (ApiRequest.is(mBizRequest, AsyncTask.Status.RUNNING)) {
            enableLoading(mBizRequest);
        }
        // This is where a business from the intent or the bundle first reaches the views. A
        // business loaded by request instead arrives through setBusiness.
        if(!mPopulatedOnce && mBusiness!=null){
            populateFields(true);
        }
    }

    /**
     * The array order (business, purchases, bookmark) is the same index order
     * updateFromLastNonConfigurationInstance reads back.
     */
    @Override
    public ApiRequest<?,?,?>[] onRetainCustomNonConfigurationInstance() {
        return new ApiRequest<?,?,?>[]{mBizRequest,mPurchasesRequest,mBookmarkRequest};
    }

    public void updateFromLastNonConfigurationInstance(){
        // Each request is cast back by position, so the retained array must keep exactly this
        // order and length.
        ApiRequest<?,?,?>[] requests = (ApiRequest<?,?,?>[]) getLastCustomNonConfigurationInstance();
        if(requests!=null){
            mBizRequest = (BusinessRequest) requests[0];
            mPurchasesRequest = (UserDealsRequest)requests[1];
            mBookmarkRequest = (ApiRequest<Void, ?, ?>)requests[2];

            if(mBizRequest!=null){
                // Re-points the callback at this new instance, so results of a request started
                // before recreation reach the live activity.
                mBizRequest.setCallback(this);
            }

            // The purchases loading dialog and callback come back only while the request is still
            // fetching.
            if(mPurchasesRequest!=null && mPurchasesRequest.isFetching()){
                showLoadingDialog();
                mPurchasesRequest.setCallback(mPurchasesCallback);
            }

            // Rebinds the bookmark request's callback and shows its loading dialog whenever such a
            // request is held.
            updateBookmarkLoadingState();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so later getIntent reads in populateBusinessGeneralInfo and
        // setBusiness see the new extras; handleIntent clears mPopulatedOnce so onResume
        // repopulates.
        setIntent(intent);
        handleIntent(intent);
    }

    public void showNotification(DefaultNotificationAdapter.Type type, Object obj) {
        // Appends one (type, payload) pair and then sets the adapter on the list, which is found
        // by id together with its stub id.
        mNotifications.appendContents(Collections.singletonList(Pair.create(type, obj)));
        NotificationList notificationList = (NotificationList) findViewById(R.id.notifications_list,
                R.id.stub_notifications_list);
        notificationList.setAdapter(mNotifications);
    }

    private void handleIntent(Intent intent) {
        // State from a previous intent is cleared so it cannot leak into this one; mBizId is not
        // reset and is overwritten only on the id path.
        mPopulatedOnce = false;
        mBusiness = null;
        mCheckIn = null;

        //prefer checkin over business copy
        if (mBusiness == null) {
            // A check-in supplies both the business and the queue of dialog notifications built
            // from it.
            if (intent.hasExtra(YelpCheckIn.class.getName())) {
                mCheckIn = intent.getParcelableExtra(YelpCheckIn.class.getName());
                mBusiness = mCheckIn.getBusiness();
                mDlgNotifications = mCheckIn.getNotificationsList(this, true);
            } else if (intent.hasExtra(YelpBusiness.EXTRA_BUSINESS)) {
                mBusiness = intent.getParcelableExtra(YelpBusiness.EXTRA_BUSINESS);
            }
        }

        //then check for biz id!
        if(mBusiness==null){
            // The id comes from the extra or, failing that, from the data URI's query parameter of
            // the same name; a URI with business_id=abc yields "abc".
            mBizId = intent.getStringExtra(KEY_BIZ_ID);
            if(mBizId==null && intent.getData()!=null){
                mBizId = intent.getData().getQueryParameter(KEY_BIZ_ID);
            }
            // No second request starts while one is fetching; otherwise a fresh BusinessRequest
            // with this activity as callback is started.
            if(mBizId!=null && (mBizRequest==null || !mBizRequest.isFetching())){
                mBizRequest = new BusinessRequest(AppData.from(this).getHttpClient(),mBizId,this);
                mBizRequest.execute();
            }
        }

        //if we still have nothing...
        if (mBusiness == null && mBizId == null) {
            // check the recently viewed businesses -- if this isn't null, we recovered the previous selected item
            Log.w(TAG, "Business is null on ActivityBusinessPage startup, trying to recover from disk.");
            // Last resort when the intent has neither a business nor an id: reuse the most
            // recently viewed business stored in the database.
            mBusiness = getDatabase().getAdapterRecentlyViewedBusinesses().getLastViewedBusiness();
            if (mBusiness != null) { // hey, we recovered :)
                Log.w(TAG, "Business recovered from disk ok.");
            } else { // hey, we failed, die :(
                Log.w(TAG, "Business could not be recovered from disk.");
                // With no business and no id there is nothing to show.
                finish();
            }
        }
    }

    /**
     * Shows only the head of the queue; the ACTIVITY_DLG_DISPLAY result removes it and calls this
     * again, so the queue drains one at a time. An empty queue, or a null head, ends the chain.
     */
    private void handleNextDialogNotification() {
        if (mDlgNotifications != null && !mDlgNotifications.isEmpty() && mDlgNotifications.get(0) != null) {
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The head is read when the runnable runs, 100 ms after posting, not when it
                    // was scheduled.
                    Intent newIntent = mDlgNotifications.get(0);
                    startActivityForResult(newIntent, ACTIVITY_DLG_DISPLAY);
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mDeals) {
            mDeals.cleanUpState();
        }
        // Matches registerReceiver in onCreate; skipping it would leave a receiver holding this
        // destroyed activity.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null title and message are stored as empty strings; the restore path reads them back as
        // they were stored.
        outState.putCharSequence("mDlgInfoTitle", mDlgInfoTitle == null ? "" : mDlgInfoTitle);
        outState.putCharSequence("mDlgInfoMessage", mDlgInfoMessage == null ? "" : mDlgInfoMessage);
        outState.putParcelable(YelpBusiness.EXTRA_BUSINESS, mBusiness);
        outState.putParcelable(YelpCheckIn.class.getName(), mCheckIn);
        outState.putParcelableArrayList("mDlgNotifications", mDlgNotifications);
        outState.putBoolean("mAnnouncementExpanded", mAnnouncementExpanded);
        // May store null when no chooser deal was set; onCreate checks for null before restoring
        // it.
        outState.putParcelable(KEY_DLG_DEAL, mPurchasesAdapter.getDeal());
    }

    /**
     * Build the state-independent UI for the activity.
     */
    private void buildUI() {
        // The notification adapter must exist before any populate, since showNotification appends
        // to it.
        mNotifications = new DefaultNotificationAdapter(this);
        mTitlebar = (GenericTitlebar) findViewById(R.id.titlebar);
        mPanelHeader = (PanelBusinessPageHeader) findViewById(R.id.biz_header);
        mPanelAnnouncement = (PanelBusinessPageAnnouncement) findViewById(R.id.businesspage_announcement);
        mYelpPage = (TextView) findViewById(R.id.businesspage_yelp_uri);
        // The link label is the label_yelp_uri format filled with the site_name string.
        mYelpPage.setText(getString(R.string.label_yelp_uri, getText(R.string.site_name)));
        mEditButton = findViewById(R.id.edit_business);
        mPanelAddress = (LinearLayout) findViewById(R.id.businesspage_address);

        PanelLabelValue mapValue = (PanelLabelValue) mPanelAddress.findViewById(R.id.businesspage_map);
        // Tapping the address value opens the single-business map; the separate directions link
        // launches directions.
        mapValue.setValueOnClickListener(mMapListener);
        findViewById(R.id.directions_link).setOnClickListener(mDirectionsListener);

        mPanelPhone = (PanelLabelValue) findViewById(R.id.businesspage_phone);
        // Both the whole panel and its value view start a call, so a tap anywhere on the row
        // dials.
        mPanelPhone.setOnClickListener(mClickListenerCall);
        mPanelPhone.setValueOnClickListener(mClickListenerCall);

        mReviewTeaser = (PanelBusinessPageReviews) findViewById(R.id.panel_businesspage_review_teaser);
        mReviewTeaser.setOnClickListener(mClickListenerShowReviews);

        PanelBusinessPagePhotos panelPhoto = (PanelBusinessPagePhotos) findViewById(R.id.panel_businesspage_photos);
        // The photo panel fires these pending results, and they come back through onActivityResult
        // under the two REQUEST_CODE_CLICK_* codes; a photo click carries its index under
        // KEY_INDEX.
        panelPhoto.setOnPhotoSelectionIntent(KEY_INDEX, createPendingResult(REQUEST_CODE_CLICK_PHOTO, new Intent(),
                Intent.FLAG_ACTIVITY_NEW_TASK));
        panelPhoto.setOnMorePhotosClickedIntent(createPendingResult(REQUEST_CODE_CLICK_MORE_PHOTOS, new Intent(),
                Intent.FLAG_ACTIVITY_NEW_TASK));

        PanelBusinessPageHours panelHours = (PanelBusinessPageHours) findViewById(R.id.business_hours_panel);
        PanelMoreInfo panelMoreInfo = (PanelMoreInfo) findViewById(R.id.more_info);
        // Groups the photo, hours and more-info panels so populateFields fills them in one
        // populateDetails call.
        mPanelReviewsAndDetails = new PanelBusinessPageReviewsAndDetails(panelPhoto, panelHours, panelMoreInfo);

        mActionButtons = (ButtonsPanel) findViewById(R.id.buttons_panel);
        // Argument order is tip, photo, bookmark, review, check-in; swapping listeners would wire
        // buttons to the wrong actions.
        mActionButtons.setListeners(mClickListenerAddTip, mClickListenerAddPhoto, mClickListenerBookmark,
                mClickListenerDraftReview, mClickListenersCheckIn);
        // Needed for showAddPhotoMenu's openContextMenu and for onCreateContextMenu to recognise
        // the add-photo button.
        registerForContextMenu(mActionButtons.getAddPhotoButton());

        mReservationButton = (TextView) findViewById(R.id.open_table_button);
    }

    /**
     * Read in business information from the YelpBusiness we're working on and populate and
     * populateFields fields.
     */
    private void populateBusinessGeneralInfo() {
        // Clears first because the method runs again on every setBusiness, and the notifications
        // are rebuilt below in a fixed order. That order is: intent text, awarded offer, check-in
        // items, redeemable deals, share deal, reservation.
        mNotifications.clear();
        final YelpBusiness business = mBusiness;
        // With no business there is nothing to populate, so the activity closes.
        if (business == null) {
            Log.w(TAG, "Business instance was null in populate general info.");
            finish();
        } else {
            // Read from the current intent, so after onNewIntent the new intent's text is shown.
            CharSequence notification = getIntent().getCharSequenceExtra(KEY_NOTIFICATION);
            if (!TextUtils.isEmpty(notification)) {
                showNotification(DefaultNotificationAdapter.Type.GENERIC, notification);
            }

            mYelpPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    String title = context.getString(R.string.view_business_in_browser_title, business.getName());
                    // The analytic reads mBusiness at click time, while the title and URL use the
                    // business captured when the listener was set.
                    AppData.from(context).getMetricsManager().addMetric(new IriAnalytic(EventIri.BusinessOpenYelpURL, mBusiness.getYelpRequestId(), mBusiness.getId()));
                    context.startActivity(NavigationUtil.getBrowserIntent(context, Uri.parse(business.getYelpUrlNoSplash(context)), Html.fromHtml(title)));
                }
            });
            mEditButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = EditBusiness.intentToEdit(v.getContext(), business);
                    startActivity(intent);
                }
            });

            // Setup notifications
            // 1) Award
            final Offer offer = business.getCheckInOffer();
            // Only an awarded offer gets this notification; tapping it opens the offer redemption
            // screen under ACTIVITY_OFFER.
            if (offer != null && offer.isAwarded()) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCheckInOfferRedemption();
                    }
                };
                showNotification(DefaultNotificationAdapter.Type.OFFER_AWARDED, Pair.create(offer, clickListener));
            }

            // 2) Checkin
            if (null != mCheckIn) {
                // Adds the check-in, friends, offer tease and leaderboard notifications, each only
                // when its own condition holds.
                setupCheckinConfirmation();
            }

            // Setup deal certificates
            final YelpDeal currentDeal = mBusiness.getDeal();
            // The deal cell is fetched from its stub only when the business has a current deal.
            if (null != currentDeal) {
                setUpDealView(currentDeal);
            }

            // 3) Show redeemable certificates
            for (YelpDeal deal : business.getUserDeals()) {
                // The category makes each deal's intent distinct. PendingIntents with the same
                // request code are matched by action, data and categories rather than extras, so
                // without it every deal would share the first deal's PendingIntent.
                Intent intent = new Intent();
                intent.addCategory(DefaultNotificationAdapter.Type.REDEEMABLE_DEAL.name() + deal.getId());
                intent.putExtra(YelpDeal.class.getName(), deal);
                // A tap delivers this intent back as an ACTIVITY_REQUESTID_CLICK_DEAL_REDEEM
                // result, with the deal in the YelpDeal class-name extra.
                PendingIntent pending = createPendingResult(ACTIVITY_REQUESTID_CLICK_DEAL_REDEEM, intent, 0);
                showNotification(DefaultNotificationAdapter.Type.REDEEMABLE_DEAL, Pair.create(deal, pending));
            }

            // 4) Sharedeal
            final YelpDeal extra = getIntent().getParcelableExtra(EXTRA_PURCHASED_DEAL);
            // The share_deal string id serves both as this pending result's request code and as
            // the share dialog's id.
            if (null != extra) {
                Intent sharingIntent = new Intent();
                sharingIntent.addCategory(DefaultNotificationAdapter.Type.SHARE_DEAL.name() + extra.getId());
                sharingIntent.putExtra(YelpDeal.class.getName(), extra);
                PendingIntent pending = createPendingResult(R.string.share_deal, sharingIntent, 0);
                showNotification(DefaultNotificationAdapter.Type.SHARE_DEAL, Pair.create(extra, pending));
            }

            // Setup Regulars
            setRegulars(business.getTopUser(), mBusiness.getRegularCount());

            // Setup top area
            mTitlebar.setTitle(business.getLocalizedName(this));
            // The header also gets the photo click listener, which opens the photo viewer or, with
            // no photos, the add-photo flow.
            mPanelHeader.populate(business, business.getShouldShowDistance(), mBizPhotoClickListener);

            // Setup Announcement
            // Special offer and CheckIn offer
            Offer checkInOffer = offer;
            // When the check-in's own business copy carries an offer, the announcement gets no
            // check-in offer at all.
            if (mCheckIn != null && mCheckIn.getBusiness() != null
                    && mCheckIn.getBusiness().getCheckInOffer() != null) {
                // if a checkin has occurred and the offer has been triggered, then the earn
                // message will already be replaced by the awarded message
                checkInOffer = null;
            }
            // The special offer is passed only when there is no current deal; the expanded flag
            // restores the panel's earlier state.
            mPanelAnnouncement.setYelpAnnouncement(this, business.getAnnouncement(),
                    (currentDeal == null) ? business.getSpecialOffer() : null, // hide the business's special offer (i.e.
                                                                               // "deal") if there's a YelpDeal active
                    checkInOffer, mAnnouncementExpanded, this);

            // An offer not yet awarded makes a tap on the announcement record an analytic and
            // start the check-in flow.
            if (checkInOffer != null && !checkInOffer.isAwarded()) {
                mPanelAnnouncement.setClickable(false);
                mPanelAnnouncement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emitSimpleClickAnalytic(v.getContext(), EventIri.BusinessCheckInOffer);
                        checkInPressed();
                    }
                });

            }else{
                mPanelAnnouncement.setClickable(false);
            }

            // Setup Phone
            String phoneNumber = business.getLocalizedPhone();
            // An empty or null localized phone hides the whole phone row instead of showing a
            // blank value.
            if (!TextUtils.isEmpty(phoneNumber)) {
                mPanelPhone.setValue(phoneNumber);
            } else {
                mPanelPhone.setVisibility(View.GONE);
            }

            // Setup Address
            String address = business.getLocalizedAddress();
            // The address is written into the map value view; with no address the whole address
            // block is hidden, directions link included.
            if (!TextUtils.isEmpty(address)) {
                PanelLabelValue mappable = (PanelLabelValue) mPanelAddress
                        .findViewById(R.id.businesspage_map);
                mappable.setValue(address);
            } else {
                mPanelAddress.setVisibility(View.GONE);
            }

            // Setup the reservation at the top of the screen
            Reservation reservation = mBusiness.getOpentableReservation();
            // Hidden first so that a repopulate after a cancellation or a new business starts from
            // a clean state; the branches below show it again.
            mReservationButton.setVisibility(View.GONE);

            // Only businesses with the reservation flag get a button: make one when none is held,
            // cancel plus a notification when one is.
            if (mBusiness.isOpentable() && reservation == null) {
                setupMakeReservationButton();
            } else if (mBusiness.isOpentable() && reservation != null) {
                setupCancelReservationButton(reservation);
                showReservationNotification(reservation);
            }

            // Notifies once after all the appends above, so the list redraws with the rebuilt set.
            mNotifications.notifyDataSetChanged();

            String attribution = mBusiness.getAttribution();
            // The attribution view is made visible only when the text is non-empty.
            if (!TextUtils.isEmpty(attribution)) {
                TextView attributionView = (TextView) findViewById(R.id.businesspage_attribution);
                attributionView.setVisibility(View.VISIBLE);
                attributionView.setText(attribution);
            }

        }
    }

    /**
     * The click opens deal detail for the deal captured here, while the business is read from
     * mBusiness when the tap happens.
     */
    private void setUpDealView(final YelpDeal deal) {
        mDeals = (DealCell) findViewById(R.id.deal_cell, R.id.deal_cell_stub);
        mDeals.setDeal(deal);
        mDeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = ActivityDealDetail.intentForDealViaBusiness(context, mBusiness, deal.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Also called after a successful cancel, turning the same button back into a "make
     * reservation" action.
     */
    private void setupMakeReservationButton() {
        mReservationButton.setVisibility(View.VISIBLE);
        mReservationButton.setText(R.string.make_reservation);
        mReservationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Context context = v.getContext();
                final Intent intent = FindReservation.intentFor(context, mBusiness);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The reservation is stored on mBusiness so the cancel request built later in onCreateDialog
     * sends the reservation currently held.
     */
    private void setupCancelReservationButton(Reservation reservation) {
        mBusiness.setReservation(reservation);
        mReservationButton.setVisibility(View.VISIBLE);
       
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                AppData.trackIri(EventIri.OpentableCancelButtonClicked, "id", mBusiness.getId());
                // The confirmation dialog's id is the string resource id; onCreateDialog builds it
                // under that case.
                showDialog(R.string.opentable_cancel_dialog_string);
            }
        };
        mReservationButton.setText(R.string.cancel_reservation);
        mReservationButton.setOnClickListener(clickListener);
    }

    /**
     * Launch offer redemption; can be overridden to take different action
     */
    void showCheckInOfferRedemption() {
        // The result comes back under ACTIVITY_OFFER, where the offer may be removed or replaced
        // before a repopulate.
        startActivityForResult(ActivityCheckInOffer.intentForOffer(this, mBusiness.getCheckInOffer(), mBusiness), ACTIVITY_OFFER);
    }

    /**
     * Callback shared by the cancel-reservation and remove-bookmark requests; both show a loading
     * dialog, so it is hidden before the request's type is checked.
     */
    @Override
    public void onSuccess(ResultlessApiRequest request) {
        hideLoadingDialog(); //all requests that use this callback hide dialogs
        if (request instanceof CancelReservationRequest) {
            // The cleared reservation is also written to the stored recent copy, so the button is
            // right the next time the page loads from disk.
            mBusiness.setReservation(null);
            AppData.from(this).getDatabase().getAdapterRecentlyViewedBusinesses().updateBusiness(mBusiness);
            setupMakeReservationButton();
            // now clear notifications
            mNotifications.clear();
            mNotifications.notifyDataSetChanged();
        }
        else if (request instanceof RemoveBookmarkRequest) {
            // The local flag, the stored copy and the button state all change together, so a later
            // toggle picks add instead of remove.
            mBusiness.setBookmarked(false);
            //update local copy
            getAppData().getDatabase().getAdapterRecentlyViewedBusinesses().updateBusiness(mBusiness);
            mActionButtons.updateBookmarkButtonState(false);
            showInfoDialog(R.string.dlg_remove_bookmark_title, getText(R.string.dlg_remove_bookmark_success));
            // Re-enables the buttons disabled in onBookmarkClicked.
            mActionButtons.enableButtons(true);
        }
    }

    /**
     * Replaces the business and repopulates everything. forStart is true only from a successful
     * BusinessRequest, and only then can EXTRA_SHOW_OFFER open offer redemption, provided the
     * offer has a redemption. The business is written back into the intent and the result, so
     * later getIntent reads and the caller both get the new copy.
     */
    public void setBusiness(YelpBusiness business, boolean forStart) {
        mBusiness = business;
        Intent intent = getIntent();
        if (forStart && intent.getBooleanExtra(EXTRA_SHOW_OFFER, false)) {
            if (mBusiness.getCheckInOffer() != null && mBusiness.getCheckInOffer().getRedemption() != null) {
                showCheckInOfferRedemption();
            }
        }
        populateFields(true);
        intent.putExtra(YelpBusiness.EXTRA_BUSINESS, business);
        setResult(RESULT_OK, intent);
    }

    /**
     * Populate the various fields that get shown on the activity.
     */
    private void populateFields(boolean init){
        // init=true forces the general info to rebuild; with false it rebuilds only if it never
        // ran for this intent.
        if (!mPopulatedOnce || init) {
            populateBusinessGeneralInfo();
        }
        if(mBusiness!=null){
            boolean status = mBusiness.isBookmarked();
            mActionButtons.updateBookmarkButtonState(status);
            // Each populate re-adds the business to the recently viewed list unless
            // EXTRA_COUNT_RECENTS was false.
            if(getIntent().getBooleanExtra(EXTRA_COUNT_RECENTS,true)){
                // remember that this business was viewed
                getAppData().getDatabase().getAdapterRecentlyViewedBusinesses().addRecentlyViewedBusiness(mBusiness);
            }
        }
        mReviewTeaser.populateSingleReview(mBusiness);
        mPanelReviewsAndDetails.populateDetails(mBusiness);
        // Marks the page as populated, which keeps onResume from populating again for the same
        // intent.
        mPopulatedOnce = true;
    }

    // Header photo click
    private View.OnClickListener mBizPhotoClickListener = new View.OnClickListener() {
        // First page size for the photo viewer launched from the header: offset 0, five photos, an
        // empty prefetch list and position -1.
        final int PAGE_LIMIT = 5;

        public void onClick(View v) {
            // With no photos, the header tap becomes an add-photo request, subject to the same
            // login checks.
            if (mBusiness.getPhotoCount() > 0) {
                BusinessPhotoRequest request = new BusinessPhotoRequest(mBusiness.getId(), 0, PAGE_LIMIT);
                ArrayList<Photo> photos = new ArrayList<Photo>();
                Intent intent = PhotoViewer.createPhotoViewerIntent(ActivityBusinessPage.this, mBusiness, request, photos, -1);
                v.getContext().startActivity(intent);
            } else {
                addPhoto();
            }
        }
    };

    private View.OnClickListener mClickListenerShowReviews = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the reviews list for the current business; the teaser panel is the only view
            // wired to this listener.
            startActivity(ActivityReviewPage.getIntentToViewReviews(v.getContext(), mBusiness));
        }
    };

    private View.OnClickListener mClickListenerAddPhoto = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every button listener records its click analytic first and then calls the action
            // method, which handles login itself.
            emitSimpleClickAnalytic(v.getContext(), EventIri.BusinessAddPhoto);
            addPhoto();
        }
    };

    // Bookmark Button
    private View.OnClickListener mClickListenerBookmark = new View.OnClickListener() {
        public void onClick(View v) {
            emitSimpleClickAnalytic(v.getContext(), EventIri.BusinessToggleBookmark);
            onBookmarkClicked();
        }
    };

    // Draft a Review Button
    private View.OnClickListener mClickListenerDraftReview = new View.OnClickListener() {
        public void onClick(View v) {
            emitSimpleClickAnalytic(v.getContext(), EventIri.BusinessDraftReview);
            draftReview();
        };
    };

    // Add a Tip Button
    private View.OnClickListener mClickListenerAddTip = new View.OnClickListener() {
        public void onClick(View v) {
            emitSimpleClickAnalytic(v.getContext(), EventIri.BusinessAddTip);
            tipPressed();
        };
    };

    // Check In Button
    private View.OnClickListener mClickListenersCheckIn = new View.OnClickListener() {
        public void onClick(View v) {
            emitSimpleClickAnalytic(v.getContext(), EventIri.BusinessCheckIn);
            checkInPressed();
        };
    };

    // Click Call
    private View.OnClickListener mClickListenerCall = new View.OnClickListener() {
        public void onClick(View v) {
            callBusiness();
        }
    };

    // Click Map
    private View.OnClickListener mMapListener = new View.OnClickListener() {
        public void onClick(View v) {
            mapBusiness();
        }
    };

    // Directions To Here Button
    private View.OnClickListener mDirectionsListener = new View.OnClickListener() {
        public void onClick(View v) {
            directionsToHere();
        }
    };

    /**
     * Tags the event with the business's request id and id; it assumes mBusiness is set.
     */
    void emitSimpleClickAnalytic(Context context, EventIri iri) {
        AppData.from(context).getMetricsManager().addMetric(new IriAnalytic(iri, mBusiness.getYelpRequestId(), mBusiness.getId()));
    }

    /**
     * Respond to a click on one of the business photos.
     * 
     * @param pagePosition
     *            index of the selected photo
     */
    private void onPhotoClicked(int pagePosition, List<Photo> prefetchPhotos) {
        // The request continues where the prefetch ends: with 6 prefetched photos it asks for
        // offset 6, limit 20. CLEAR_TOP with SINGLE_TOP reuses a viewer already in the task, and
        // the viewer's result refreshes the business photos.
        if (mBusiness != null) {
            mMetrics.addMetric(new IriAnalytic(EventIri.BusinessPhotos, mBusiness.getYelpRequestId(), mBusiness.getId()));

            BusinessPhotoRequest request = new BusinessPhotoRequest(mBusiness.getId(), prefetchPhotos.size(), 20);
            Intent intent = PhotoViewer.createPhotoViewerIntent(this, mBusiness, request, new ArrayList<Photo>(prefetchPhotos), pagePosition);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, REQUEST_CODE_PHOTO_VIEWER_LAUNCHED);

        }
    }

    /**
     * Success of the add-bookmark request: it mirrors the remove path with the flag set to true
     * and the add-bookmark texts.
     */
    @Override
    public void onSuccess(ResultApiRequest<YelpBookmark> request, YelpBookmark result) {
        hideLoadingDialog();//this dialog is shown when the request is doing
        mActionButtons.updateBookmarkButtonState(true);
        mBusiness.setBookmarked(true);
        getAppData().getDatabase().getAdapterRecentlyViewedBusinesses().updateBusiness(mBusiness);
        showInfoDialog(R.string.dlg_add_bookmark_title, getText(R.string.dlg_add_bookmark_success));
        mActionButtons.enableButtons(true);
    }

    /**
     * User clicked to view a business map.
     */
    private void mapBusiness() {
        // Passes the whole business parcel to the map screen after logging the map analytic.
        IriAnalytic iri = new IriAnalytic(EventIri.BusinessMap,mBusiness.getYelpRequestId(), mBusiness.getId());
        AppData.from(this).getMetricsManager().addMetric(iri);

        Intent intent = new Intent(getApplicationContext(), ActivityMapSingleBusiness.class);
        intent.putExtra(YelpBusiness.EXTRA_BUSINESS, mBusiness);
        startActivity(intent);
    }

    /**
     * Show the loading dialog matching the pending bookmark request, if any.
     */
    private void updateBookmarkLoadingState() {
        // Rebinds the callback to this instance and shows the loading dialog. The default title is
        // for removal and changes to adding only for an AddBookmarkRequest.
        if(mBookmarkRequest!=null){
            mBookmarkRequest.setCallback(this);
            int dialogTitle = R.string.removing_bookmark_ellipsis;
            if(mBookmarkRequest instanceof AddBookmarkRequest){
                dialogTitle = R.string.adding_bookmark_ellipsis;
            }
            showLoadingDialog(mBookmarkRequest,dialogTitle);
        }
    }

    /**
     * User clicked add a bookmark.
     */
    private void onBookmarkClicked() {
        // add a bookmark if we aren't already bookmarked
        if (mBusiness != null) {
            // Three tiers: logged in and confirmed runs the request, logged in but unconfirmed
            // shows the confirm-account dialog, and logged out goes to login.
            if (mLoginManager.isLoggedIn()) {
                if (mLoginManager.isConfirmed()) {

                    // Disable the buttons while the request runs
                    mActionButtons.enableButtons(false);

                    // Send to the server
                    if (mBusiness.isBookmarked()) {
                        // The current flag picks the direction: a bookmarked business is removed,
                        // any other is added.
                        mBookmarkRequest = new RemoveBookmarkRequest(getAppData().getHttpClient(), mBusiness,this);
                    } else {
                        mBookmarkRequest = new AddBookmarkRequest(getAppData().getHttpClient(), mBusiness,this);
                    }
                    // The dialog is shown and the callback bound before execute, so the request's
                    // result cannot arrive first.
                    updateBookmarkLoadingState();
                    mBookmarkRequest.execute();
                } else {
                    // The dialog id follows the current bookmark state; its OK button leads to
                    // login with the matching request code.
                    showDialog(mBusiness.isBookmarked() ? DLG_ID_CONFIRMYELPACCOUNT_REMOVE_BOOKMARK
                            : DLG_ID_CONFIRMYELPACCOUNT_ADD_BOOKMARK);
                    mActionButtons.setBookmarkStatus(false);
                }
            } else {
                // After login, onActivityResult calls this method again, which re-reads
                // isBookmarked rather than assuming the first direction.
                showLoginOrCreateAccountActivity(mBusiness.isBookmarked() ? ACTIVITY_REQUESTID_LOGIN_FOR_REMOVE_BOOKMARK
                        : ACTIVITY_REQUESTID_LOGIN_FOR_ADD_BOOKMARK, R.string.login_message_BookmarkSyncing);
                mActionButtons.setBookmarkStatus(false);
            }

        }
    }

    /**
     * Respond to a click of the add review button
     */
    private void draftReview() {
        // The same login-then-confirm gate as bookmarks; only a confirmed user reaches the review
        // draft screen.
        final YelpBusiness business = mBusiness; // defensive

        if (business != null) {
            if (mLoginManager.isLoggedIn()) {
                if (mLoginManager.isConfirmed()) {
                    startActivity( ActivityDraftReview.intentForReviewDraft(this, business));
                } else {
                    showDialog(DLG_ID_CONFIRMYELPACCOUNT_DRAFT_REVIEW);
                }
            } else {
                showLoginOrCreateAccountActivity(ACTIVITY_REQUESTID_LOGIN_FOR_DRAFT_REVIEW, R.string.login_message_ReviewDraft);
            }

        }
    }

    /**
     * Call the business.
     */
    private void callBusiness() {
        final YelpBusiness business = mBusiness; // Defensive
        if (null != business) {

            // The dial intent is built from the business's dialable phone value, not the localized
            // one shown in the panel.
            Intent intentToDial = NavigationUtil.intentToCall(business.getDialablePhone());
            try {
                startActivity(intentToDial);
            } catch (Exception ex) {
                // Starting the dialer can fail, for example on a device without one, so the
                // failure is logged and shown instead of crashing.
                Log.e(TAG, "Error launching dialer intent: " + ex.toString(), ex);
                showInfoDialog(R.string.call, getText(R.string.error_dialer));
            }

            // track phone call intent
            TreeMap<String, String> callParams = new TreeMap<String, String>();
            callParams.put("id", business.getId());
            callParams.put("scheme", intentToDial.getData().getScheme());
            mMetrics.trackIri(EventIri.CallBusiness, callParams);

        } else {
            Log.e(TAG, "Business is null for dialer prompt.");
        }
    }

    /**
     * User wants to see directions to here.
     */
    private void directionsToHere() {
        final YelpBusiness business = mBusiness;

        // Logs the analytic, then starts directions using the driving address together with the
        // latitude and longitude.
        mMetrics.addMetric(new IriAnalytic(EventIri.DirectionsToBusiness, business.getYelpRequestId(), business.getId()));
        startActivity(NavigationUtil.intentForDirections(this,
                mBusiness.getAddressForDrivingDirections(),
                mBusiness.getLatitude(),
                mBusiness.getLongitude()));
    }

    /**
     * Share this business with friends.
     */
    private void shareBusiness() {
        final YelpBusiness business = mBusiness;
        if (business != null) {
            // The share dialog is built in onCreateDialog from a BusinessShareFormatter over
            // mBusiness.
            showDialog(SHAREBUSINESS_DIALOG_ID);
        }
    }

    /**
     * Launch the check in activity
     */
    private void checkInPressed() {
        final YelpBusiness business = mBusiness;
        if (business != null) {

            // Unlike the other actions, both a missing login and an unconfirmed account go to the
            // login screen, under ACTIVITY_CHECK_IN_LOGIN.
            if (!getAppData().getLoginManager().isLoggedIn() || !getAppData().getLoginManager().isConfirmed()) {
                startActivityForResult(LoginIntents.intentForLogin(this, R.string.login_message_CheckIn),
                        ACTIVITY_CHECK_IN_LOGIN);
            } else {
                Intent intent = ActivityCheckIn.intentWithBusiness(this, business);
                // The check-in result comes back under ACTIVITY_CHECK_IN with the new check-in in
                // its extras.
                startActivityForResult(intent, ACTIVITY_CHECK_IN);
            }
        }
    }

    /**
     * Launch the add tip activity
     */
    private void tipPressed() {
        // is user logged in?
        if (mLoginManager.isLoggedIn()) {
            // The same three-way gate as bookmarks and reviews; the login path comes back to this
            // method through ACTIVITY_REQUESTID_LOGIN_FOR_TIP.
            if (mLoginManager.isConfirmed()) {
                // Launch add tip modal
                startActivity(ActivityQuickTip.intentForBiz(this, mBusiness));
            } else {
                // Tell user they can only do this if they register their Yelp account
                showDialog(DLG_ID_CONFIRMYELPACCOUNT_ADD_TIP);
            }
        } else {
            showLoginOrCreateAccountActivity(ACTIVITY_REQUESTID_LOGIN_FOR_TIP, R.string.login_message_AddTip);
        }
    }

    /**
     * Pop the add photo menu.
     */
    private void addPhoto() {
        // A confirmed user gets the photo source menu; the others get the confirm-account dialog
        // or login, each returning through the add-photo codes.
        if (mLoginManager.isLoggedIn()) {
            if (mLoginManager.isConfirmed()) {
                showAddPhotoMenu();
            } else {
                showDialog(DLG_ID_CONFIRMYELPACCOUNT_ADD_PHOTO);
            }
        } else {
            showLoginOrCreateAccountActivity(ACTIVITY_REQUESTID_LOGIN_FOR_ADD_PHOTO, R.string.login_message_BizPhotoUploading);
        }

    }

    private void showAddPhotoMenu() {
        // note, needs to be registering for a context menu!
        openContextMenu(mActionButtons.getAddPhotoButton());
    }

    private void showLoginOrCreateAccountActivity(int requestReason, int resForLoginMessage) {
        // The request code tells onActivityResult which action to retry after a successful login.
        final Intent intent = LoginIntents.intentForLogin(this, resForLoginMessage);
        startActivityForResult(intent, requestReason);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs every time the menu is shown, so each findItem check keeps the item from being
        // added twice. The CATEGORY_SYSTEM|1..3 order values sort map, call, share.
        super.onPrepareOptionsMenu(menu);
        if (menu.findItem(MENUITEM_MAP) == null) {
            menu.add(Menu.CATEGORY_SECONDARY, MENUITEM_MAP, Menu.CATEGORY_SYSTEM | 1, R.string.map).setIcon(
                    android.R.drawable.ic_menu_mapmode);
        }
        if (menu.findItem(MENUITEM_CALL) == null) {
            menu.add(Menu.CATEGORY_SECONDARY, MENUITEM_CALL, Menu.CATEGORY_SYSTEM | 2, R.string.call).setIcon(
                    android.R.drawable.ic_menu_call);
        }
        if (menu.findItem(MENUITEM_SHARE) == null) {
            menu.add(Menu.CATEGORY_SECONDARY, MENUITEM_SHARE, Menu.CATEGORY_SYSTEM | 3, R.string.share).setIcon(
                    android.R.drawable.ic_menu_share);
        }
        
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only the add-photo button has this menu; the facebook entry is always hidden, and the
        // camera entry is hidden on devices without a camera.
        if (v.getId() == R.id.add_photo_button) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_photo_source, menu);
            menu.findItem(R.id.facebook).setVisible(false);
            if (!getAppData().getDeviceInfo().hasCamera()) {
                menu.findItem(R.id.camera).setVisible(false);
            } else {
                menu.findItem(R.id.camera).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Both sources start the add-photo activity with this business under
                        // ACTIVITY_ADD_PHOTO; only the image source differs.
                        startActivityForResult(
                                ActivityAddBusinessPhoto.intentForImageSource(ActivityBusinessPage.this, ImageInputHelper.ImageSource.CAMERA, mBusiness), ACTIVITY_ADD_PHOTO);
                        return true;
                    }
                });
            }
            menu.findItem(R.id.gallery).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    startActivityForResult(
                            ActivityAddBusinessPhoto.intentForImageSource(ActivityBusinessPage.this, ImageInputHelper.ImageSource.GALLERY, mBusiness), ACTIVITY_ADD_PHOTO);
                    return true;
                }
            });
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so each matched case reports the item as consumed; only the default asks
        // the superclass.
        boolean handled = true;

        switch (item.getItemId()) {
            case MENUITEM_MAP: {
                mapBusiness();
                break;
            }
            case MENUITEM_CALL: {
                callBusiness();
                break;
            }
            case MENUITEM_SHARE: {
                shareBusiness();
                break;
            }
            case MENUITEM_PHOTO: {
                addPhoto();
                break;
            }
            case MENUITEM_TIP: {
                tipPressed();
                break;
            }
            case MENUITEM_CHECKIN: {
                checkInPressed();
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(item);
            }
        }

        return handled;
    }

    /** {@inheritDoc} */
    @Override
    protected Dialog onCreateDialog(int dialogId) {

        // Ids not handled here fall through to the superclass, so dialog ids used only by the base
        // activity must not reuse these values.
        Dialog dlgCustom = null;
        switch (dialogId) {

            case SHAREBUSINESS_DIALOG_ID:
                dlgCustom = SharingUtilities.onCreateDialog(this, new BusinessShareFormatter(mBusiness), R.string.share_business);
                break;
            case PHOTOUPLOADEDOK_DIALOG_ID: // after upload, ask if want to add another photo
                // Show dialog box asking if the user wants to upload another photo
                AlertDialog photoUploadedDialog = new AlertDialog.Builder(this).setTitle(R.string.add_photo)
                        .setIcon(0).setMessage(R.string.photo_uploaded).setCancelable(true)
                        .setPositiveButton(R.string.add_another, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                addPhoto();
                            }
                        }).setNegativeButton(R.string.done, null).create();

                // Removing the dialog on dismiss makes the next showDialog build it again instead
                // of reusing the cached instance.
                photoUploadedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        removeDialog(PHOTOUPLOADEDOK_DIALOG_ID);
                    }
                });

                dlgCustom = photoUploadedDialog;
                break;
            case INFO_DIALOG_ID:
                // Built from mDlgInfoTitle and mDlgInfoMessage as they were when the dialog was
                // first created.
                AlertDialog dlgInfo = UtilUI.createAlert(this, mDlgInfoTitle, mDlgInfoMessage);
                // Managed dialogs are cached per id, so without removeDialog the next
                // showInfoDialog would show the earlier title and message.
                dlgInfo.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        removeDialog(INFO_DIALOG_ID);
                    }
                });

                dlgCustom = dlgInfo;
                break;
            case DLG_ID_CONFIRMYELPACCOUNT_ADD_PHOTO:
            case DLG_ID_CONFIRMYELPACCOUNT_ADD_BOOKMARK:
            case DLG_ID_CONFIRMYELPACCOUNT_REMOVE_BOOKMARK:
            case DLG_ID_CONFIRMYELPACCOUNT_DRAFT_REVIEW:
            case DLG_ID_CONFIRMYELPACCOUNT_ADD_TIP: {

                // ///////////////////
                // For DLG_ID_CONFIRMYELPACCOUNT_ADD_PHOTO, ACTIVITY_REQUESTID_LOGIN_FOR_ADD_PHOTO
                // For DLG_ID_CONFIRMYELPACCOUNT_ADD_BOOKMARK, ACTIVITY_REQUESTID_LOGIN_FOR_ADD_BOOKMARK
                // For DLG_ID_CONFIRMYELPACCOUNT_REMOVE_BOOKMARK, ACTIVITY_REQUESTID_LOGIN_FOR_REMOVE_BOOKMARK
                // For DLG_ID_CONFIRMYELPACCOUNT_DRAFT_REVIEW, ACTIVITY_REQUESTID_LOGIN_FOR_DRAFT_REVIEW
                // For DLG_ID_CONFIRMYELPACCOUNT_ADD_TIP, ACTIVITY_REQUESTID_LOGIN_FOR_TIP
                int activityRequestId = -1;
                // The inner switch fills the request code, message and login text for the outer
                // case being built; the pairs it uses are listed in the comment above.
                int resForCallerAction = -1;
                String message = null;
                switch (dialogId) {
                    case DLG_ID_CONFIRMYELPACCOUNT_ADD_PHOTO:
                        activityRequestId = ACTIVITY_REQUESTID_LOGIN_FOR_ADD_PHOTO;
                        message = getResources().getString(R.string.unconfirmed_account_photo_upload);
                        resForCallerAction = R.string.login_message_BizPhotoUploading;
                        break;
                    case DLG_ID_CONFIRMYELPACCOUNT_ADD_BOOKMARK:
                        activityRequestId = ACTIVITY_REQUESTID_LOGIN_FOR_ADD_BOOKMARK;
                        message = getResources().getString(R.string.unconfirmed_account_bookmarks);
                        resForCallerAction = R.string.login_message_BookmarkSyncing;
                        break;
                    case DLG_ID_CONFIRMYELPACCOUNT_REMOVE_BOOKMARK:
                        activityRequestId = ACTIVITY_REQUESTID_LOGIN_FOR_REMOVE_BOOKMARK;
                        message = getResources().getString(R.string.unconfirmed_account_bookmarks);
                        resForCallerAction = R.string.login_message_BookmarkSyncing;
                        break;
                    case DLG_ID_CONFIRMYELPACCOUNT_DRAFT_REVIEW:
                        activityRequestId = ACTIVITY_REQUESTID_LOGIN_FOR_DRAFT_REVIEW;
                        message = getResources().getString(R.string.unconfirmed_account_draft_review);
                        resForCallerAction = R.string.login_message_ReviewDraft;
                        break;
                    case DLG_ID_CONFIRMYELPACCOUNT_ADD_TIP:
                        activityRequestId = ACTIVITY_REQUESTID_LOGIN_FOR_TIP;
                        message = getResources().getString(R.string.unconfirmed_account_add_tip);
                        resForCallerAction = R.string.login_message_AddTip;
                        break;
                    default:
                            return null;
                }

                // Bind the activityRequestId to the "create login" action
                final int resForCallerActionFinal = resForCallerAction;
                final int activityRequestIdFinal = activityRequestId;
                // OK starts login with the bound request code, so after login onActivityResult
                // retries the original action.
                AlertDialog dlgConfirmAccount = new AlertDialog.Builder(this).setTitle(R.string.unconfirmed_account_reason)
                        .setIcon(0).setMessage(message).setCancelable(true)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                showLoginOrCreateAccountActivity(activityRequestIdFinal, resForCallerActionFinal);
                            }
                        }).create();

                // Each confirm dialog is removed on dismiss, so it is rebuilt with its own message
                // the next time that id is shown.
                dlgConfirmAccount.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        removeDialog(dialogId);
                    }
                });

                dlgCustom = dlgConfirmAccount;
                break;
            }
            case DLG_ID_OPENTABLE_SUCKAGE:
                // Creation is delegated, and onPrepareDialog delegates preparation for the same
                // id.
                dlgCustom = mOpentableDialogHandler.onCreateDialog(this);
                break;
            // Yes records the confirmation analytic, then runs a CancelReservationRequest with
            // this activity as callback and shows its loading dialog; the result arrives in
            // onSuccess or onError.
            case R.string.opentable_cancel_dialog_string:
                dlgCustom = new AlertDialog.Builder(this).setMessage(R.string.opentable_cancel_dialog_string)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        AppData.trackIri(EventIri.OpentableCancelConfirmed, "id", mBusiness.getId());

                        HttpClient client = AppData.from(ActivityBusinessPage.this).getHttpClient();

                        ResultlessApiRequest request = new CancelReservationRequest(client, mBusiness, ActivityBusinessPage.this);
                        request.execute();
                        showLoadingDialog(request);
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                break;
            case R.string.share_deal:
                // Built from mSharingDeal, which the share-deal pending result sets just before
                // showDialog.
                dlgCustom = SharingUtilities.onCreateDialog(this,new DealShareFormatter(mSharingDeal),
                        R.string.share_deal);
                break;
            default:
                dlgCustom = super.onCreateDialog(dialogId);
        }

        return dlgCustom;
    }

    /**
     * Setup the dialogs that are used frequently.
     */
    @Override
    protected void onPrepareDialog(int dialogId, Dialog dialog) {
        // Only the reservation dialog needs per-show preparation; all other ids just reach the
        // superclass.
        switch (dialogId) {
            case DLG_ID_OPENTABLE_SUCKAGE:
                mOpentableDialogHandler.onPrepareDialog(this, dialog);
                break;
            default:
                break;
        }
        super.onPrepareDialog(dialogId, dialog);
    }

    /**
     * Display an informational dialog to the user.
     * 
     * @param dlgTitleResId
     * @param dlgMessage
     */
    private void showInfoDialog(int dlgTitleResId, CharSequence dlgMessage) {
        // The fields must be set before showDialog, because onCreateDialog reads them when it
        // builds the info dialog.
        mDlgInfoTitle = getText(dlgTitleResId);
        mDlgInfoMessage = dlgMessage;
        showDialog(INFO_DIALOG_ID);
    }

    /** {@inheritDoc} */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Checked in order, and the first matching branch handles the result. Most branches
        // require RESULT_OK; the dialog queue, offer and add-photo branches also run for other
        // result codes.
        super.onActivityResult(requestCode, resultCode, data);

        // A successful login result is not enough: the action resumes only if the user is now both
        // logged in and confirmed.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUESTID_LOGIN_FOR_ADD_PHOTO) {
            if (mLoginManager.isLoggedIn() && mLoginManager.isConfirmed()) {
                showAddPhotoMenu();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUESTID_LOGIN_FOR_ADD_BOOKMARK) {
            if (mLoginManager.isLoggedIn() && mLoginManager.isConfirmed()) {
                onBookmarkClicked();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUESTID_LOGIN_FOR_REMOVE_BOOKMARK) {
            if (mLoginManager.isLoggedIn() && mLoginManager.isConfirmed()) {
                onBookmarkClicked();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUESTID_LOGIN_FOR_DRAFT_REVIEW) {
            if (mLoginManager.isLoggedIn() && mLoginManager.isConfirmed()) {
                draftReview();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUESTID_LOGIN_FOR_TIP) {
            if (mLoginManager.isLoggedIn() && mLoginManager.isConfirmed()) {
                tipPressed();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_CHECK_IN_LOGIN) {
            if (mLoginManager.isLoggedIn() && mLoginManager.isConfirmed()) {
                Intent intent = ActivityCheckIn.intentWithBusiness(getApplicationContext(), mBusiness);
                startActivityForResult(intent, ACTIVITY_CHECK_IN);
            }
        } else if (requestCode == ACTIVITY_DLG_DISPLAY) {
            // Runs for any result code. An updated offer, if the dialog returned one, replaces the
            // business's check-in offer.
            if (data != null && data.hasExtra("offer")) {
                // grab the updated offer object
                mBusiness.setCheckInOffer((Offer)data.getParcelableExtra("offer"));
            }
            // Pops the head that was just shown before queuing the next; without the removal the
            // same dialog would show again.
            if (null != mDlgNotifications) {
                mDlgNotifications.remove(0);
            }
            handleNextDialogNotification();
        } else if (requestCode == ACTIVITY_CHECK_IN && resultCode == Activity.RESULT_OK) {
            // The check-in activity's "check_in" extra replaces the current check-in and rebuilds
            // the dialog queue, which may be empty.
            mCheckIn = data.getParcelableExtra("check_in");
            // list may be empty which is okay
            mDlgNotifications = mCheckIn.getNotificationsList(this, true);
            if (mLoginManager.isLoggedIn() && mLoginManager.isConfirmed()) {
                handleNextDialogNotification();
            }
            if (mCheckIn.getBusiness() != null) {
                // Repopulates with the check-in's business copy when one is present; forStart is
                // false, so no offer auto-opens.
                setBusiness(mCheckIn.getBusiness(), false);
            }
            setupCheckinConfirmation();
            // Checks whether the user's rank after this check-in means the regulars panel needs
            // updating.
            validateTopUser();
        } else if (requestCode == ACTIVITY_OFFER) {
            // Result code 424344 removes the check-in offer and clears notifications; any other
            // result may carry a replacement offer under "offer".
            if (resultCode == 424344) {
                mBusiness.setCheckInOffer(null);
                mNotifications.clear();
            } else if (data != null) {
                Offer offer = (Offer) data.getParcelableExtra("offer");
                if (offer != null) {
                    mBusiness.setCheckInOffer(offer);                            
                }
            }
            // The business is always repopulated here, so the announcement and notifications
            // reflect the offer's new state.
            setBusiness(mBusiness, false);
        } else if (requestCode == DEAL_REDEEM_BUTTON && resultCode == Activity.RESULT_OK) {
            // The returned intent is launched as is, as the redemption screen.
            startActivityForResult(data, DEAL_REDEEM_REQUEST);
        } else if (requestCode == DEAL_REDEEM_REQUEST && resultCode == Activity.RESULT_OK) {
            // When redemption leaves zero usable purchases, for example the last of two redeemed,
            // the deal leaves the user's deals list, the intent gets the updated business and the
            // notifications are cleared.
            Pair<YelpDeal, DealPurchase> modified = ActivityDealRedemption.getPurchaseObjects(data);
            YelpDeal dealChanged = modified.first;

            if (dealChanged.countUsablePurchases() == 0) {
                // hide the deal notification
                mBusiness.getUserDeals().remove(modified.first);
                getIntent().putExtra(YelpBusiness.EXTRA_BUSINESS, mBusiness);
                mNotifications.clear();
            }
        } else if (requestCode == R.string.share_deal) {
            // Stores the deal from the share pending result so that onCreateDialog can build the
            // sharing dialog for it.
            mSharingDeal = data.getParcelableExtra(YelpDeal.class.getName());
            showDialog(R.string.share_deal);
        } else if (requestCode == ACTIVITY_REQUESTID_CLICK_DEAL_REDEEM && resultCode == Activity.RESULT_OK) {
            // The loading dialog appears before the fetch; mPurchasesCallback hides it and opens
            // redemption or the chooser.
            showLoadingDialog();
            final YelpDeal deal = data.getParcelableExtra(YelpDeal.class.getName());
            mDealToRedeem = deal.getId();
            mPurchasesRequest = new UserDealsRequest(getAppData().getHttpClient(), mPurchasesCallback,mBusiness.getId());
            mPurchasesRequest.execute();
        } else if (requestCode == REQUEST_CODE_CLICK_MORE_PHOTOS && resultCode == Activity.RESULT_OK) {
            onMorePhotosClicked();
        } else if (requestCode == REQUEST_CODE_CLICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // A missing index defaults to the first photo, and the business's current photo list
            // is used as the prefetch.
            onPhotoClicked(data.getIntExtra(KEY_INDEX, 0), mBusiness.getPhotos());
        } else if (requestCode == REQUEST_CODE_PHOTO_VIEWER_LAUNCHED && resultCode == RESULT_OK) {
            // The business photo list is replaced in place with the photos the viewer returns.
            mBusiness.getPhotos().clear();
            mBusiness.getPhotos().addAll(PhotoViewer.extractPhotosFromResult(data).second);
        } else if (requestCode == ACTIVITY_ADD_PHOTO) {
            // A refreshed business is applied whatever the result code; only RESULT_OK offers to
            // add another photo.
            if(data!=null && data.hasExtra("yelp:new_business")){
                setBusiness(data.<YelpBusiness>getParcelableExtra("yelp:new_business"),false);
            }
            if (resultCode == Activity.RESULT_OK){
                showYesNoDialog(R.string.photo_uploaded, R.string.add_another, R.string.done, DLG_ID_ADD_ANOTHER_PHOTO);
            }
        } 

    }

    @Override
    public void onYesNoDialogSelection(boolean yes, int requestCode){
        // Only a yes on the add-another-photo question acts; it reopens the photo source menu
        // directly, with no new login check.
        if(requestCode == DLG_ID_ADD_ANOTHER_PHOTO && yes){
            showAddPhotoMenu();
        }
    }

    private void onMorePhotosClicked() {
        if (mBusiness != null) {
            mMetrics.addMetric(new IriAnalytic(EventIri.BusinessMorePhotos, mBusiness.getYelpRequestId(), mBusiness.getId()));
            // The browser gets a copy of the loaded photos, and its request continues from their
            // count, for example offset 6 with page size 20.
            ArrayList<Photo> prefetchPhotos = new ArrayList<Photo>(mBusiness.getPhotos());
            PhotoRequest request = new BusinessPhotoRequest(mBusiness.getId(), prefetchPhotos.size(), 20);

            CharSequence name = getText(R.string.business_photos);
            Intent intent = ActivityPhotoBrowser.intentForPhotoBrowser(this,
                    name,
                    mBusiness,
                    request,
                    prefetchPhotos,
                    false);
            startActivity(intent);
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.Business;
    }

    /**
     * Update the regulars panel as necessary.
     */
    public void validateTopUser() {
        if (null != mCheckIn) {
            RankTitle.Rank rank = mCheckIn.getNewestBelow(RankTitle.Rank.TOP_HOOD_USER);
            if (rank == RankTitle.Rank.TOP_USER) {
                User user = mCheckIn.getUser();

                if (user != null) {
                    setRegulars(user, mBusiness.getRegularCount());
                } else {
                    // Prefers the check-in's business id and falls back to the current business's
                    // id.
                    mBizId = mCheckIn.getBusinessId() == null ? mBusiness.getId() : mCheckIn.getBusinessId();
                    // Any earlier business request, whatever its status, is aborted so its result
                    // cannot overwrite this one.
                    ApiRequest.abortIfAny(mBizRequest,AsyncTask.Status.values());
                    mBizRequest = new BusinessRequest(HttpRequestWrapped.getSharedHttpClient(),mBizId,this);
                    mBizRequest.execute();
                    enableLoading(mBizRequest);
                }
            }
        }
    }

    @Override
    public void onSuccess(BusinessRequest request, List<YelpBusiness> result) {
        // Only the first result is used, and forStart is true so EXTRA_SHOW_OFFER can open the
        // offer; an empty list closes the page.
        if (result.size() > 0) {
            setBusiness(result.get(0), true);
            disableLoading();
        } else {
            Log.d(TAG, "BizID request returned no results!");
            finish();
        }
    }

    @Override
    public void onError(ApiRequest<?,?,?> request, YelpException error) {
        // Each request type has its own error path. A business load failure closes the page;
        // bookmark failures show an info dialog and re-enable the buttons.
        if (request instanceof BusinessRequest) {
            Log.d(TAG, "Error getting business by ID");
            finish();
        } else if (request instanceof CancelReservationRequest) {
            mOpentableDialogHandler.onError(this, error);
            hideLoadingDialog();
            // Returning here skips the toast below, since the reservation handler reports the
            // error itself.
            return;
        } else if (request instanceof AddBookmarkRequest) {
            hideLoadingDialog();
            showInfoDialog(R.string.dlg_add_bookmark_title, getText(R.string.dlg_add_bookmark_error));
            mActionButtons.enableButtons(true);
        } else if (request instanceof RemoveBookmarkRequest) {
            hideLoadingDialog();
            showInfoDialog(R.string.dlg_remove_bookmark_title, getText(R.string.dlg_remove_bookmark_error));
            mActionButtons.enableButtons(true);
        }

        // Every error that gets past the checks above also shows the error's message as a short
        // toast.
        Toast.makeText(this, error.getMessage(this), Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows a notification about the reservation.
     *
     * @param reservation
     */
    public void showReservationNotification(Reservation reservation) {
        // Appends and refreshes at once, because the broadcast receiver calls this outside the
        // populate cycle.
        showNotification(DefaultNotificationAdapter.Type.RESERVATION, reservation);
        mNotifications.notifyDataSetChanged();
    }

    /**
     * Populate the regulars panel
     * 
     * @param topUser
     *            The user with most checkins
     * @param regularCount
     *            The most checkins by this user to this venue
     */
    protected void setRegulars(final User topUser, int regularCount) {
        // Hidden when there is no top user. Otherwise the stub is inflated on first use and its
        // click listener attached once; if neither the panel nor the stub exists, nothing happens.
        View panelRegulars = findViewById(R.id.duke_box);
        if (topUser == null) {
            if (panelRegulars != null) {
                panelRegulars.setVisibility(View.GONE);
            }
        } else {
            if (panelRegulars == null) { // need to inflate layout
                ViewStub vStub = (ViewStub) findViewById(R.id.stub_regulars_pane);
                if (vStub == null) {
                    return;
                }
                panelRegulars = vStub.inflate();
                panelRegulars.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(ActivityRegularUsers.intentForBusiness(ActivityBusinessPage.this,mBusiness));
                    }
                });
            }
            ((WebImageView) (panelRegulars.findViewById(R.id.regular_user_photo))).setImageUrl(topUser.getUserPhotoUrl(),
                    R.drawable.blank_user_medium);
            ((TextView) (panelRegulars.findViewById(R.id.top_user_name))).setText(getString(topUser.isMale() ? R.string.the_male_rank_format
                    : R.string.the_female_rank_format, getString(topUser.getRankNameResource(RankTitle.Rank.TOP_USER)), topUser.getName()));
            ((TextView) (panelRegulars.findViewById(R.id.top_user_count))).setText(StringUtils.htmlFormatPlural(this,
                    R.plurals.duke_subtext, regularCount));
        }
    }

    /**
     * Set up the view to show leaderboard with checking-confirmation
     */
    private void setupCheckinConfirmation() {
        // 1) Checkin
        if (null != mCheckIn) {
            // Notifications are appended in this order, which sets their order in the list:
            // check-in, friends, an offer that has started but is not yet awarded, then
            // leaderboard.
            showNotification(DefaultNotificationAdapter.Type.CHECKIN, mCheckIn);
        }
        // 2) Friends list
        if (mBusiness.getCheckedInFriends() != null && !mBusiness.getCheckedInFriends().isEmpty()) {
            showNotification(DefaultNotificationAdapter.Type.FRIENDS, mBusiness);
        }
        // 3) Offer/Special Offer(tease)
        // hide if the offer was just awarded
        if (mBusiness.getCheckInOffer() != null && mBusiness.getCheckInOffer().isStarted()
                && !mBusiness.getCheckInOffer().isAwarded()) {
            showNotification(DefaultNotificationAdapter.Type.OFFER, mBusiness.getCheckInOffer());
        }
        // 4) Show Badges & Leaderboard position
        if (null != mCheckIn && mCheckIn.getLocationRank() > 0) {
            // Only a positive location rank adds the leaderboard entry; zero or less leaves it
            // out.
            showNotification(DefaultNotificationAdapter.Type.LEADERBOARD, mCheckIn);
        }
    }

    /**
     * While the business is still loading, the analytics id falls back to mBizId from the intent.
     */
    public Map<String, String> getParametersForIri(String iri) {
        String id = null;
        if (mBusiness != null) {
            id = mBusiness.getId();
        } else {
            id = mBizId;
        }
        return IriAnalytic.paramsForId(id);
    }

    public String getRequestIdForIri(String iri) {
        return mBusiness!=null ? mBusiness.getYelpRequestId() : null;
    }

    @Override
    public void onAnnouncementExpanded() {
        // Remembered so the announcement stays expanded after repopulating or recreation, then
        // logged as an analytic.
        mAnnouncementExpanded = true;
        AppData.from(this).getMetricsManager().addMetric(
                new IriAnalytic(EventIri.BusinessAnnouncementExpand, mBusiness.getYelpRequestId(), mBusiness.getId()));
    }

    @Override
    public Map<String, String> getAdditionalParametersForIri(IriWithCategory iri) {
        Map<String, String> map;
        if (mBusiness != null) {
            map = new TreeMap<String, String>();
            map.putAll(IriAnalytic.paramsForId(mBusiness.getId()));
            if (mBusiness.getDeal() != null && mBusiness.getDeal().isActive()) {
                map.put("deal_id", mBusiness.getDeal().getId());
            }
        } else {
            map = IriAnalytic.paramsForId(mBizId);
        }

        return map;
    }

    @Override
    public String getRequestIdForIri(IriWithCategory iri) {
        return mBusiness!=null ? mBusiness.getYelpRequestId() : null;
    }

    @Override
    public boolean imageProcessed(Bitmap bitmap, File path, ImageInputHelper.ImageSource source) {
        // The dialog is posted to the handler, so it opens after this callback returns rather than
        // during it.
        hideLoadingDialog();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                showDialog(PHOTOADDCAPTION_DIALOG_ID);
            }
        });
        return true;
    }

    @Override
    public void imageLoadingError(File desiredPath) {
        hideLoadingDialog();
        // On failure the loading dialog is hidden and an alert replaces it.
        UtilUI.showAlert(this, getText(R.string.add_photo), getText(R.string.error_retrieving_photo));
    }

    /**
     * Static, with an explicit page reference, so the receiver holds only the page it was given
     * and never an implicit outer instance.
     */
    private static final class ReservationBroadcastReceiver extends BroadcastReceiver {
        private final ActivityBusinessPage mPage;

        public ReservationBroadcastReceiver(ActivityBusinessPage page) {
            mPage = page;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The event comes from the intent's ReservationMadeEvent class-name extra; an event
            // without a reservation is ignored.
            ReservationMadeEvent event = ReservationMadeEvent.getFromIntent(intent);
            if (event.mReservation != null) {
                final Reservation reservation = event.mReservation;
                mPage.showReservationNotification(reservation);
                mPage.setupCancelReservationButton(reservation);

                // update the stored value!
                Database db = AppData.from(context).getDatabase();
                AdapterRecentlyViewedBusinesses recents = db.getAdapterRecentlyViewedBusinesses();
                YelpBusiness business = recents.getLastViewedBusiness();

                // The stored recent copy is updated only when the last viewed business has the
                // same id as the reservation's business.
                if (business != null && reservation.getBusinessId().equals(business.getId())) {
                    business.setReservation(reservation);
                    recents.updateBusiness(business);
                }
            }
        }
    }

    /**
     * Parcelable event carrying one reservation. broadcast() sends it as an ACTION_VIEW intent
     * with CATEGORY, which is exactly what FILTER matches, and the page registers its receiver
     * with FILTER.
     */
    public static final class ReservationMadeEvent implements Parcelable {
        public static final IntentFilter FILTER;
        public static final String CATEGORY;

        static {
            CATEGORY = ReservationMadeEvent.class.getName() + ".category";
            FILTER = new IntentFilter(Intent.ACTION_VIEW);
            FILTER.addCategory(CATEGORY);
        }

        public static ReservationMadeEvent getFromIntent(Intent intent) {
            return intent.getParcelableExtra(ReservationMadeEvent.class.getName());
        }

        public final Reservation mReservation;

        public ReservationMadeEvent(Reservation reservation) {
            mReservation = reservation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue and the readValue in CREATOR must stay paired, so the reservation must be
            // a type Parcel.writeValue can write.
            dest.writeValue(mReservation);
        }

        public void broadcast(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(CATEGORY);
            intent.putExtra(ReservationMadeEvent.class.getName(), this);
            context.sendBroadcast(intent);
        }

        public static final Parcelable.Creator<ReservationMadeEvent> CREATOR = new Creator<ReservationMadeEvent>() {

            @Override
            public ReservationMadeEvent createFromParcel(Parcel source) {
                // The creator's own class loader is given to readValue so the Reservation class
                // can be resolved while unparcelling.
                ClassLoader loader = getClass().getClassLoader();
                return new ReservationMadeEvent((Reservation) source.readValue(loader));
            }

            @Override
            public ReservationMadeEvent[] newArray(int size) {
                return new ReservationMadeEvent[size];
            }
        };
    }
}
