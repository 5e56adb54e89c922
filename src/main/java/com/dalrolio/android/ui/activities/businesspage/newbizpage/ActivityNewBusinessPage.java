/*
 * Hosts a business page: a collapsing header with a photo carousel above a RecyclerView of
 * components, plus menu actions and an optional sticky bottom bar. onCreate sets up the views and
 * starts a timer, then builds a view model either from a bundle cached across recreation or from
 * the launching intent, fills missing view-model fields from the intent, and only then creates the
 * presenter. The presenter drives the page through the view methods here: photos, counts, sticky
 * bar, menu state and dialogs. User events from the menu, pager, app bar, list scroll and dialogs
 * are forwarded back to the presenter. Lifecycle callbacks are relayed to a LifecycleManager that
 * the presenter also receives.
 */
package com.dalrolio.android.ui.activities.businesspage.newbizpage;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.analytics.iris.source.ComplimentSource;
import com.dalrolio.android.analytics.iris.source.MediaLikeSource;
import com.dalrolio.android.analytics.iris.source.PhotoNotHelpfulSource;
import com.dalrolio.android.analytics.iris.source.ReviewFeedbackSource;
import com.dalrolio.android.appdata.ApiLevel;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bento.core.ComponentAdapter;
import com.dalrolio.android.componenthost.ComponentHost;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.graphics.ColorHelper;
import com.dalrolio.android.lifecycle.LifecycleManager;
import com.dalrolio.android.model.app.BusinessViewModel;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.LocalAdPlacement;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.model.network.ResponseTimeBadge;
import com.dalrolio.android.serializable.Badge;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;
import com.dalrolio.android.styleguide.widgets.ShimmerFrameLayout;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.ActivityBadge;
import com.dalrolio.android.ui.activities.ActivityFullScreenAward;
import com.dalrolio.android.ui.activities.bookmarks.CollectionDialogs;
import com.dalrolio.android.ui.activities.bookmarks.collections.CollectionView;
import com.dalrolio.android.ui.activities.businesspage.BusinessOfferType;
import com.dalrolio.android.ui.activities.businesspage.BusinessPagePhotoAdapter;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.componentcommunication.ComponentCommunication;
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource;
import com.dalrolio.android.ui.activities.profile.TaskType;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.ui.dialogs.CheckInOfferDialog;
import com.dalrolio.android.ui.panels.businesspage.BusinessPagePanels;
import com.dalrolio.android.ui.util.ActionButtonFactory;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.ui.util.ViewAnimations;
import com.dalrolio.android.widgets.CustomDurationViewPager;
import com.dalrolio.android.util.ActivityStateSaver;
import com.dalrolio.android.util.ConfigurationProvider;
import com.dalrolio.android.util.rewards.RewardsPrompt;
import com.dalrolio.android.util.timer.Timer;
import com.dalrolio.android.intents.BusinessIntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the component host, the view the presenter calls back into, and a configuration source;
 * when the presenter is created it is handed this activity in several of those roles.
 */
public class ActivityNewBusinessPage extends YelpActivity implements ComponentHost,
        BusinessPageContract.BusinessPageView, ConfigurationProvider {
    /**
     * Null until bindPresenter runs, which can be after onCreate returns when the view model is
     * restored asynchronously; onPrepareOptionsMenu checks for null for that reason.
     */
    private BusinessPagePresenter presenter;
    /**
     * Built in loadViewModel and written to the bundle cache in onSaveInstanceState so it survives
     * recreation.
     */
    private BusinessViewModel viewModel;
    private RecyclerView recyclerView;
    private ComponentController pageAdapter;
    private AppBarLayout appBarLayout;
    /**
     * photoPager, photoAdapter, titleView, mediaCountView and seeAllView are assigned only in
     * initHeader, so the photo and count methods below need initHeader to have run first.
     */
    private CustomDurationViewPager photoPager;
    private BusinessPagePhotoAdapter photoAdapter;
    /**
     * Placeholder over the photo area, shown from onCreate until the presenter calls hideShimmer.
     */
    private ShimmerFrameLayout shimmerLayout;
    private TextView titleView;
    private TextView mediaCountView;
    private Toolbar toolbar;
    private TextView seeAllView;
    /**
     * Menu flags set by setMenuState and applied on the next onPrepareOptionsMenu: menuLocked
     * disables the contribution items, editLocked disables the edit item, and collectionVisible
     * shows or hides add-to-collection.
     */
    private boolean menuLocked;
    private boolean editLocked;
    private boolean collectionVisible;
    /**
     * Captured in onPrepareOptionsMenu so setTitleText can retitle it later.
     */
    private MenuItem writeReviewItem;
    /**
     * Set in onResume so bindPresenter can replay onResume on a presenter that is created after
     * the activity has already resumed.
     */
    private boolean isResumed;
    /**
     * Started in onCreate and handed to the presenter; onPause stops it, reports it if complete
     * and clears the field, so only the first pause handles it.
     */
    private Timer timer;
    /**
     * Receives the activity's start, resume, pause, save, stop, destroy and low-memory callbacks,
     * and is passed to the presenter.
     */
    private LifecycleManager lifecycleManager;
    /**
     * Sticky bottom bar, inflated lazily from a stub by whichever of showStickyBanner or
     * showRaqButton runs first; the other method reuses it.
     */
    private ViewGroup stickyLayout;
    /**
     * Fades the title in and the toolbar background out as the app bar collapses, and tells the
     * presenter when the header reaches fully collapsed or fully expanded.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        // Last offset seen, so collapse and expand events fire only when the offset actually
        // moves, not on repeated callbacks at the same position.
        int lastOffset = 0;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Fraction collapsed, from 0 when expanded to 1 when fully scrolled away; for a scroll
            // range of 400 and an offset of -200 it is 0.5, which gives the title an alpha of 0.5.
            float percentageTransitionLimit = Math.abs(offset) / (float) appBarLayout.getTotalScrollRange();
            titleView.setAlpha(percentageTransitionLimit);
            updateToolbarAlpha(percentageTransitionLimit);
            if (lastOffset != offset) {
                lastOffset = offset;
                // Only the two end points notify the presenter; positions in between change alpha
                // only.
                if ( percentageTransitionLimit >= 1.0f) {
                    presenter.onHeaderCollapsed();
                }
                else if (percentageTransitionLimit <= 0.0f) {
                    presenter.onHeaderExpanded();
                }
            }
        }
    };
    /**
     * Reports the selected photo index and the start of a user drag to the presenter.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            presenter.onPhotoSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Only the dragging state is forwarded; settling and idle states are ignored.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    presenter.onPhotoDragStarted();
            }
        }
    };

    /**
     * Forwards add and remove results from the add-to-collection dialog to the presenter.
     */
    private CollectionView.CollectionListener collectionListener = new CollectionView.CollectionListener() {
        @Override
        public void onAddedToCollection(Collection collection) {
            presenter.onAddedToCollection(collection);
        }

        @Override
        public void onRemovedFromCollection(Collection collection) {
            presenter.onRemovedFromCollection(collection);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer starts before any layout work, so it covers the whole page setup.
        timer = AppData.instance().getTimerFactory().createTimer();
        timer.start();
        setContentView(R.layout.activity_new_business_page);
        lifecycleManager = new LifecycleManager();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Header components added later through addItem go into the recycler view through this
        // controller.
        pageAdapter = new ComponentController(recyclerView);
        // The shimmer is shown before the view model and presenter exist, so the photo area has a
        // placeholder while data loads.
        initShimmer();
        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        // toolbar must be looked up before setupActionBar, which installs it as the support action
        // bar.
        setupActionBar();
        // May bind the presenter right away, or later once the cached bundle lookup completes.
        loadViewModel(savedInstanceState);
        if (Experiments.bizPageWhiteBackground.isEnabled()) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        lifecycleManager.onResume();
        // The four sources from the analytics source package are added again on each resume.
        getSourceManager().addSource(MediaLikeSource.BUSINESS_IMAGE_VIEWER);
        getSourceManager().addSource(PhotoNotHelpfulSource.BUSINESS_IMAGE_VIEWER);
        getSourceManager().addSource(ReviewFeedbackSource.BUSINESS);
        getSourceManager().addSource(ComplimentSource.BUSINESS_IMAGE_VIEWER);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleManager.onPause();
        // The null check makes only the first pause stop the timer, since the field is cleared
        // afterwards.
        if (timer != null) {
            timer.stop();
            // An incomplete timer is stopped but not reported.
            if (timer.isComplete()) {
                timer.report();
            }
            timer = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleManager.onSaveInstanceState(outState);
        // The view model bundle goes into the app-wide bundle cache and only the returned string
        // is kept in the saved state; loadViewModel reads it back under the same key. Skipped
        // while no view model has been built.
        if (viewModel != null) {
            outState.putString("new_business_page_viewmodel_cache",  AppData.instance().getBundleCache().put(viewModel.toBundle()));
        }
        ActivityStateSaver.save(this, outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleManager.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        lifecycleManager.onLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.business, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs when the menu is first shown and after each invalidateOptionsMenu from
        // setMenuState, reapplying the stored flags to every item.
        int sizeOfMenu = menu.size();
        for (int i = 0; i < sizeOfMenu; i++) {
            MenuItem menuItem = menu.getItem(i);
            // Each item id is mapped through BusinessPageMenuItem; ids that match no listed case
            // leave the item untouched.
            switch (BusinessPageMenuItem.findMenuItem(menuItem.getItemId())) {
                case MENUITEM_WRITE_REVIEW:
                    // Kept for setTitleText; the presenter is told the item is ready only once it
                    // has been bound.
                    writeReviewItem = menuItem;
                    if (presenter != null) {
                        presenter.onWriteReviewItemPrepared();
                    }
                    // Falls through: the write review item is locked together with the other contribution items.
                case MENUITEM_MEDIA:
                case MENUITEM_CHECKIN:
                case MENUITEM_TIP:
                    menuItem.setEnabled(!menuLocked);
                    break;
                case MENUITEM_EDIT_BUSINESS:
                    menuItem.setEnabled(!editLocked);
                    break;
                case MENUITEM_BOOKMARK:
                case MENUITEM_SAVE_BUSINESS:
                case MENUITEM_SHARE:
                case MENUITEM_CALL:
                    // These items get a white-tinted share drawable and are always enabled,
                    // whatever the lock flags say.
                    menuItem.setIcon(DrawableUtils.tint(ContextCompat.getDrawable(this, R.drawable.share_android_24x24),  ContextCompat.getColor(this, R.color.white_interface)));
                    menuItem.setEnabled(true);
                    break;
                case MENUITEM_ADD_TO_COLLECTION:
                    // Visibility, not the enabled state, is toggled for this item.
                    menuItem.setVisible(collectionVisible);
                    break;
                default:
                    break;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Starts true so each matched item is reported as consumed; only the default branch asks
        // the superclass.
        boolean handled = true;
        switch (BusinessPageMenuItem.findMenuItem(menuItem.getItemId())) {
            case MENUITEM_SHARE:
                presenter.onShareClicked();
                break;
            case MENUITEM_CHECKIN:
                presenter.onCheckInClicked();
                break;
            case MENUITEM_WRITE_REVIEW:
                presenter.onWriteReviewClicked();
                break;
            case MENUITEM_MEDIA:
                presenter.onAddMediaClicked();
                break;
            case MENUITEM_TIP:
                presenter.onTipClicked();
                break;
            case MENUITEM_EDIT_BUSINESS:
                presenter.onEditBusinessClicked();
                break;
            case MENUITEM_SAVE_BUSINESS:
                presenter.onSaveBusinessClicked();
                break;
            case MENUITEM_BOOKMARK:
                presenter.onBookmarkClicked();
                break;
            case MENUITEM_CALL:
                presenter.onCallClicked();
                break;
            case MENUITEM_ADD_TO_COLLECTION:
                presenter.onAddToCollectionClicked();
                break;
            default:
                handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public void addItem(HeaderComponent headerComponent) {
        // Header components are appended to the recycler view through the component controller.
        pageAdapter.addComponent(headerComponent);
    }

    @Override
    public ComponentViewHolder getViewHolder(HeaderComponent headerComponent) {
        // Resolves the view holder through the same controller that addItem added the component
        // to.
        return pageAdapter.findViewHolder(headerComponent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showStickyBanner(BusinessOfferType type, YelpBusiness business, boolean showTooltip) {
        // The stub is inflated only once; later calls rebind the button inside the existing
        // layout.
        if (stickyLayout == null) {
            stickyLayout = (ViewGroup) KeyboardUtils.inflateStub(findViewById(R.id.business_page_layout), R.id.sticky_transaction, R.id.stub_sticky_transaction);
            // Bottom padding of two tap-target heights, with clipToPadding turned off, lets the
            // last list items scroll up above the banner while content still draws in the padded
            // area.
            recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.button_tap_target) * 2);
            if (Experiments.bizPageWhiteBackground.isEnabled()) {
                stickyLayout.setBackground(getResources().getDrawable(R.drawable.white_background_with_top_gutter));
            }
            recyclerView.setClipToPadding(false);
        }
        // The button at sticky_transaction is rebound on every call, with a click handler that
        // forwards to the presenter.
        ActionButtonFactory.bindStickyButton(type, findViewById(R.id.sticky_transaction), this, business, showTooltip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onStickyButtonClicked();
            }
        });
    }

    @Override
    public void showStickyLayout(boolean animate) {
        // Does nothing before the layout is inflated or while a previous show or hide animation is
        // still running.
        if (stickyLayout != null && (stickyLayout.getAnimation() == null || stickyLayout.getAnimation().hasEnded())) {
            if (stickyLayout.getVisibility() != View.VISIBLE) {
                // With animation, the view becomes visible only when the slide-in ends; without
                // it, the view becomes visible at once.
                if (animate) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom_fade);
                    animation.setAnimationListener(new ViewAnimations.AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            stickyLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    stickyLayout.startAnimation(animation);
                }
                else {
                    stickyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showRaqButton(YelpBusiness business, String text) {
        // Reuses the sticky layout if showStickyBanner already inflated it; otherwise the raq stub
        // is inflated.
        if (stickyLayout == null) {
            stickyLayout = (ViewGroup) KeyboardUtils.inflateStub(getActivity().findViewById(R.id.business_page_layout), R.id.sticky_raq_transaction, R.id.stub_sticky_raq_transaction);
        }
        ((Button) stickyLayout.findViewById(R.id.raq_action_button)).setText(text);
        // The badge row is shown only when the business's guaranteed flag is set and the
        // response-time experiment is enabled.
        if (business.isYelpGuaranteed() && Experiments.yelpGuaranteedResponseTime.isEnabled()) {
            stickyLayout.findViewById(R.id.response_ygbadge_layout).setVisibility(View.VISIBLE);
            TextView guaranteedBadge = (TextView) stickyLayout.findViewById(R.id.yelp_guaranteed_badge);

            // The start compound drawable, if there is one, is tinted green.
            if (guaranteedBadge.getCompoundDrawablesRelative()[0] != null) {
                guaranteedBadge.getCompoundDrawablesRelative()[0].setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green_regular_interface),
                        PorterDuff.Mode.SRC_IN));
            }
            ResponseTimeBadge badge = business.getResponseTimeBadge();
            // The response-time text is shown only when the badge and its HTML text both exist.
            if ((badge != null) && (badge.getHtmlText() != null)) {
                Spannable htmlSpan = new SpannableString(Html.fromHtml(badge.getHtmlText()));
                if (badge.getHighlightColor() != null) {
                    // The highlight color is read as red, green and blue components at indexes 0
                    // to 2.
                    int[] color = badge.getHighlightColor();
                    int colorCode = 0;
                    if (color != null) {
                        colorCode = Color.rgb(color[0], color[1], color[2]);
                    }
                    String highlightText = business.getResponseTimeBadge().getHighlightText();
                    // The highlight is searched in the plain text of the parsed HTML, so tags do
                    // not shift the index; for plain text "Responds in about 2 hours" and
                    // highlight "2 hours" the index is 18, and characters 18 to 25 are colored.
                    int badgeStringLocation = highlightText == null ? -1 : Html.fromHtml(badge.getHtmlText()).toString().
                            indexOf(highlightText);
                    // A missing highlight text or no match gives -1 and leaves the text uncolored;
                    // on a match, everything from the match to the end is colored, not just the
                    // highlight's length.
                    if (badgeStringLocation >= 0) {
                        htmlSpan.setSpan(new ForegroundColorSpan(colorCode),
                                badgeStringLocation, htmlSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The response-time view and the divider are revealed only when there is
                // response-time text to show.
                findViewById(R.id.raq_response_time).setVisibility(View.VISIBLE);
                findViewById(R.id.vertical_button_divider).setVisibility(View.VISIBLE);
                ((TextView) stickyLayout.findViewById(R.id.raq_response_time)).setText(htmlSpan);
            }
        }
        // The whole sticky layout is the click target and forwards to the presenter.
        stickyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRequestQuoteClicked();
            }
        });
    }

    @Override
    public void hideStickyLayout() {
        // Same guard as showStickyLayout: nothing happens before inflation or in the middle of an
        // animation.
        if (stickyLayout != null && (stickyLayout.getAnimation() == null || stickyLayout.getAnimation().hasEnded())) {
            // Hides to INVISIBLE rather than GONE, and only after the slide-out animation ends;
            // showStickyLayout checks against VISIBLE, so it can bring the bar back.
            if (stickyLayout.getVisibility() != View.INVISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom_fade);
                animation.setAnimationListener(new ViewAnimations.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        stickyLayout.setVisibility(View.INVISIBLE);
                    }
                });
                stickyLayout.startAnimation(animation);
            }
        }
    }

    @Override
    public void setCompletedTasks(List<String> taskList) {
        // Task aliases from the presenter are converted to task types before they reach the base
        // activity.
        super.updateCompletedTasks(TaskType.convertAllAliasToTaskType(taskList));
    }

    @Override
    public void addPhotos(List<Media> media) {
        // The list is copied into a new ArrayList before it goes to the adapter, so later changes
        // to the caller's list do not reach the adapter.
        photoAdapter.addMedia(new ArrayList<Media>(media));
    }

    @Override
    public void addBusinessPhotos(List<com.dalrolio.android.serializable.Photo> photos) {
        photoAdapter.addPhotos(photos);
    }

    @Override
    public void setMediaCount(int currentMedia, int totalMediaCount) {
        // Hidden past the tenth photo, past the total, or when there is at most one item. With a
        // total of 12, current 3 shows the count and current 11 hides it, since 11 exceeds 10;
        // with a total of 1 the count is hidden whatever the current value.
        if (currentMedia > Math.min(10, totalMediaCount) || totalMediaCount <= 1) {
            mediaCountView.setVisibility(View.GONE);
        } else {
            mediaCountView.setVisibility(View.VISIBLE);
            mediaCountView.setText(getResources().getString(R.string.x_of_x, currentMedia, totalMediaCount));
        }

    }

    @Override
    public void setSeeAllCount(int total) {
        seeAllView.setText(getString(R.string.see_all_count, total));
        // The view is shown only for more than one item.
        seeAllView.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideSeeAll() {
        seeAllView.setVisibility(View.GONE);
    }

    @Override
    public void hideMediaCount() {
        mediaCountView.setVisibility(View.GONE);
    }

    public void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.start();
    }

    @Override
    public void hideShimmer() {
        shimmerLayout.stop();
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPhotos(List<NearbyParams> media) {
        photoAdapter.setItems(media);
    }

    @Override
    public void advancePhoto() {
        // Wraps to the first page once the current index reaches getCount() minus 2; with 6 pages,
        // index 3 advances to 4, while index 4 or 5 jumps back to 0.
        if (photoPager.getCurrentItem() >= photoAdapter.getCount() - 2) {
            photoPager.setCurrentItem(0);
        } else {
            photoPager.setCurrentItem(photoPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void startAutoScroll() {
        // Each automatic step uses a linear interpolator and the shared animation duration.
        photoPager.startAutoScroll(new LinearInterpolator(), ViewAnimations.DURATION);
    }

    @Override
    public void stopAutoScroll() {
        photoPager.stopAutoScroll();
    }

    @Override
    public void initHeader(YelpBusiness business) {
        // The null check on appBarLayout makes this run only once; later calls with another
        // business change nothing, including the title.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
            appBarLayout.addOnOffsetChangedListener(offsetListener);
            titleView = (TextView) findViewById(R.id.title);
            titleView.setText(business.getName());
            photoAdapter = new BusinessPagePhotoAdapter(getSupportFragmentManager(), business.getId());
            photoPager = (CustomDurationViewPager) findViewById(R.id.photo_carousel);
            photoPager.addOnPageChangeListener(pageChangeListener);
            // Photo taps go through openPhoto for the shared-element transition and are tagged as
            // coming from the top carousel.
            photoAdapter.setOnPhotoClickListener((photoId, position) ->
                    openPhoto(photoId, position, MediaViewerSource.SOURCE_TOP_PHOTO_CAROUSEL));
            photoPager.setAdapter(photoAdapter);
            // Keeps three pages on each side of the current one alive.
            photoPager.setOffscreenPageLimit(3);
            // The pager's own state is not saved, so recreating the activity does not restore its
            // position.
            photoPager.setSaveEnabled(false);
            mediaCountView = (TextView) findViewById(R.id.media_count);
            seeAllView = (TextView) findViewById(R.id.see_all_text);
        }

    }

    @Override
    public void setMenuState(boolean menuLocked, boolean editLocked, boolean collectionVisible) {
        // The flags are stored and the menu invalidated, which makes the framework call
        // onPrepareOptionsMenu again to apply them.
        this.menuLocked = menuLocked;
        this.editLocked = editLocked;
        this.collectionVisible = collectionVisible;
        invalidateOptionsMenu();
    }

    @Override
    public void setTitleText(int stringId) {
        // Relies on writeReviewItem having been captured in onPrepareOptionsMenu.
        writeReviewItem.setTitle(getString(stringId));
    }

    @Override
    public void shareCheckIn(YelpCheckIn checkIn) {
        // Sharing runs as a service started with the check-in's id and share title.
        startService(ShareService.createShareIntent(getActivity(), ShareObjectType.CHECKIN, checkIn.getId(), checkIn.getShareTitle(), false));
    }

    @Override
    public void showBadge(Badge badge) {
        // Badge and award screens open after a short delay through startIntentDelayed.
        startIntentDelayed(ActivityBadge.createIntent(this,badge.getId()));
    }

    @Override
    public void showAward(YelpCheckIn.Award award, YelpCheckIn checkIn) {
        startIntentDelayed(ActivityFullScreenAward.createIntent(this, award.getTitle(), award.getSubtitle()));
    }

    @Override
    public void showCheckInOffer(final YelpBusiness business) {
        // The presenter is passed to the dialog, which is shown 100 ms later on the activity
        // handler with an empty tag.
        final CheckInOfferDialog dialog = CheckInOfferDialog.newInstance(business.getCheckInOffer(), business, false, presenter);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.show(getSupportFragmentManager(), "");
            }
        }, 100L);
    }

    @Override
    public void showRewards() {
        RewardsPrompt.show(getContentFrameView(), this);
    }

    @Override
    public void scrollToTop() {
        // Jumps to the first item without smooth scrolling.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showAddToCollection(YelpBusiness business, String source) {
        // The dialog reports added and removed collections through collectionListener, which
        // forwards them to the presenter.
        AddToCollectionDialog dialog = CollectionDialogs.newAddToCollectionDialog(business, source);
        dialog.setCollectionListener(collectionListener);
        dialog.showCancelButton();
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showCollectionAdded(final Collection collection) {
        // The snackbar's blue-colored action forwards the same collection to the presenter.
        YelpSnackbar.make(this, getString(R.string.added_to_collection, collection.getName())).setStyle(YelpSnackbar.SnackbarStyle.ONE_LINE).setDuration(0)
                .setColoredAction(getString(R.string.view), ContextCompat.getColor(this, R.color.blue_regular_interface),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.onViewCollectionClicked(collection);
                            }
                        }).show();
    }

    @Override
    public Configuration getConfiguration2() {
        return getResources().getConfiguration();
    }

    @Override
    public void loadReviews() {
        // These loaders only delegate, so the presenter must already be bound.
        presenter.loadReviews();
    }

    @Override
    public void loadFeed() {
        presenter.loadFeed();
    }

    @Override
    public void openPhoto(String photoId, int position, MediaViewerSource source) {
        Bundle transition = null;
        // Shared-element transitions exist from Lollipop on; on earlier versions the bundle stays
        // null and the photo opens without a transition.
        if (ApiLevel.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // The pager is the shared view, matched through the shared_image transition name.
            transition = ActivityOptions.makeSceneTransitionAnimation(
                    this, photoPager, getString(R.string.shared_image)).
                    toBundle();
        }
        presenter.openPhoto(photoId, position, source, transition);
    }

    @Override
    public void openPhotoWithoutTransition(String photoId, MediaViewerSource source) {
        presenter.openPhotoWithoutTransition(photoId, source);
    }

    @Override
    public void openWifiSettings() {
        // NEW_TASK opens the system Wi-Fi settings in their own task.
        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void showWifiSnackbar() {
        // The icon is tinted white before it is set on the snackbar, which stays for 5000 ms and
        // has a connect action routed to the presenter.
        Drawable wifiDrawable = DrawableUtils.tint(ActivityCompat.getDrawable(this,
                R.drawable.wifi_24x24),  ActivityCompat.getColor(this, R.color.white_interface));
        YelpSnackbar.makeWithResource(this,
                R.string.wifi_snackbar_prompt).setDuration(5000).
                setStyle(YelpSnackbar.SnackbarStyle.ONE_LINE).setIcon(wifiDrawable).
                setAction(getString(R.string.connect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.onConnectWifiClicked();
                    }
                }).
                show();
    }

    private void startIntentDelayed(final Intent intent) {
        // Posts the start 100 ms later on the activity handler with request code 1018, so the
        // result comes back through the activity result path.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(intent, 1018);
            }
        }, 100L);
    }

    /**
     * On a fresh launch the view model comes straight from the intent and the presenter is bound
     * at once. After recreation, the saved string is used to look up the cached bundle
     * asynchronously: a found bundle is restored, while an empty result (mapped to null by
     * defaultIfEmpty) or an error falls back to the intent. Each of these paths ends in
     * bindPresenter.
     */
    private void loadViewModel(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString("new_business_page_viewmodel_cache", null);
            if (json != null) {
                AppData.instance().getDataRepository().getCachedBundle(json).defaultIfEmpty((Bundle) null).subscribe(new DataSubscriber<Bundle>() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        if (bundle != null) {
                            viewModel = BusinessViewModel.fromBundle(bundle);
                        }
                        else {
                            viewModel = BusinessIntentFactory.createViewModel(getIntent());
                        }
                        bindPresenter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewModel = BusinessIntentFactory.createViewModel(getIntent());
                        bindPresenter();
                    }
                });
                // Returning here keeps the intent path below from also binding a presenter while
                // the lookup is pending.
                return;
            }
        }
        this.viewModel = BusinessIntentFactory.createViewModel(getIntent());
        bindPresenter();
    }

    /**
     * Fills missing view-model fields from the intent, then creates and starts the presenter; the
     * filling must come first because the presenter is built from the view model.
     */
    private void bindPresenter() {
        // Each ensure step leaves a field that is already set, such as one restored from the
        // cache, untouched, and reads it from the intent only when it is null.
        ensureField6();
        ensureField8();
        ensureField9();
        ensureField1();
        ensureField2();
        ensureField7();
        ensureField10();
        ensureField11();
        ensureField22();
        ensureField12();
        ensureField13();
        ensureField14();
        ensureField15();
        ensureField16();
        ensureField17();
        ensureField18();
        ensureField19();
        ensureField20();
        ensureField21();
        ensureField23();
        ensureField24();
        ensureField25();
        ensureField4();
        ensureField5();
        ensureField26();
        ensureField27();
        ensureField3();
        ensureField30();
        ensureField28();
        ensureField29();
        ensureField31();

        // Unlike the ensure steps, the extra is overwritten from the intent every time.
        setModelExtra();
        // The presenter receives this activity in several roles, the timer from onCreate (null if
        // onPause has already run), and the shared lifecycle manager.
        presenter = AppData.instance().getPresenterFactory().createBusinessPagePresenter(this, viewModel, getYelpLifecycle(), this,this, getActivityResultObservable(),
                timer, new BusinessPagePanels(this), this, getResourceProvider(), lifecycleManager);
        // The scroll listener calls the presenter, so it is attached only after the presenter
        // exists.
        attachScrollListener();
        setPresenter(presenter);
        presenter.onCreate();
        // If the asynchronous restore finished after onResume, the missed resume is replayed here.
        if (isResumed) {
            presenter.onResume();
        }
        // Component loading starts last, after the presenter has run onCreate.
        startComponentPresenter();
    }

    /**
     * Exposes the presenter through its ComponentCommunication interface; the result is null
     * before bindPresenter.
     */
    public ComponentCommunication getPresenter() {
        return presenter;
    }

    private void startComponentPresenter() {
        // Builds a ComponentLoader from this activity, the presenter and the data repository, and
        // starts loading.
        new ComponentLoader(this, presenter, AppData.instance().getDataRepository()).load();
    }

    private void ensureField1() {
        // Same pattern in the ensureField methods below, except ensureField18: the intent value is
        // read only when the view model's field is null.
        if (viewModel.getField1() == null) {
            viewModel.setField1(BusinessIntentFactory.readField1(getIntent()));
        }
    }

    private void ensureField2() {
        if (viewModel.getField2() == null) {
            viewModel.setField2(BusinessIntentFactory.readField2(getIntent()));
        }
    }

    private void ensureField3() {
        if (viewModel.getField3() == null) {
            viewModel.setField3(BusinessIntentFactory.readField3(getIntent()));
        }
    }

    private void ensureField4() {
        if (viewModel.getField4() == null) {
            viewModel.setField4(BusinessIntentFactory.readField4(getIntent()));
        }

    }

    private void ensureField5() {
        if (viewModel.getField5() == null) {
            viewModel.setField5(BusinessIntentFactory.readField5(getIntent()));
        }
    }

    private void ensureField6() {
        if (viewModel.getField6() == null) {
            viewModel.setField6(BusinessIntentFactory.readField6(getIntent()));
        }
    }

    private void ensureField7() {
        if (viewModel.getField7() == null) {
            viewModel.setField7(BusinessIntentFactory.readField7(getIntent()));
        }
    }

    private void ensureField8() {
        if (viewModel.getField8() == null) {
            viewModel.setField8(BusinessIntentFactory.readField8(getIntent()));
        }
    }

    private void ensureField9() {
        if (viewModel.getField9() == null) {
            viewModel.setField9(BusinessIntentFactory.readField9(getIntent()));
        }
    }

    private void ensureField10() {
        if (viewModel.getField10() == null) {
            viewModel.setField10(BusinessIntentFactory.readField10(getIntent()));
        }

    }

    private void ensureField11() {
        if (viewModel.getField11() == null) {
            viewModel.setField11(BusinessIntentFactory.readField11(getIntent()));
        }
    }

    private void ensureField12() {
        if (viewModel.getField12() == null) {
            viewModel.setField12(BusinessIntentFactory.readField12(getIntent()));
        }
    }

    private void ensureField13() {
        if (viewModel.getField13() == null) {
            viewModel.setField13(BusinessIntentFactory.readField13(getIntent()));
        }

    }

    private void ensureField14() {
        if (viewModel.getField14() == null) {
            viewModel.setField14(BusinessIntentFactory.readField14(getIntent()));
        }
    }

    private void ensureField15() {
        if (viewModel.getField15() == null) {
            viewModel.setField15(BusinessIntentFactory.readField15(getIntent()));
        }

    }

    private void ensureField16() {
        if (viewModel.getField16() == null) {
            viewModel.setField16(BusinessIntentFactory.readField16(getIntent()));
        }

    }

    private void ensureField17() {
        if (viewModel.getField17() == null) {
            viewModel.setField17(BusinessIntentFactory.readField17(getIntent()));
        }

    }

    private void ensureField18() {
        // When field 18 is null, two local ads are read from the intent instead of a single field,
        // one for the placement above reviews and one for the placement below.
        if (viewModel.getField18() == null) {
            viewModel.setAboveReviewAd(BusinessIntentFactory.readLocalAd(getIntent(), LocalAdPlacement.ABOVE_BIZ_REVIEW));
            viewModel.setBelowReviewAd(BusinessIntentFactory.readLocalAd(getIntent(), LocalAdPlacement.BELOW_BIZ_REVIEW));
        }

    }

    private void ensureField19() {
        if (viewModel.getField19() == null) {
            viewModel.setField19(BusinessIntentFactory.readField19(getIntent()));
        }
    }

    private void ensureField20() {
        if (viewModel.getField20() == null) {
            viewModel.setField20(BusinessIntentFactory.readField20(getIntent()));
        }
    }

    private void ensureField21() {
        if (viewModel.getField21() == null) {
            viewModel.setField21(BusinessIntentFactory.readField21(getIntent()));
        }
    }

    private void ensureField22() {
        if (viewModel.getField22() == null) {
            viewModel.setField22(BusinessIntentFactory.readField22(getIntent()));
        }
    }

    private void ensureField23() {
        if (viewModel.getField23() == null) {
            viewModel.setField23(BusinessIntentFactory.readField23(getIntent()));
        }
    }

    private void ensureField24() {
        if (viewModel.getField24() == null) {
            viewModel.setField24(BusinessIntentFactory.readField24(getIntent()));
        }
    }

    private void ensureField25() {
        if (viewModel.getField25() == null) {
            viewModel.setField25(BusinessIntentFactory.readField25(getIntent()));
        }
    }

    private void ensureField26() {
        if (viewModel.getField26() == null) {
            viewModel.setField26(BusinessIntentFactory.readField26(getIntent()));
        }
    }

    private void ensureField27() {
        if (viewModel.getField27() == null) {
            viewModel.setField27(BusinessIntentFactory.readField27(getIntent()));
        }

    }

    private void ensureField28() {
        if (viewModel.getField28() == null) {
            viewModel.setField28(BusinessIntentFactory.readField28(getIntent()));
        }
    }

    private void ensureField29() {
        if (viewModel.getField29() == null) {
            viewModel.setField29(BusinessIntentFactory.readField29(getIntent()));
        }
    }

    private void ensureField30() {
        if (viewModel.getField30() == null) {
            viewModel.setField30(BusinessIntentFactory.readField30(getIntent()));
        }
    }

    private void ensureField31() {
        if (viewModel.getField31() == null) {
            viewModel.setField31(BusinessIntentFactory.readField31(getIntent()));
        }
    }

    private void setModelExtra() {
        viewModel.setExtra(BusinessIntentFactory.readExtra(getIntent()));
    }

    private void setupActionBar() {
        // Installs the toolbar only when no action bar is set yet, with the hamburger drawable
        // tinted white as the up indicator.
        if (getSupportActionBar() == null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.hamburger_24x24);
            upArrow.setColorFilter(getResources().getColor(R.color.white_interface),
                    PorterDuff.Mode.SRC_ATOP);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initShimmer() {
        // Shown as soon as the view exists; hideShimmer stops the animation and removes the view
        // from layout.
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.pager_shimmer);
        showShimmer();
    }

    private void attachScrollListener() {
        // Reports the first visible adapter position on every scroll event; the cast holds because
        // onCreate sets a LinearLayoutManager.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                presenter.onScrolled(((LinearLayoutManager) ActivityNewBusinessPage.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            }
        });
    }

    private void updateToolbarAlpha(float offset) {
        // The collapse fraction inverted, scaled to 0 to 255 and rounded up: 0.5 gives ceil(127.5)
        // = 128, fully expanded gives 255 and fully collapsed gives 0.
        int alphaValue = (int) Math.ceil((1F - offset) * 255);

        int color = getResources().getColor(R.color.transparent_fading_photo_top);
        // The status bar gets the fading color with the same alpha, so it follows the toolbar
        // background.
        int alphaColor = ColorHelper.withAlpha(color, alphaValue);
        toolbar.getBackground().setAlpha(alphaValue);
        // The status bar color can only be set from Lollipop on.
        if (ApiLevel.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getActivity().getWindow().setStatusBarColor(alphaColor);
        }
    }
}
