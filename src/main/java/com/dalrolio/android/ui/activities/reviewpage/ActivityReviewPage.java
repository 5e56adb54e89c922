/*
 * Shows a business's review highlights, tips and reviews in one sectioned list, with each kind
 * loaded by its own request whose callbacks come back to this activity. Highlights start from the
 * intent and expand or collapse through a button. Tips load 3 at first, then 10 per page. Reviews
 * are paged one language at a time, and the leading followed-user and friend reviews of each page
 * are moved into their own sections. A shared counter holds back the list adapter until two
 * request completions, successes or errors, have arrived, and all loaded content, offsets and the
 * language queue go into the saved instance state and are rebuilt from it.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ListTipsRequest;
import com.dalrolio.android.appdata.webrequests.ReviewHighlightListRequest;
import com.dalrolio.android.appdata.webrequests.ReviewListRequest;
import com.dalrolio.android.appdata.webrequests.SaveTipFeedbackRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.serializable.YelpBusinessReviewHighlight;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.ui.activities.ActivityQuickTip;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.ui.util.ClearableAdapter;
import com.dalrolio.android.ui.util.MenuUtils;
import com.dalrolio.android.ui.util.ScrollToLoadListView;
import com.dalrolio.android.ui.util.SectionedAdapter;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Displays a list of reviews for the passed business.
 * 
 */
public class ActivityReviewPage extends YelpActivity implements ReviewHighlightListRequest.ReviewHighlightListCallback,
        ListTipsRequest.ListTipsCallback, ReviewListRequest.ReviewCallback, TipAdapter.TipCallback {

    /**
     * Bundle keys shared by onSaveInstanceState and recoverFromSavedInstance; each put and get
     * must use the same key, or that state is silently lost on recreation.
     */
    private static final String KEY_ATOMIC_INTEGER_STATE = "AtomicIntegerState";
    private static final String KEY_REVIEW_HIGHLIGHTS = "ReviewHighlights";
    private static final String KEY_TIPS = "Tip";
    private static final String KEY_TIP_TOTAL = "TipTotal";
    private static final String KEY_FRIENDS_REVIEWS = "FriendsReviews";
    private static final String KEY_FOLLOWING_REVIEWS = "FollowingReviews";
    private static final String KEY_LANGUAGES = "Languages";
    /**
     * Formatted with the locale's toString, giving one bundle entry per loaded language, e.g.
     * "ReviewList.en_US"; the locales themselves are saved under KEY_LOCALE_LIST so recovery knows
     * which entries to read.
     */
    private static final String KEY_REVIEW_LIST = "ReviewList.%s";
    private static final String KEY_REVIEW_HIGHLIGHTS_ADAPTER_SIZE = "ReviewHighlightsDisplaySize";
    private static final String KEY_DEFAULT_HIGHLIGHT_SIZE = "DefaultHighlightSize";
    private static final String KEY_LOCALE_LIST = "LocaleList";
    private static final String KEY_SPLIT_REVIEW_COUNTS = "SplitReviewCounts";
    /**
     * Once the sectioned adapter holds more than this many rows, fast scrolling is turned on, both
     * after each review page and on recovery.
     */
    private static final int FAST_SCROLL_REVIEW_COUNT_THRESHOLD = 100;

    /**
     * Intent extras written by getIntentToViewReviews and read in onCreate, prefixed with the
     * class name.
     */
    private static final String EXTRA_REVIEW_HIGHLIGHTS = ActivityReviewPage.class.getName() + ".extra.review_highlights";
    private static final String EXTRA_REVIEW_HIGHLIGHTS_COUNT = ActivityReviewPage.class.getName()
            + ".extra.review_highlights_count";
    private static final String EXTRA_BUSINESS_ID = ActivityReviewPage.class.getName() + ".param.business_id";
    private static final String EXTRA_BUSINESS_NAME = ActivityReviewPage.class.getName() + ".param.business_name";

    /**
     * Request code for the tip editor; onActivityResult reloads tips when it returns, whatever the
     * result code.
     */
    private static final int RETURN_TIP_EDIT = 800;

    /**
     * Builds the launch intent from a business: its id, name, the highlights it already holds
     * (copied into a new ArrayList) and the server's total highlight count, which onCreate
     * compares with the delivered highlights to decide on a browse-more button.
     */
    public static Intent getIntentToViewReviews(Context context, YelpBusiness business) {
        Intent intent = new Intent(context, ActivityReviewPage.class);
        intent.putExtra(EXTRA_BUSINESS_ID, business.getId());
        intent.putExtra(EXTRA_BUSINESS_NAME, business.getName());
        intent.putExtra(EXTRA_REVIEW_HIGHLIGHTS, new ArrayList<YelpBusinessReviewHighlight>(business.getReviewHighlights()));
        intent.putExtra(EXTRA_REVIEW_HIGHLIGHTS_COUNT, business.getSummaryCount());
        return intent;
    }

    /**
     * Number of highlights delivered with the intent; browse-less collapses back to this many.
     */
    private int mDefaultHighlightSize;
    /**
     * Highlights the server has for the business; it is read from the intent on every onCreate,
     * including recreation, and is not stored in the bundle.
     */
    private int mTotalHighlights;
    private String mBusinessId;
    private String mBusinessName;
    private ReviewListRequest mReviewRequest;

    private BusinessReviewHighlightsAdapter mReviewHighlightAdapter;
    private ReviewHighlightListRequest mReviewHighlightListRequest;
    private TipAdapter mTipAdapter;
    private ListTipsRequest mTipRequest;
    private ReviewAdapter mFollowingReviewAdapter;
    private ReviewAdapter mFriendsReviewAdapter;
    /**
     * One adapter per language, ordered by LocaleSettings.CompareLocale; empty until the first
     * review response, and onReviewsReceived uses that emptiness to build the review sections
     * exactly once.
     */
    private TreeMap<Locale, ReviewAdapter> mReviewAdapters;
    private SectionedAdapter mSectionedAdapter;

    /**
     * Every highlight fetched so far; the adapter may be showing only the first
     * mDefaultHighlightSize of them.
     */
    private ArrayList<YelpBusinessReviewHighlight> mReviewHighlights;
    private ArrayList<QuickTip> mTips;
    /**
     * Server total of tips; Integer.MAX_VALUE until the first tip response, so the offset != total
     * check in scheduleTips lets the first request through.
     */
    private int mTipTotal;
    /**
     * Counts finished requests for tick(); the list adapter is attached when it reaches 2.
     */
    private AtomicInteger mState;
    /**
     * Queue of languages still to page through; scheduleReviews always asks for the first one, and
     * a language is removed once it runs out or fails.
     */
    private LinkedHashSet<Locale> mLanguages;
    /**
     * Per language, how many reviews were moved into the following or friends sections; added to
     * that language's offset so requests stay aligned with the server's list positions.
     */
    private HashMap<Locale, Integer> mSplitReviewCounts = new HashMap<Locale, Integer>();

    private ScrollToLoadListView mListContent;

    private GenericTitlebar mTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        mBusinessId = intent.getStringExtra(EXTRA_BUSINESS_ID);
        mBusinessName = intent.getStringExtra(EXTRA_BUSINESS_NAME);
        mReviewHighlights = intent.getParcelableArrayListExtra(EXTRA_REVIEW_HIGHLIGHTS);
        // The highlights extra must be present, since its size() is the default total; with no
        // count extra the total equals the number delivered, so no browse-more button appears.
        mTotalHighlights = intent.getIntExtra(EXTRA_REVIEW_HIGHLIGHTS_COUNT, mReviewHighlights.size());

        setContentView(R.layout.activity_business_reviewspage);

        // Initialize the set of languages we want to fetch reviews for
        mLanguages = new LinkedHashSet<Locale>();
        // Seeds the queue with the viewer's locale so the first review request is for that
        // language; initializeReviewAdapters replaces the queue after the first response.
        mLanguages.add(AppData.from(this).getLocaleSettings().getLocale());

        // The list must be found before recoverFromSavedInstance runs, since recovery sets its
        // adapter and fast scroll.
        mListContent = (ScrollToLoadListView)findViewById(R.id.list_review_highlights);
        mListContent.setItemsCanFocus(true);
        // The progress bar serves as the empty view until tick() swaps it for the no-reviews view.
        mListContent.setEmptyView(findViewById(R.id.progress_bar));
        // When the list needs more rows, the next review page is requested for the first queued
        // language.
        mListContent.setOnLoadNeeded(new Runnable() {
            public void run() {
                scheduleReviews(mBusinessId);
            }
        });

        // On recreation everything comes from the bundle and no request is started here; further
        // review pages arrive only through the load-needed callback.
        if (savedInstanceState != null) {
            recoverFromSavedInstance(savedInstanceState);
        } else {
            mSectionedAdapter = new SectionedAdapter();

            mReviewHighlightAdapter = new BusinessReviewHighlightsAdapter(R.layout.panel_review_highlight);
            mTipAdapter = new TipAdapter(AppData.instance().getLoginManager().getCurrentUserId(), this);
            mFollowingReviewAdapter = new ReviewAdapter();
            mFriendsReviewAdapter = new ReviewAdapter();
            mReviewAdapters = new TreeMap<Locale, ReviewAdapter>(new LocaleSettings.CompareLocale());

            mSectionedAdapter.addSection(getString(R.string.section_label_highlights), mReviewHighlightAdapter);
            // The default size is saved in the bundle so browse-less can still collapse to it
            // after recreation.
            mDefaultHighlightSize = mReviewHighlights.size();
            mReviewHighlightAdapter.setDefaultSize(mDefaultHighlightSize);
            mReviewHighlightAdapter.setTotalSize(mTotalHighlights);
            mReviewHighlightAdapter.setContents(mReviewHighlights);

            // E.g. 3 highlights delivered with a total of 10 get a browse-more button; 3 of 3 get
            // none.
            if (mTotalHighlights > mDefaultHighlightSize) {
                mReviewHighlightAdapter.setButtonOnClickListener(mBrowseMoreReviewHighlights);
            }

            mSectionedAdapter.addSection(getString(R.string.section_label_tips), mTipAdapter);

            mTips = new ArrayList<QuickTip>();
            mTipTotal = Integer.MAX_VALUE;
            // The initial review and tip requests each tick once when they finish, so the list
            // appears after both; an empty first review page that reschedules another language
            // does not tick.
            mState = new AtomicInteger();
            scheduleReviews(mBusinessId);
            scheduleTips(mBusinessId);
        }

        mListContent.setDividerHeight(0);
        ReviewSelectionListener listener = new ReviewSelectionListener();
        mListContent.setOnItemClickListener(listener);

        mTitleBar = (GenericTitlebar)findViewById(R.id.titlebar);
        mTitleBar.setTitle(mBusinessName);

        // Enables onCreateContextMenu for long-pressed list rows.
        registerForContextMenu(mListContent);

        // Reviews edited elsewhere are broadcast and patched into the adapters here; onDestroy
        // unregisters this receiver, and the two calls must stay paired.
        registerReceiver(mReviewDirtyReceiever, ObjectDirtyEvent.getIntentFilter("com.dalrolio.android.review.edit"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReviewDirtyReceiever);
        super.onDestroy();
    }

    /**
     * Rebuilds sections in a fixed order: highlights, tips, following and friends (only if reviews
     * had loaded), then one section per language in TreeMap order. It relies on mTotalHighlights
     * already having been read from the intent.
     */
    private void recoverFromSavedInstance(Bundle savedInstanceState) {

        mSectionedAdapter = new SectionedAdapter();

        mReviewHighlightAdapter = new BusinessReviewHighlightsAdapter(R.layout.panel_review_highlight);
        mSectionedAdapter.addSection(getString(R.string.section_label_highlights), mReviewHighlightAdapter);

        int reviewHighlightAdapterSize = savedInstanceState.getInt(KEY_REVIEW_HIGHLIGHTS_ADAPTER_SIZE);
        mDefaultHighlightSize = savedInstanceState.getInt(KEY_DEFAULT_HIGHLIGHT_SIZE);
        mReviewHighlights = savedInstanceState.getParcelableArrayList(KEY_REVIEW_HIGHLIGHTS);
        mReviewHighlightAdapter.setDefaultSize(mDefaultHighlightSize);
        mReviewHighlightAdapter.setTotalSize(mTotalHighlights);
        // Shows only the highlights that were on screen when saved, e.g. the first 3 of 8 fetched
        // if the list had been collapsed.
        mReviewHighlightAdapter.setContents(mReviewHighlights.subList(0, reviewHighlightAdapterSize));
        // Fewer shown than the server total offers browse-more; all shown and more than the
        // default offers browse-less; otherwise no button.
        if (reviewHighlightAdapterSize < mTotalHighlights) {
            mReviewHighlightAdapter.setButtonOnClickListener(mBrowseMoreReviewHighlights);
        } else if (reviewHighlightAdapterSize > mDefaultHighlightSize) {
            mReviewHighlightAdapter.setButtonOnClickListener(mBrowseLessReviewHighlights);
        }

        mTipAdapter = new TipAdapter(AppData.instance().getLoginManager().getCurrentUserId(), this);
        mSectionedAdapter.addSection(getString(R.string.section_label_tips), mTipAdapter);
        mTipTotal = savedInstanceState.getInt(KEY_TIP_TOTAL);
        mTips = savedInstanceState.getParcelableArrayList(KEY_TIPS);
        mTipAdapter.setContents(mTips);
        if (mTipTotal > mTips.size()) {
            mTipAdapter.setButtonOnClickListener(mBrowseMoreTips);
            mTipAdapter.setLoading(false);
        }

        // An empty saved locale list means no review response had arrived, so the following and
        // friends sections are left out; onReviewsReceived adds them with the first response.
        boolean reviewsLoaded = !((ArrayList<Locale>) savedInstanceState.getSerializable(KEY_LOCALE_LIST)).isEmpty();
        List<YelpBusinessReview> followingReviews = savedInstanceState.getParcelableArrayList(KEY_FOLLOWING_REVIEWS);
        mFollowingReviewAdapter = new ReviewAdapter();
        if (reviewsLoaded) {
            mSectionedAdapter.addSection(getString(R.string.section_label_following_reviews), mFollowingReviewAdapter);
        }
        mFollowingReviewAdapter.setContents(followingReviews);

        List<YelpBusinessReview> friendsReviews = savedInstanceState.getParcelableArrayList(KEY_FRIENDS_REVIEWS);
        mFriendsReviewAdapter = new ReviewAdapter();
        if (reviewsLoaded) {
            mSectionedAdapter.addSection(getString(R.string.section_label_friends_reviews), mFriendsReviewAdapter);
        }
        mFriendsReviewAdapter.setContents(friendsReviews);

        mReviewAdapters = new TreeMap<Locale, ReviewAdapter>(new LocaleSettings.CompareLocale());
        ArrayList<Locale> locales = (ArrayList<Locale>) savedInstanceState.getSerializable(KEY_LOCALE_LIST);
        ReviewAdapter adapter = null;
        for (Locale locale : locales) {
            adapter = new ReviewAdapter();
            List<YelpBusinessReview> reviews = savedInstanceState.getParcelableArrayList(String.format(KEY_REVIEW_LIST,
                    locale));
            adapter.setContents(reviews);
            mReviewAdapters.put(locale, adapter);
        }

        // When more than one language section exists, every section here gets the language-labeled
        // title, e.g. two locales give two titles naming their languages.
        LinkedHashSet<Locale> displayLanguages = new LinkedHashSet<Locale>(mReviewAdapters.keySet());
        int sectionTitle = R.string.section_label_reviews;
        if (displayLanguages.size() > 1) {
            sectionTitle = R.string.section_label_language_reviews;
        }
        Locale viewLocale = AppData.from(this).getLocaleSettings().getLocale();
        for (Locale locale : displayLanguages) {
            adapter = mReviewAdapters.get(locale);
            mSectionedAdapter.addSection(getString(sectionTitle, locale.getDisplayLanguage(viewLocale)), adapter);
        }

        if (mSectionedAdapter.getCount() > FAST_SCROLL_REVIEW_COUNT_THRESHOLD) {
            mListContent.setFastScrollEnabled(true);
        }

        mLanguages = (LinkedHashSet<Locale>) savedInstanceState.getSerializable(KEY_LANGUAGES);
        mSplitReviewCounts = (HashMap<Locale, Integer>) savedInstanceState.getSerializable(KEY_SPLIT_REVIEW_COUNTS);
        // The counter is restored as saved, and the adapter is attached right away rather than
        // through tick().
        mState = new AtomicInteger(savedInstanceState.getInt(KEY_ATOMIC_INTEGER_STATE));
        mListContent.setAdapter(mSectionedAdapter);
    }

    /**
     * Starts the next page for the first queued language unless a review request is still
     * fetching, and returns the current request either way. E.g. 20 reviews shown for the language
     * plus 4 split off earlier give offset 24.
     */
    ReviewListRequest scheduleReviews(String businessId) {
        if (mReviewRequest == null || !mReviewRequest.isFetching()) {
            Locale locale = AppData.from(this).getLocaleSettings().getLocale();
            if (!mLanguages.isEmpty()) {
                locale = mLanguages.iterator().next();
            }
            ReviewAdapter adapter = mReviewAdapters.get(locale);

            // The offset counts reviews already shown for this language, plus the followed and
            // friends reviews split out of this language's responses. Those still take up
            // positions on the server's list.
            int count = 0;
            Integer splitCount = mSplitReviewCounts.get(locale);
            if (splitCount != null) {
                count += splitCount.intValue();
            }
            if (adapter != null) {
                count += adapter.getCount();
            }
            // Page size grows with the list: the row count rounded down to a multiple of ten plus
            // ten, capped at 50; 0 rows ask for 10, 23 rows for 30, 45 or more for 50.
            int limit = Math.min(((mSectionedAdapter.getCount() / 10) * 10 + 10), 50);

            mReviewRequest = new ReviewListRequest(businessId, count, limit, locale, this);
            mReviewRequest.execute();
        }
        return mReviewRequest;
    }

    /**
     * Fetches every highlight not yet held in one request, e.g. holding 3 of 10 asks for 7
     * starting at offset 3; skipped while one is fetching.
     */
    void scheduleReviewHighlights(String businessId) {
        if (mReviewHighlightListRequest == null || !mReviewHighlightListRequest.isFetching()) {
            int offset = mReviewHighlights.size();
            mReviewHighlightListRequest = new ReviewHighlightListRequest(businessId, offset, mTotalHighlights
                    - offset, AppData.from(this).getHttpClient(), this);
            mReviewHighlightListRequest.execute();
        }
    }

    /**
     * Asks for 3 tips first and 10 per page after; nothing is sent while a tip request is fetching
     * or once the offset equals the known total. The returned request may be null if none was ever
     * made.
     */
    ListTipsRequest scheduleTips(String businessId) {
        int offset = mTips.size();
        if (mTipRequest == null || !mTipRequest.isFetching()) {
            if (offset != mTipTotal) {
                mTipRequest = new ListTipsRequest(businessId, offset, (offset == 0 ? 3 : 10), false, this);
                mTipRequest.execute();
            }
        }
        return mTipRequest;
    }

    /**
     * Writes everything recoverFromSavedInstance reads; each adapter's reviews are copied into a
     * new ArrayList for the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);

        icicle.putInt(KEY_ATOMIC_INTEGER_STATE, mState.get());

        icicle.putParcelableArrayList(KEY_REVIEW_HIGHLIGHTS, mReviewHighlights);
        icicle.putInt(KEY_DEFAULT_HIGHLIGHT_SIZE, mDefaultHighlightSize);
        // Saves how many highlights are displayed, not how many were fetched, so the expanded or
        // collapsed view survives.
        icicle.putInt(KEY_REVIEW_HIGHLIGHTS_ADAPTER_SIZE, mReviewHighlightAdapter.getReviewHighlightsCount());

        icicle.putParcelableArrayList(KEY_TIPS, mTips);
        icicle.putInt(KEY_TIP_TOTAL, mTipTotal);

        ArrayList<Locale> locales = new ArrayList<Locale>(mReviewAdapters.keySet());
        icicle.putSerializable(KEY_LOCALE_LIST, locales);
        for (Locale locale : mReviewAdapters.keySet()) {
            ArrayList<YelpBusinessReview> reviews = new ArrayList<YelpBusinessReview>(mReviewAdapters.get(locale)
                    .getContents());
            icicle.putParcelableArrayList(String.format(KEY_REVIEW_LIST, locale), reviews);
        }

        icicle.putParcelableArrayList(KEY_FOLLOWING_REVIEWS,
                new ArrayList<YelpBusinessReview>(mFollowingReviewAdapter.getContents()));
        icicle.putParcelableArrayList(KEY_FRIENDS_REVIEWS,
                new ArrayList<YelpBusinessReview>(mFriendsReviewAdapter.getContents()));

        icicle.putSerializable(KEY_LANGUAGES, mLanguages);
        icicle.putSerializable(KEY_SPLIT_REVIEW_COUNTS, mSplitReviewCounts);
    }

    /**
     * Replaces the intent and empties the highlight, tip and per-language review adapters; no
     * request is started here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        for (ReviewAdapter adapter : mReviewAdapters.values()) {
            adapter.clear();
        }
        mTipAdapter.clear();
        mReviewHighlightAdapter.clear();
    }

    /**
     * Appends the rest of the highlights, shows all of them and offers browse-less.
     */
    @Override
    public void onReviewHighlightListsReceived(List<YelpBusinessReviewHighlight> reviewHighlights,
                                               int total) {
        mReviewHighlights.addAll(reviewHighlights);
        mReviewHighlightAdapter.setContents(mReviewHighlights);
        mReviewHighlightAdapter.setButtonOnClickListener(mBrowseLessReviewHighlights);
        mReviewHighlightAdapter.setLoading(false);    
    }
    
    /**
     * This completion counts toward tick() first. The page is appended to both mTips and the
     * adapter, and the adapter is marked complete once loaded tips reach the total, e.g. 3 then 10
     * of 13.
     */
    @Override
    public void onTipsReceived(List<QuickTip> tips, int total) {
        tick();
        mTipTotal = total;
        mTips.addAll(tips);
        mTipAdapter.setButtonOnClickListener(mBrowseMoreTips);
        mTipAdapter.setLoading(false);
        if (mTips.size() >= total) {
            mTipAdapter.complete();
        }
        mTipAdapter.appendContents(tips);
        mTipAdapter.notifyDataSetChanged();
    }

    /**
     * After a tip edit, reloads from offset 0 as many tips as were loaded, so the list keeps its
     * length with fresh content; does nothing if no tips were loaded or a tip request is fetching.
     */
    ListTipsRequest refreshTips(String businessId) {
        int offset = mTips.size();
        if (mTipRequest == null || !mTipRequest.isFetching()) {
            if (offset > 0) {
                mTipAdapter.clear();
                mTips.clear();
                mTipRequest = new ListTipsRequest(businessId, 0, offset, false, this);
                mTipRequest.execute();
            }
        }
        return mTipRequest;
    }

    /**
     * Every error ticks, so a failed request still lets the list appear. Tip errors end tip
     * loading. Review errors mark the following and friends sections if they hold anything, then
     * mark the failing language, drop it from the queue and move on to the next, or finish the
     * list when no language is left or no review section exists yet.
     */
    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        tick();
        if (request instanceof ListTipsRequest) {
            mTipAdapter.complete();
            mTipAdapter.notifyDataSetChanged();
        }
        if (request instanceof ReviewListRequest) {
            ReviewListRequest reviewRequest = (ReviewListRequest)request;

            if (!mFollowingReviewAdapter.isEmpty()) {
                mFollowingReviewAdapter.setError(e);
            }

            if (!mFriendsReviewAdapter.isEmpty()) {
                mFriendsReviewAdapter.setError(e);
            }

            if (!mReviewAdapters.isEmpty()) {
                mReviewAdapters.get(reviewRequest.mLocale).setError(e);
                mLanguages.remove(reviewRequest.mLocale);

                if (!mLanguages.isEmpty()) {
                    scheduleReviews(mBusinessId);
                } else {
                    mListContent.complete();
                }
            } else {
                mListContent.complete();
            }
        }
        // Debug setting only: a toast with the request class and both error messages.
        if (getAppData().getDebug().isDebugEnabled()) {
            Toast.makeText(this, request.getClass() + e.getMessage(this) + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles one page for one language. The first response builds all review sections, then the
     * page's leading followed and friend reviews go to those sections and the rest to the
     * language's own section.
     */
    @Override
    public void onReviewsReceived(ReviewListRequest.ReviewListResponse response) {
        List<YelpBusinessReview> reviews = new ArrayList<YelpBusinessReview>(response.mReviews);

        if (mReviewAdapters.isEmpty()) {
            initializeReviewAdapters(response);
        }

        ArrayList<YelpBusinessReview> newFollowingReviews = new ArrayList<YelpBusinessReview>();
        ArrayList<YelpBusinessReview> newFriendsReviews = new ArrayList<YelpBusinessReview>();

        // Only the leading run is split off: for [followed, friend, other, followed] the following
        // and friends sections each get one review, and the language section gets [other,
        // followed].
        while (!reviews.isEmpty()) {
            if (reviews.get(0).isUserFollowed()) {
                newFollowingReviews.add(reviews.remove(0));
            } else if (reviews.get(0).isUserFriend()) {
                newFriendsReviews.add(reviews.remove(0));
            } else {
                break;
            }
        }

        // Kept per language so the next offset in scheduleReviews covers these reviews, e.g. 2
        // split now plus 3 earlier gives 5.
        int split = newFollowingReviews.size() + newFriendsReviews.size();
        if (split > 0) {
            Integer previous = mSplitReviewCounts.get(response.mLocale);
            mSplitReviewCounts.put(response.mLocale, split + (previous == null ? 0 : previous.intValue()));
        }

        ReviewAdapter adapter = mReviewAdapters.get(response.mLocale);
        if (!reviews.isEmpty()) {
            adapter.appendContents(reviews);
            adapter.notifyDataSetChanged();
        }

        if (!newFollowingReviews.isEmpty()) {
            mFollowingReviewAdapter.appendContents(newFollowingReviews);
            mFollowingReviewAdapter.notifyDataSetChanged();
        }

        if (!newFriendsReviews.isEmpty()) {
            mFriendsReviewAdapter.appendContents(newFriendsReviews);
            mFriendsReviewAdapter.notifyDataSetChanged();
        }

        // The server's total for this language; a missing entry counts as 0.
        Integer count = response.mCounts.get(response.mLocale);
        if (count == null) {
            count = Integer.valueOf(0);
        }

        if (mSectionedAdapter.getCount() > FAST_SCROLL_REVIEW_COUNT_THRESHOLD) {
            mListContent.setFastScrollEnabled(true);
        }

        // A language is done when its page came back empty or its section holds the server's
        // count; with no languages left the list stops asking for more.
        if (response.mReviews.isEmpty() || adapter.getCount() == count.intValue()) {
            mLanguages.remove(response.mLocale);
            if (mLanguages.isEmpty()) {
                mListContent.complete();
            }
        }

        // An empty page with languages left requests the next language at once instead of ticking;
        // any other case counts this completion toward tick().
        if (response.mReviews.isEmpty() && !mLanguages.isEmpty()) {
            scheduleReviews(mBusinessId);
        } else {
            tick();
        }
    }

    /**
     * Runs once, on the first review response: adds the following and friends sections, rebuilds
     * the queue with the response's language first and then each other language in the response
     * counts, and adds one section per queued language. The responding language gets the plain
     * title; others get a language-labeled title when the counts hold more than one language.
     */
    private void initializeReviewAdapters(final ReviewListRequest.ReviewListResponse response) {
        mSectionedAdapter.addSection(getString(R.string.section_label_following_reviews), mFollowingReviewAdapter);
        mSectionedAdapter.addSection(getString(R.string.section_label_friends_reviews), mFriendsReviewAdapter);

        mLanguages.clear();
        mLanguages.add(response.mLocale);
        mReviewAdapters.put(response.mLocale, new ReviewAdapter());

        for (Locale locale : response.mCounts.keySet()) {
            if (!mReviewAdapters.containsKey(locale)) {
                mReviewAdapters.put(locale, new ReviewAdapter());
                mLanguages.add(locale);
            }
        }

        Locale viewLocale = AppData.from(this).getLocaleSettings().getLocale();
        for (Locale locale : mLanguages) {
            ReviewAdapter adapter = mReviewAdapters.get(locale);

            int sectionTitle = R.string.section_label_reviews;
            if (response.mCounts.size() > 1 && response.mLocale != locale) {
                sectionTitle = R.string.section_label_language_reviews;
            }

            mSectionedAdapter.addSection(getString(sectionTitle, locale.getDisplayLanguage(viewLocale)), adapter);
        }
    }

    /**
     * Expands highlights: if the server has more than are held, shows a loading row and fetches
     * the rest; otherwise shows all held ones and switches to browse-less.
     */
    private final View.OnClickListener mBrowseMoreReviewHighlights = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mTotalHighlights > mReviewHighlights.size()) {
                mReviewHighlightAdapter.setLoading(true);
                mReviewHighlightAdapter.notifyDataSetChanged();
                scheduleReviewHighlights(mBusinessId);
            } else {
                mReviewHighlightAdapter.setContents(mReviewHighlights);
                mReviewHighlightAdapter.setButtonOnClickListener(mBrowseLessReviewHighlights);
            }
        }
    };

    /**
     * Collapses to the first mDefaultHighlightSize highlights; the rest stay held, so expanding
     * again needs no request.
     */
    private final View.OnClickListener mBrowseLessReviewHighlights = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mReviewHighlightAdapter.setContents(mReviewHighlights.subList(0, mDefaultHighlightSize));
            mReviewHighlightAdapter.setButtonOnClickListener(mBrowseMoreReviewHighlights);
        }
    };

    /**
     * Shows the loading row and asks for the next tip page after a 100 ms delay posted on the
     * clicked view.
     */
    private final View.OnClickListener mBrowseMoreTips = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTipAdapter.setLoading(true);
                    mTipAdapter.notifyDataSetChanged();
                    scheduleTips(mBusinessId);
                }
            }, 100);
        }
    };

    /**
     * The second finished request attaches the sectioned adapter, hides the progress bar and makes
     * the no-reviews view the empty view; every other count does nothing.
     */
    private void tick() {
        if (mState.incrementAndGet() == 2) {
            mListContent.setAdapter(mSectionedAdapter);
            mListContent.getEmptyView().setVisibility(View.GONE);
            mListContent.setEmptyView(findViewById(R.id.no_reviews));
        }
    }

    /**
     * Flattens every review section, in section order, into one list and opens the pager at the
     * chosen review matched by id. E.g. 2 following and 1 friend review put the first language
     * review at offset 3; an id not found gives an offset equal to the list size.
     */
    Intent intentForReviewPager(YelpBusinessReview review) {
        ArrayList<YelpBusinessReview> reviews = new ArrayList<YelpBusinessReview>(mSectionedAdapter.getCount());
        for (ClearableAdapter adapter : mSectionedAdapter) {
            if (adapter instanceof ReviewAdapter) {
                reviews.addAll(((ReviewAdapter)adapter).getContents());
            }
        }

        int offset = 0;
        String reviewId = review.getId();
        for (YelpBusinessReview rev : reviews) {
            if (rev.getId().equals(reviewId)) {
                break;
            }
            ++offset;
        }

        Intent intent = ActivityReviewPager.intentForReviews(this, mBusinessId, mBusinessName, reviews, offset);
        return intent;
    }

    /**
     * Only review rows open the pager; taps on other rows are ignored.
     */
    private class ReviewSelectionListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view,
                                int position,
                                long id) {
            Object o = parent.getAdapter().getItem(position);
            if (o instanceof YelpBusinessReview) {
                startActivity(intentForReviewPager((YelpBusinessReview)o));
            }
        }
    }

    /**
     * Passes the edited review to every review adapter, since it could be in any language section
     * or in following or friends.
     */
    private final BroadcastReceiver mReviewDirtyReceiever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context,
                              Intent intent) {
            YelpBusinessReview review = (YelpBusinessReview) ObjectDirtyEvent.get(intent);
            for (ReviewAdapter adapter : mReviewAdapters.values()) {
                adapter.updateItem(review);
            }
            mFollowingReviewAdapter.updateItem(review);
            mFriendsReviewAdapter.updateItem(review);
        }
    };

    @Override
    public ViewIri getIri() {
        return ViewIri.BusinessReviews;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // Analytics parameters carry only the business id.
        return IriAnalytic.paramsForId(mBusinessId);
    }

    @Override
    public String getRequestIdForIri(IriWithCategory iri) {
        return null;
    }

    /**
     * Opens the tip editor; its return reaches refreshTips through onActivityResult.
     */
    @Override
    public void fireEdit(QuickTip tip) {
        Intent i = ActivityQuickTip.intentForEdit(this, tip, mBusinessId);
        startActivityForResult(i, RETURN_TIP_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RETURN_TIP_EDIT) {
            refreshTips(mBusinessId);
        }
    }

    /**
     * Tapping a tip opens its author's profile.
     */
    @Override
    public void fireClick(QuickTip tip) {
        Intent intent = ProfileIntents.createIntent(tip.getUserId());
        startActivity(intent);
    }

    /**
     * Only logged-in, confirmed users can give feedback: checked sends POSITIVE, unchecked sends
     * NONE, with no callback for the result. Anyone else has the button reverted and is sent to
     * log in.
     */
    @Override
    public void fireFeedbackToggleButtonClick(QuickTip tip, FeedbackToggleButton button) {
        if (AppData.instance().getLoginManager().isLoggedIn() && AppData.instance().getLoginManager().isConfirmed()) {
            String feedbackType = null;
            if (button.isChecked()) {
                feedbackType = "POSITIVE";
            } else {
                feedbackType = "NONE";
            }
            button.setFeedbackType(feedbackType);
            SaveTipFeedbackRequest request = new SaveTipFeedbackRequest(tip.getId(), feedbackType,
                    AppData.instance().getHttpClient(), null);
            request.execute();
        } else {
            button.revertStatus();
            startActivity(LoginIntents.intentForLogin(this, R.string.login_message_TipFeedback));
        }
    }

    /**
     * Long-pressed reviews get a menu headed by the business name, with actions for the reviewer
     * and a review entry whose intent opens the pager at that review; other rows get nothing added
     * here.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo)menuInfo;
        Object o = mSectionedAdapter.getItem(adapterMenuInfo.position);
        if (o instanceof YelpBusinessReview) {
            YelpBusinessReview review = (YelpBusinessReview)o;
            menu.setHeaderTitle(mBusinessName);
            MenuUtils.setupContextMenuForUser(this, menu, review.getUserId(), review.getUserName());
            MenuUtils.setupContextMenu(this, menu, review).setIntent(intentForReviewPager(review));
        }
    }
}
