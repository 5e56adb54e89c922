/*
 * Home screen: builds the title bar and feature buttons, shows startup prompts on a fresh launch,
 * and turns search intents into a search-results activity started for result with request code
 * 100. When that activity returns, onActivityResult runs animateSearchBox, which scales the search
 * box and text using sizes cached in searchBoxHeight and searchTextWidth. Tray state, saved state
 * and alert clicks go through the HomeSearchController created at the end of onCreate and
 * destroyed in onDestroy. The title bar's loading animation, if one is found, runs between
 * onResume and onPause; onResume also refreshes the controller and checks Play Services.
 */
package com.dalrolio.android.ui.activities;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.AutoIri;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.AppSettings;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.appdata.webrequests.SearchRequestBuilder;
import com.dalrolio.android.resources.Styleable;
import com.dalrolio.android.serializable.Alert;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.AlertFragment;
import com.dalrolio.android.ui.AlertFragmentListener;
import com.dalrolio.android.ui.activities.bugreport.ActivityReportABug;
import com.dalrolio.android.ui.activities.mutatebiz.AddBusiness;
import com.dalrolio.android.ui.activities.reviews.ActivityReviewSuggestions;
import com.dalrolio.android.ui.activities.search.SearchBusinessesByList;
import com.dalrolio.android.ui.activities.search.SearchHost;
import com.dalrolio.android.ui.activities.search.SearchUtils;
import com.dalrolio.android.ui.activities.settings.ChangeSettings;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.PrivacyPolicyDialog;
import com.dalrolio.android.ui.dialogs.UpdatePromptDialogFragment;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ActivityHome extends YelpActivity
    implements SearchHost, AlertFragmentListener {

    /**
     * Intent extra read only by showStartupDialogs, which treats a missing extra as false.
     */
    private final static String EXTRA_RATE_APP_PROMPT = "show_rate_app_prompt";
    /**
     * Registered for the "com.dalrolio.android.search" action in onCreate and unregistered in
     * onDestroy.
     */
    protected BroadcastReceiver searchReceiver = new SearchIntentReceiver(this);
    /**
     * Cached width of the search text. It is read in onCreate, and animateSearchBox refills it
     * whenever it is still 0.
     */
    private int searchTextWidth;
    /**
     * Cached search box height; only animateSearchBox sets it, so it stays 0 until that method
     * first proceeds.
     */
    private int searchBoxHeight;
    TextView searchText;

    /**
     * Saved and restored across re-creation under the key "deal for homescreen".
     */
    YelpDeal deal;

    // used during an orientation change
    String locationText;
    String searchQuery;

    /**
     * First AnimationDrawable layer of the themed title bar background, or null when there is
     * none.
     */
    private AnimationDrawable loadingAnimation;
    private HomeSearchController searchController;

    public static Intent createIntent(Context context, boolean showRateAppPrompt) {
        Intent intent = new Intent(context, ActivityHome.class);
        intent.putExtra(EXTRA_RATE_APP_PROMPT, showRateAppPrompt);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Runs before setContentView and also sets loadingAnimation, which onResume and onPause
        // use.
        setupTitlebar();
        setContentView(R.layout.activity_home);
        setupButtons();

        // A null bundle means a fresh start rather than re-creation, so startup prompts and the
        // launching search intent are handled only then.
        if (bundle == null) {
            showStartupDialogs();
        }

        if (bundle == null) {
            handleSearchIntent(getIntent());
        }

        // recover from an orientation change
        if (bundle != null) {
            deal = bundle.getParcelable("deal for homescreen");
            locationText = bundle.getString("location text");
            searchQuery = bundle.getString("search text");
        }

        searchText = (TextView) findViewById(R.id.search_text);
        // Before the first layout pass this width is usually 0; animateSearchBox takes the live
        // width when the cached one is 0.
        searchTextWidth = searchText.getWidth();
        searchText.setOnClickListener(new SearchTextClickListener(this));

        registerReceiver(searchReceiver, new IntentFilter("com.dalrolio.android.search"));
        // Gets the same bundle that saveState writes into in onSaveInstanceState.
        searchController = new HomeSearchController(this, bundle);
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate has to be unregistered here, or the activity leaks
        // it.
        searchController.destroy();
        unregisterReceiver(searchReceiver);
        super.onDestroy();
    }

    private void animateSearchBox(boolean reverse, boolean animate) {
        // A forward run (reverse false) goes ahead only when both cached sizes are nonzero. A
        // reverse run always goes ahead and fills any zero size from the current views.
        if (searchBoxHeight * searchTextWidth != 0 || reverse) {
            final View mSearchBoxBackground = findViewById(R.id.search_box_background);
            searchBoxHeight = searchBoxHeight == 0 ? mSearchBoxBackground.getHeight() : searchBoxHeight;
            searchTextWidth = searchTextWidth == 0 ? searchText.getWidth() : searchTextWidth;

            // Box height ratio: a 100px box with a 50px search text gives (100 + 50) / 100 = 1.5.
            final float heightHintTextHeightRatio = (float) (searchBoxHeight + findViewById(R.id.search_text).getHeight()) / searchBoxHeight;
            // Width ratio is the screen width minus two search buttons, over the text width: (720
            // - 2 * 80) / 400 = 1.4.
            final float searchTextWidthRatio = (getWindowManager().getDefaultDisplay().getWidth() - (2 * getResources().getDimension(R.dimen.search_button_width))) / searchTextWidth;
            // Reverse grows from 1.0 to the ratios; forward shrinks from the ratios back to 1.0.
            final float searchTextStartWidth = reverse ? 1.0f : searchTextWidthRatio;
            final float searchTextEndWidth = reverse ? searchTextWidthRatio : 1.0f;
            final float searchBoxHeightStart = reverse ? 1.0f : heightHintTextHeightRatio;
            final float searchBoxHeightEnd = reverse ? heightHintTextHeightRatio : 1.0f;
            // The box scales only vertically.
            final float searchBoxWidthStart = 1.0f;
            final float searchBoxWidthEnd = 1.0f;

            // The box pivots at its top-left corner; the text pivots at its horizontal center and
            // top edge.
            Animation searchBoxAnimation = new SearchBoxAnimation(this, searchBoxWidthStart, searchBoxWidthEnd, searchBoxHeightStart, searchBoxHeightEnd, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            Animation searchTextAnimation = new ScaleAnimation(searchTextStartWidth, searchTextEndWidth, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0);

            // With animate false, the duration is 0 and fill-before is off, so only the end state
            // shows, and fill-after keeps it.
            searchBoxAnimation.setDuration(animate ? 200 : 0);
            searchBoxAnimation.setAnimationListener(new SearchAnimationListener(this, reverse));
            searchBoxAnimation.setFillEnabled(true);
            searchBoxAnimation.setFillBefore(animate ? true : false);
            searchBoxAnimation.setFillAfter(true);
            searchTextAnimation.setDuration(animate ? 200 : 0);
            searchTextAnimation.setFillEnabled(true);
            searchTextAnimation.setFillBefore(animate ? true : false);
            searchTextAnimation.setFillAfter(true);

            // Text, hint and icons are cleared before scaling, so nothing inside the text view is
            // drawn stretched.
            searchText.setText("");
            searchText.setHint("");
            searchText.setCompoundDrawables(null, null, null, null);
            mSearchBoxBackground.setAnimation(searchBoxAnimation);
            searchText.setAnimation(searchTextAnimation);

            // Start Animations
            searchBoxAnimation.startNow();
            searchTextAnimation.startNow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A search intent delivered to the running activity takes the same path as the launching
        // one.
        handleSearchIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when the theme background has no AnimationDrawable layer.
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }

        searchController.refresh(!(searchController.isTrayOpen()));

        // Runs on every resume; the settings record keeps the dialog from repeating for the same
        // error code.
        checkPlayServices();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putParcelable("deal for homescreen", deal);
        outState.putString("location text", locationText);
        outState.putString("search text", searchQuery);
        searchController.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop started in onResume while the activity is not in front.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the tray if it is open.
        if (searchController.isTrayOpen()) {
            searchController.closeTray(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.home, menu);
        // Each item carries its own intent, so selecting it starts that activity unless
        // onOptionsItemSelected handles the item first.
        menu.findItem(R.id.settings).setIntent(new Intent(this, ChangeSettings.class));
        menu.findItem(R.id.report_a_bug).setIntent(ActivityReportABug.createIntent(this));
        menu.findItem(R.id.home_menu_login).setIntent(ActivityLogin.createIntent(this));
        menu.findItem(R.id.generic_add_button).setIntent(AddBusiness.createIntent(this, Collections.<String>emptyList()));
        menu.findItem(R.id.find_friends).setIntent(ActivityFriendFinderSettings.createIntent(this, false));
        menu.findItem(R.id.add_review).setIntent(ActivityReviewSuggestions.createIntent(this));
        menu.findItem(R.id.add_media).setIntent(ActivityContributionSearch.createIntent(this, BusinessContributionType.BUSINESS_PHOTO));
        // Without video capture, the item keeps the same photo contribution intent and only its
        // title changes.
        if (!Features.video_capture.isEnabled()) {
            menu.findItem(R.id.add_media).setTitle(R.string.add_photo);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before the menu is shown, so visibility follows the current login state; login and
        // find friends are never visible together.
        boolean isLoggedIn = AppData.instance().getLoginManager().isLoggedIn();
        menu.findItem(R.id.home_menu_login).setVisible(!isLoggedIn);
        menu.findItem(R.id.find_friends).setVisible(isLoggedIn);
        return super.onPrepareOptionsMenu(menu);
    }

    private void setupButtons() {
        // Spare buttons, used up in enum order; each one fills at most one slot.
        final Queue<Replacement> replacementButtons = new LinkedList<Replacement>();
        for (Replacement r : Replacement.values()) {
            replacementButtons.add(r);
        }

        findViewById(R.id.nearby).setOnClickListener(new NearbyClickListener(this, EventIri.HomeNearby));
        findViewById(R.id.check_ins).setOnClickListener(new CheckInClickListener(this, EventIri.HomeCheckIn));
        findViewById(R.id.aboutme).setOnClickListener(new AboutMeClickListener(this, EventIri.HomeAboutMe));
        findViewById(R.id.bookmarks).setOnClickListener(new BookmarksClickListener(this, EventIri.HomeBookmarks));
        findViewById(R.id.friends).setOnClickListener(new FriendsClickListener(this, EventIri.HomeFriends));
        findViewById(R.id.recents).setOnClickListener(new RecentsClickListener(this, EventIri.HomeRecents));
        View talkView = findViewById(R.id.talk);
        // The layout may lack a talk button, in which case it is skipped.
        if (talkView != null) {
            talkView.setOnClickListener(new TalkClickListener(this, EventIri.HomeTalk));
        }

        View feed = findViewById(R.id.feed);
        // This listener stays in place only while the feed is enabled; setupReplacement puts its
        // own click listener over it.
        feed.setOnClickListener(new FeedClickListener(this));
        if (!AppData.instance().getAppConfig().isFeedEnabled()) {
            setupReplacement(feed, replacementButtons);
        }

        Button deals = (Button) findViewById(R.id.deals);
        // With both feed and deals off, the feed slot takes ADD_BUSINESS, the only replacement,
        // and the deals button becomes invisible.
        if (getAppData().getDealsConfig().areDealsEnabled()) {
            deals.setOnClickListener(new DealsClickListener(this, EventIri.HomeDeals));
        } else {
            setupReplacement(deals, replacementButtons);
        }
    }

    private void handleSearchIntent(Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // Any other action, or a null action, is ignored.
            if (action.equals(Intent.ACTION_SEARCH)) {
                String query = intent.getDataString();
                // A query in the intent data wins; otherwise SearchUtils processes the intent and
                // the query comes from the SearchManager.QUERY extra.
                if (TextUtils.isEmpty(query)) {
                    SearchUtils.processSearchIntent(this, intent);
                    query = intent.getStringExtra(SearchManager.QUERY);
                }
                Intent searchIntent = SearchBusinessesByList.createIntent(this, new SearchRequestBuilder().setQuery(query).build());
                // Request code 100 matches getSearchRequestCode and the case in onActivityResult.
                startActivityForResult(searchIntent, 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // For RESULT_OK or 1, the box jumps to its end state without animation and the
                // cached text width is restored. Any other code animates the box and takes the
                // search text and location from the result extras, which onSaveInstanceState later
                // saves.
                if (resultCode == RESULT_OK || resultCode == 1) {
                    animateSearchBox(false, false);
                    searchText.setWidth(searchTextWidth);
                    findViewById(R.id.search_box).invalidate();
                } else {
                    animateSearchBox(false, true);
                    searchQuery = data.getStringExtra("extra.search_text");
                    locationText = data.getStringExtra("extra.location");
                }
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.Home;
    }

    @Override
    public int getSearchRequestCode() {
        return 100;
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public double[] getCoordinates() {
        // No fixed coordinates are supplied.
        return null;
    }

    @Override
    public List<String> getDefaultLocations() {
        // The only default location is the current-location string.
        return Collections.singletonList(getResources().getString(R.string.current_location));
    }

    @Override
    public void configureSearch(SearchRequestBuilder builder) {
        // nothing (intentional)
    }

    /**
     * Fills a disabled button slot with the next spare replacement.
     */
    void setupReplacement(View missingButton, Queue<Replacement> choices) {
        if (choices.isEmpty()) {
            // INVISIBLE keeps the slot's space in the layout, unlike GONE.
            missingButton.setVisibility(View.INVISIBLE);
        } else {
            // poll removes the head of the queue, so a replacement is never used twice.
            choices.poll().setup(missingButton);
        }
    }

    /**
     * Spare buttons; each constant gives an icon, a label, an analytics event and its own onClick.
     */
    enum Replacement {

        ADD_BUSINESS(R.drawable.add_biz_icon_homescreen, R.string.add_business, EventIri.HomeAddBusiness) {
            @Override
            void onClick(View view) {
                Context context = view.getContext();
                // Uses the button's context to start AddBusiness with an empty list.
                context.startActivity(AddBusiness.createIntent(context, Collections.<String>emptyList()));
            }
        };

        final int icon;
        final int buttonText;
        final EventIri iri;

        private Replacement(int icon, int buttonText, EventIri iri) {
            this.icon = icon;
            this.buttonText = buttonText;
            this.iri = iri;
        }

        public void setup(View missingButton) {
            // The slot must be a Button, or this cast throws.
            Button button = (Button) missingButton;
            // The icon goes above the text as the top drawable, given by resource id.
            button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            button.setText(buttonText);
            button.setOnClickListener(new ReplacementClickListener(this, iri));
        }

        abstract void onClick(View view);
    }

    @Override
    public void onAlertClicked(AlertFragment caller, Alert alert) {
        // Alert clicks from AlertFragment are passed on to the search controller.
        searchController.onAlertClicked(caller, alert);
    }

    private void setupTitlebar() {
        TypedArray componentArray = obtainStyledAttributes(Styleable.TitlebarThemableComponents);
        // Index 3 is the background and index 0 the progress drawable; both are read before
        // recycle releases the array.
        Drawable background = componentArray.getDrawable(3);
        Drawable progressDrawable = componentArray.getDrawable(0);
        componentArray.recycle();
        // LayerDrawable draws in array order, so the progress layer sits under the background.
        Drawable[] titlebarBackgroundLayersArray = {progressDrawable, background};
        LayerDrawable titlebarBackground = new LayerDrawable(titlebarBackgroundLayersArray);
        getSupportActionBar().a(titlebarBackground);
        if (background instanceof LayerDrawable) {
            LayerDrawable backgroundLayers = (LayerDrawable) background;
            // Stops at the first AnimationDrawable layer; any later ones are ignored.
            for (int i = 0, l = backgroundLayers.getNumberOfLayers(); i < l; i++) {
                Drawable layer = backgroundLayers.getDrawable(i);
                if (layer instanceof AnimationDrawable) {
                    loadingAnimation = (AnimationDrawable) layer;
                    break;
                }
            }
        }
    }

    private void showStartupDialogs() {
        AppSettings settings = AppData.instance().getAppSettings();

        // At most one prompt per launch, in priority order: privacy policy, then the update
        // prompt, then the rate-app screen when the intent asked for it.
        if (AppData.instance().getAppConfig().shouldShowStartupPrompts()) {
            if (settings.shouldShowPrivacyPolicy()) {
                String message = settings.getPrivacyPolicyMessage();
                DialogFragment dialog = PrivacyPolicyDialog.newInstance(message);
                dialog.show(getSupportFragmentManager(), null);
            } else if (settings.shouldShowUpdatePrompt()) {
                String message = settings.getUpdatePromptMessage();
                DialogFragment dialog = UpdatePromptDialogFragment.newInstance(message);
                dialog.show(getSupportFragmentManager(), null);

            } else if (getIntent().getBooleanExtra(EXTRA_RATE_APP_PROMPT, false)) {
                // The event is logged before the rate-app screen starts.
                AppData.logEvent(AutoIri.AppRate);
                startActivity(ActivityRateAppPrompt.createIntent(this));
            }
        }
    }

    // Shows the Play Services error dialog once for each recoverable error code.
    private void checkPlayServices() {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        AppSettings settings = AppData.instance().getAppSettings();

        // Skip error codes the user has already been prompted about.
        if (result != ConnectionResult.SUCCESS) {
            // Non-recoverable errors show nothing. The code is marked as shown right after its
            // dialog appears.
            if (GooglePlayServicesUtil.isUserRecoverableError(result) && !settings.hasShownPlayServicesError(result)) {
                GooglePlayServicesUtil.getErrorDialog(result, this, 0).show();
                settings.markPlayServicesErrorShown(result);
            }
        }
    }
}
