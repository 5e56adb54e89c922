package com.dalrolio.android.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.inappeducation.TooltipListener;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.sq0.TooltipManager;
import com.dalrolio.android.timing.TimingTracker;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.ui.dialogs.YelpProgressDialog;
import com.dalrolio.android.ui.util.SuggestionType;
import com.dalrolio.android.util.ResourceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The base activity of the app's screens. It starts each screen with a content frame, where the
 * screens that host fragments put them, hands the screen's creation to the screen's presenter and
 * logs the screen's page view each time it comes to the front.
 */
public abstract class YelpActivity extends AppCompatActivity implements com.dalrolio.android.utils.ActivityLauncher {
    private Bundle savedInstanceState;
    private BasePresenter presenter;
    private ProgressBar loadingView;
    private YelpProgressDialog loadingDialog;
    private final TooltipManager tooltipManager = new TooltipManager();
    private android.os.Handler handler;
    private final List<YelpTooltip> pendingTooltips = new ArrayList<>();
    private PanelError errorPanel;
    private com.dalrolio.android.subscriptions.SubscriptionManager subscriptionManager;
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Set before onCreate by a screen that only hosts fragments (the review flow's): its layout is
     * the content frame alone, which the fragments fill, without the main tabs' bottom bar.
     */
    protected boolean mIsFragmentShell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        com.dalrolio.android.ui.activities.YelpActivityHelper.startStackedIntent(this, savedInstanceState);
        FrameLayout contentFrame = new FrameLayout(this);
        contentFrame.setId(R.id.content_frame);
        if (mIsFragmentShell || getNavItem() == null) {
            setContentView(contentFrame);
        } else {
            // A screen standing under a navigation entry is one of the main tabs: the bottom bar
            // shows below its content.
            LinearLayout screen = new LinearLayout(this);
            screen.setOrientation(LinearLayout.VERTICAL);
            screen.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            getLayoutInflater().inflate(R.layout.hot_buttons, screen);
            setContentView(screen);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FrozenRequests frozen = new androidx.lifecycle.ViewModelProvider(this).get(FrozenRequests.class);
        // once the screens' onResume has thawed theirs, what is left is no screen's: an answer kept goes to its own callback
        getHandler().post(() -> {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                frozen.requests.clear();
                List<Runnable> unclaimed = new ArrayList<>(frozen.unclaimed);
                frozen.unclaimed.clear();
                unclaimed.forEach(Runnable::run);
            }
        });
        setHotButtonListeners();
        Iri iri = getIri();
        if (iri != null && !iriWillBeFiredManually()) {
            AppData.logIri(iri, getParametersForIri(iri));
        }
    }

    /** Whether the screen logs its page view itself, so that the base doesn't on resume. */
    public boolean iriWillBeFiredManually() {
        return false;
    }

    public YelpActivity getActivity() {
        return this;
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
        presenter.onCreate(savedInstanceState);
    }

    /** Keeps the presenter's view model, which the screen reads back under its own key once recreated. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter instanceof com.dalrolio.android.presenter.BasePresenter && ((com.dalrolio.android.presenter
                .BasePresenter<?, ?>) presenter).viewModel instanceof com.dalrolio.android.bundle.BundleSaveable) {
            ((com.dalrolio.android.bundle.BundleSaveable) ((com.dalrolio.android.presenter.BasePresenter<?, ?>)
                    presenter).viewModel).saveToBundle(outState);
        }
    }

    /**
     * The page view this screen logs; none unless the screen names one.
     */
    public Iri getIri() {
        return null;
    }

    /**
     * Opens the deep link that install attribution deferred to the end of onboarding, in place of
     * this screen.
     */
    public void performDeferredAction() {
        Intent intent = AppData.getInstance().getAdjustManager().getDeepLinkIntent(this);
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    /** The parameters this screen's page view is logged with; none unless the screen adds some. */
    public Map<String, Object> getParametersForIri(Iri iri) {
        return Collections.emptyMap();
    }

    public AppData getAppData() {
        return AppData.instance();
    }

    /** The app's database. */
    public com.dalrolio.android.database.Database getDatabase() {
        return getAppData().getDatabase();
    }

    /** The lifecycle of this screen, which presenters follow to stop their work when it ends. */
    public Lifecycle getYelpLifecycle() {
        return getLifecycle();
    }

    public ResourceProvider getResourceProvider() {
        return new ResourceProvider.FromContext(this);
    }

    public View getContentFrameView() {
        return findViewById(R.id.content_frame);
    }

    /** Shows a spinner over the screen's content until disableLoading. */
    public void enableLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /** Hides the spinner, and the progress dialog that enableLoading(message, id) or showLoadingDialog opened. */
    public void disableLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        hideLoadingDialog();
    }

    public void showLogoInToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setLogo(R.drawable.toolbar_logo);
        }
    }

    public void hideLogoInToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setLogo(null);
        }
    }

    /** Marks the nearby button of the bottom bar as the selected one, where the screen shows the bar. */
    public void setNearbyHotButtonSelected(boolean selected) {
        View nearbyButton = findViewById(R.id.hot_button_nearby);
        if (nearbyButton != null) {
            nearbyButton.setSelected(selected);
        }
    }

    /** Marks the food button of the bottom bar as the selected one, where the screen shows it. */
    public void setFoodHotButtonSelected(boolean selected) {
        View foodButton = findViewById(R.id.hot_button_food);
        if (foodButton != null) {
            foodButton.setSelected(selected);
        }
    }

    /** Marks the city guide button of the bottom bar as the selected one, where the screen shows it. */
    public void setCityGuideHotButtonSelected(boolean selected) {
        View cityGuideButton = findViewById(R.id.hot_button_city_guide);
        if (cityGuideButton != null) {
            cityGuideButton.setSelected(selected);
        }
    }

    /**
     * Sets the listeners of the bottom bar's buttons, on the screens that show the bar; a screen
     * adds those of its own buttons.
     */
    public void setHotButtonListeners() {
        setHotButtonListener(R.id.hot_button_nearby, EventIri.HotButtonNearby, NearbyIntents.createIntent(this));
        setHotButtonListener(R.id.hot_button_search, EventIri.HotButtonSearch, SearchIntents.createIntent(this,
                Collections.singletonList(getString(R.string.current_location)), "", "", SuggestionType.SEARCH,
                IriSource.Navigation));
    }

    /** A tap on the bar's button opens its tab, or tells this screen when the tab is this screen. */
    private void setHotButtonListener(int buttonId, final Iri iri, final Intent intent) {
        View button = findViewById(buttonId);
        if (button == null) {
            return;
        }
        if (hotButtonsDisabled) {
            button.setClickable(false);
            return;
        }
        button.setOnClickListener(view -> {
            if (hotButtonClickInterceptor != null && hotButtonClickInterceptor.interceptHotButtonClick(intent)) {
                return;
            }
            AppData.trackEvent(iri);
            if (getClass().getName().equals(intent.getComponent().getClassName())) {
                onSameActivityHotButtonClick(intent);
            } else {
                startActivity(intent);
            }
        });
    }

    /** The bottom bar's button of the tab this screen is was tapped; the screen stays as it is. */
    public void onSameActivityHotButtonClick(Intent intent) {
    }

    /** The navigation entry this screen stands under; none unless the screen names one. */
    public Class<? extends Object> getNavItem() {
        return null;
    }

    /** Whether the main tabs' "more" tab shows this screen. */
    public boolean isMoreTabDisplayed() {
        return false;
    }

    /** The timing of this screen's start; none unless the screen keeps one. */
    public TimingTracker getTimingTracker() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onNewIntentReceived(intent);
    }

    /** A new intent reached this screen while it was open. */
    public void onNewIntentReceived(Intent intent) {
    }

    /** Opens the screen picked in the navigation drawer. */
    public void onDrawerItemSelected(Intent intent, String drawerSelection) {
        startActivity(intent);
    }

    /**
     * Queues a tooltip for showTooltips, with its text; the listener says where it points.
     */
    /** Queues the tooltip of the data, set up by the configurator when its turn comes. */
    public void enqueueTooltip(TooltipData data, final com.dalrolio.android.inappeducation.TooltipConfigurator configurator) {
        enqueueTooltip(data, new TooltipListener() {
            @Override
            public void configureTooltip(YelpTooltip tooltip) {
                configurator.configure(tooltip);
            }
        });
    }

    public void enqueueTooltip(TooltipData data, TooltipListener listener) {
        YelpTooltip tooltip = new YelpTooltip(this);
        if (data.getTooltipText() != 0) {
            tooltip.text = getString(data.getTooltipText());
        }
        listener.configureTooltip(tooltip);
        pendingTooltips.add(tooltip);
    }

    /** Shows the queued tooltips one at a time. */
    public void showTooltips() {
        for (YelpTooltip tooltip : pendingTooltips) {
            tooltip.registerWith(tooltipManager);
        }
        pendingTooltips.clear();
    }

    /**
     * The screen's error panel, over its content; hidden until a screen shows an error in it.
     */
    public PanelError getErrorPanel() {
        if (errorPanel == null) {
            errorPanel = new PanelError(this);
            errorPanel.setVisibility(View.GONE);
            ((ViewGroup) findViewById(android.R.id.content)).addView(errorPanel,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return errorPanel;
    }

    /** Whether a push notification opened this screen: its intent carries the notification's type. */
    public boolean wasLaunchedFromPushNotification() {
        return getIntent() != null && getIntent().hasExtra("com.dalrolio.android.services.push.Notifier$NotificationType");
    }

    /** Shows a progress dialog with the given message over the screen until hideLoadingDialog. */
    public void showLoadingDialog(int messageRes) {
        hideLoadingDialog();
        loadingDialog = YelpProgressDialog.showProgress(this, null, getText(messageRes), true);
    }

    /** Shows a progress dialog with the message over the screen; backing out of it cancels the request, if one is given. */
    public void showLoadingDialog(final ApiRequest<?, ?, ?> request, CharSequence message) {
        hideLoadingDialog();
        loadingDialog = YelpProgressDialog.showProgress(this, null, message, true);
        if (request != null) {
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(dialog -> request.cancel(true));
        }
    }

    /** Shows the progress dialog of a request; backing out of it cancels the request. */
    public void showLoadingDialog(final ApiRequest<?, ?, ?> request, int messageRes) {
        showLoadingDialog(messageRes);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                request.cancel(true);
            }
        });
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** The search request an IRI of this screen belongs to; none unless the screen names one. */
    public String getRequestIdForIri(IriWithCategory iri) {
        return null;
    }

    /** The main-thread handler that screens post delayed work to. */
    public android.os.Handler getHandler() {
        if (handler == null) {
            handler = new android.os.Handler(android.os.Looper.getMainLooper());
        }
        return handler;
    }

    /** The app's analytics, which the screen logs its views and events to. */
    public com.dalrolio.android.network.core.MetricsManager getMetricsManager() {
        return getAppData().getMetricsManager();
    }

    /** Runs the screen's requests and holds their subscriptions until the screen goes. */
    public com.dalrolio.android.subscriptions.SubscriptionManager getSubscriptionManager() {
        if (subscriptionManager == null) {
            subscriptionManager = new com.dalrolio.android.subscriptions.SubscriptionManager();
        }
        return subscriptionManager;
    }

    /**
     * Runs the request off the main thread and hands its answer to the subscriber on the main
     * thread, for as long as this screen lives.
     */
    protected <T> rx.Subscription subscribe(rx.Observable<T> observable, rx.Subscriber<T> subscriber) {
        final android.os.Handler mainThread = getHandler();
        rx.Subscription subscription = observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.from(new java.util.concurrent.Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })).subscribe(subscriber);
        subscriptions.add(subscription);
        return subscription;
    }

    /** Shows the progress dialog with the message (or the string messageId names) until hideLoadingDialog. */
    public void enableLoading(CharSequence message, int messageId, boolean cancelable) {
        hideLoadingDialog();
        CharSequence text = message != null ? message : messageId != 0 ? getText(messageId) : null;
        loadingDialog = YelpProgressDialog.showProgress(this, null, text, true);
        loadingDialog.setCancelable(cancelable);
    }

    /** Shows the progress dialog without a message until hideLoadingDialog. */
    public void showLoadingDialog() {
        enableLoading(null, 0, false);
    }

    /** A dialog with a title, the message and one button that closes it. */
    public void showInfoDialog(CharSequence title, CharSequence message) {
        new android.app.AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A dialog with the message and one button that closes it. */
    public void showInfoDialog(CharSequence message) {
        new android.app.AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * A dialog with the message and a yes and a no button (a 0 string leaves that button out); the
     * answer goes to {@link #onYesNoDialogSelection} with the request code.
     */
    public void showYesNoDialog(CharSequence message, int yesRes, int noRes, final int requestCode) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this).setMessage(message);
        if (yesRes != 0) {
            builder.setPositiveButton(yesRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onYesNoDialogSelection(true, requestCode);
                }
            });
        }
        if (noRes != 0) {
            builder.setNegativeButton(noRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onYesNoDialogSelection(false, requestCode);
                }
            });
        }
        builder.show();
    }

    public void showYesNoDialog(int messageRes, int yesRes, int noRes, int requestCode) {
        showYesNoDialog(getText(messageRes), yesRes, noRes, requestCode);
    }

    /** What the screen shares with the app's other screens beside its base class. */
    public com.dalrolio.android.ui.activities.YelpActivityHelper getHelper() {
        if (helper == null) {
            helper = new com.dalrolio.android.ui.activities.YelpActivityHelper(this);
        }
        return helper;
    }

    private com.dalrolio.android.ui.activities.YelpActivityHelper helper;

    /** The progress dialog of a request; backing out of it cancels the request and tells the screen. */
    public void showLoadingDialog(final ApiRequest<?, ?, ?> request,
            final com.dalrolio.android.ui.activities.YelpActivityHelper.Cancelable cancelable) {
        showLoadingDialog(request, R.string.loading);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                request.cancel(true);
                cancelable.onCancel(request);
            }
        });
    }

    /** The answer to a dialog of {@link #showYesNoDialog}; screens that show one take it here. */
    public void onYesNoDialogSelection(boolean yes, int requestCode) {
    }

    /**
     * Asks the user to turn on location in the system settings, with the screen's message, when
     * it gives one; the settings open from the dialog's button. The requester (a screen, fragment
     * or listener) shows it over itself when it is a screen.
     */
    public void onProvidersRequired(Object requester, boolean showAll, int messageId) {
        android.app.Activity host = requester instanceof android.app.Activity ? (android.app.Activity) requester : this;
        new android.app.AlertDialog.Builder(host)
                .setMessage(messageId != 0 ? getString(messageId) : getString(R.string.looks_like_your_location_cant_be_found))
                .setPositiveButton(R.string.open_location_settings, (dialog, which) -> host.startActivity(
                        new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
    /**
     * Shows the share sheet for what the formatter shares: the chooser of apps that take its text
     * and link; the app chosen is reported to the share receiver, which logs the share.
     */
    public void showShareSheet(com.dalrolio.android.services.share.ShareFormatter<?> formatter) {
        Intent share = new Intent(Intent.ACTION_SEND);
        formatter.fillIntent(this, new com.dalrolio.android.services.ShareRequest2.Options(this, null), share);
        android.app.PendingIntent chosen = android.app.PendingIntent.getBroadcast(this, 0,
                new Intent(this, com.dalrolio.android.ui.activities.support.ShareReceiver.class),
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_MUTABLE);
        startActivity(Intent.createChooser(share, getString(R.string.share_default), chosen.getIntentSender()));
    }
    private final List<android.content.BroadcastReceiver> dirtyEventReceivers = new ArrayList<>();

    /**
     * Registers the receiver for the app's dirty events of the action (an object changed elsewhere,
     * see ObjectDirtyEvent) while the screen lives; it is unregistered when the screen is destroyed.
     */
    public void registerDirtyEventReceiver(String action, android.content.BroadcastReceiver receiver) {
        android.content.IntentFilter filter = com.dalrolio.android.utils.ObjectDirtyEvent.getIntentFilter(action);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // A receiver registered for several actions is unregistered once.
        if (!dirtyEventReceivers.contains(receiver)) {
            dirtyEventReceivers.add(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        for (android.content.BroadcastReceiver receiver : dirtyEventReceivers) {
            unregisterReceiver(receiver);
        }
        dirtyEventReceivers.clear();
        if (subscriptionManager != null) {
            subscriptionManager.clear();
        }
        subscriptions.clear();
        super.onDestroy();
    }

    /** Shows the screen's error panel with the error's message and no action. */
    public void populateError(com.dalrolio.android.model.arch.enums.ErrorType errorType) {
        populateError(errorType, null);
    }

    /** Shows the screen's error panel with the error's message; its button (retry...) calls the listener. */
    public void populateError(com.dalrolio.android.model.arch.enums.ErrorType errorType,
            com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener listener) {
        PanelError panel = getErrorPanel();
        panel.setError(errorType, listener);
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
    }

    /** Shows the screen's error panel for the error; a screen that retries gets the panel's retry. */
    public void populateError(com.dalrolio.android.errors.ErrorInfo error) {
        populateError(error.type, this instanceof com.dalrolio.android.retry.RetryListener
                ? (com.dalrolio.android.retry.RetryListener) this : null);
    }

    /** Shows the screen's error panel for the error a request failed with. */
    public void populateError(com.dalrolio.android.appdata.webrequests.YelpException exception) {
        populateError(com.dalrolio.android.model.arch.enums.ErrorType.getTypeFromException(exception));
    }

    /** Hides the screen's error panel. */
    public void clearError() {
        if (errorPanel != null) {
            errorPanel.setVisibility(View.GONE);
        }
    }

    /** Takes the toolbar's shadow away, for screens whose tabs or header continue it. */
    public void removeToolbarElevation() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setElevation(0);
        }
    }

    /** Marks the profile button of the bottom bar as the selected one, where the screen shows it. */
    public void setProfileHotButtonSelected(boolean selected) {
        View profileButton = findViewById(R.id.hot_button_profile);
        if (profileButton != null) {
            profileButton.setSelected(selected);
        }
    }

    /** The transition this screen opens with, from its intent's extras; none unless the screen names one. */
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle intentExtras) {
        return null;
    }

    /** Marks the collections button of the bottom bar as the selected one, where the screen shows it. */
    public void setCollectionsHotButtonSelected(boolean selected) {
        View collectionsButton = findViewById(R.id.hot_button_collections);
        if (collectionsButton != null) {
            collectionsButton.setSelected(selected);
        }
    }

    private boolean bottomSheetContainerRequired;

    /**
     * The screen shows bottom sheets over its content: called before onCreate, the base puts the
     * content in a coordinator the sheets can attach to.
     */
    public void setBottomSheetContainerRequired() {
        bottomSheetContainerRequired = true;
    }

    public boolean isBottomSheetContainerRequired() {
        return bottomSheetContainerRequired;
    }

    private com.dalrolio.android.analytics.iris.source.SourceManager sourceManager;
    private final io.reactivex.rxjava3.subjects.PublishSubject<com.dalrolio.android.utils.ActivityLauncher.ActivityResult> activityResults =
            io.reactivex.rxjava3.subjects.PublishSubject.create();
    private final java.util.Set<com.dalrolio.android.ui.activities.profile.ApiStringHolder> completedTasks = new java.util.HashSet<>();

    /** Where this screen's events come from (its photo likes, review feedback, compliments...). */
    public com.dalrolio.android.analytics.iris.source.SourceManager getSourceManager() {
        if (sourceManager == null) {
            sourceManager = new com.dalrolio.android.analytics.iris.source.SourceManager();
        }
        return sourceManager;
    }

    /** The results of the screens this one started, as they come back. */
    public io.reactivex.rxjava3.core.Observable<com.dalrolio.android.utils.ActivityLauncher.ActivityResult> getActivityResultObservable() {
        return activityResults;
    }

    /** The same results as a Flowable, for presenters that take one. */
    public io.reactivex.rxjava3.core.Flowable<com.dalrolio.android.utils.ActivityLauncher.ActivityResult> getActivityResultFlowable() {
        return activityResults.toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResults.onNext(new com.dalrolio.android.utils.ActivityLauncher.ActivityResult(requestCode, resultCode, data));
    }

    /** The user's profile tasks this screen saw done (null entries, tasks the app doesn't know, left out). */
    public void updateCompletedTasks(java.util.Collection<? extends com.dalrolio.android.ui.activities.profile.ApiStringHolder> tasks) {
        for (com.dalrolio.android.ui.activities.profile.ApiStringHolder task : tasks) {
            if (task != null) {
                completedTasks.add(task);
            }
        }
    }

    /**
     * The requests a paused screen keeps running, by the key it froze them under, and the answers that came while it was
     * away; they outlive a turn, which rebuilds the activity. What no screen took back once the activity is resumed goes
     * to the callback it was for (see onResume).
     */
    public static class FrozenRequests extends androidx.lifecycle.ViewModel {
        final Map<String, ApiRequest<?, ?, ?>> requests = new java.util.HashMap<>();
        final Map<String, java.util.function.Consumer<ApiRequest.RequestCallback>> answers = new java.util.HashMap<>();
        final List<Runnable> unclaimed = new ArrayList<>();
    }

    /**
     * Keeps a running request under the key while the screen is away; thawRequest takes it back. A screen that leaves
     * while this activity is resumed (Back, another one in its place) is not coming back: its request is not kept for
     * thawRequest. The answer goes on to its own callback while this activity is resumed, or once it is gone (a turn: the
     * rebuilt screens have thawed theirs by then); else it waits for thawRequest, or for the next resume when no screen
     * takes it back.
     */
    @SuppressWarnings("unchecked")
    public void freezeRequest(String key, ApiRequest<?, ?, ?> request) {
        if (request != null && request.isFetching()) {
            FrozenRequests frozen = new androidx.lifecycle.ViewModelProvider(this).get(FrozenRequests.class);
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                frozen.requests.put(key, request);
            }
            ApiRequest.RequestCallback callback = request.getCallback();
            request.setCallback(new ApiRequest.Callback<Object>() {
                @Override
                public void onSuccess(ApiRequest<?, ?, ?> answered, Object result) {
                    hold(to -> {
                        if (to instanceof ApiRequest.Callback) {
                            ((ApiRequest.Callback<Object>) to).onSuccess(answered, result);
                        }
                    });
                }

                @Override
                public void onError(ApiRequest<?, ?, ?> answered, com.dalrolio.android.appdata.webrequests.YelpException e) {
                    hold(to -> {
                        if (to != null) {
                            to.onError(answered, e);
                        }
                    });
                }

                private void hold(java.util.function.Consumer<ApiRequest.RequestCallback> answer) {
                    if (isDestroyed() || getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        answer.accept(callback);
                    } else {
                        boolean thawable = frozen.requests.get(key) == request;
                        if (thawable) {
                            frozen.answers.put(key, answer);
                        }
                        frozen.unclaimed.add(() -> {
                            if (!thawable || frozen.answers.remove(key, answer)) {
                                answer.accept(callback);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The request frozen under the key (else the one given), its answer now going to the listener;
     * null when there is neither.
     */
    @SuppressWarnings("unchecked")
    public <T extends ApiRequest<?, ?, ?>> T thawRequest(String key, T request, ApiRequest.RequestCallback listener) {
        FrozenRequests frozenRequests = new androidx.lifecycle.ViewModelProvider(this).get(FrozenRequests.class);
        ApiRequest<?, ?, ?> frozen = frozenRequests.requests.remove(key);
        java.util.function.Consumer<ApiRequest.RequestCallback> answer = frozenRequests.answers.remove(key);
        T thawed = frozen != null ? (T) frozen : request;
        if (thawed != null) {
            thawed.setCallback(listener);
        }
        if (answer != null) {
            // handed over once the resume is through: the answer may change the screen's fragments
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> answer.accept(listener));
        }
        return thawed;
    }

    /** A dialog with the title and message (string resources) and one button that closes it. */
    public void showInfoDialog(int titleRes, int messageRes) {
        showInfoDialog(getText(titleRes), getText(messageRes));
    }

    /** Builds the options menu again (its items depend on the screen's state). */
    public void updateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /** The view of the id; where the layout has not inflated it yet, the one its stub (the second id) inflates. */
    public View findViewById(int id, int stubId) {
        View view = findViewById(id);
        if (view == null) {
            View stub = findViewById(stubId);
            if (stub instanceof android.view.ViewStub) {
                view = ((android.view.ViewStub) stub).inflate();
            }
        }
        return view;
    }

    // The conversation thread's calls on its host (messaging)

    /** Hides the bar of hot buttons, where the screen has one. */
    public void hideHotButtons() {
        View hotButtons = findViewById(R.id.hot_buttons);
        if (hotButtons != null) {
            hotButtons.setVisibility(View.GONE);
        }
    }

    // A screen's short message (the answer details, the nearby feedback)

    /** Shows the message in a snackbar over the window, for the given Snackbar duration. */
    public void displaySnackbar(String message, int duration) {
        com.dalrolio.android.styleguide.widgets.YelpSnackbar.make(getWindow().getDecorView(), message)
                .setDuration(duration)
                .show();
    }

    /** The loading indicator with the message [messageId] (or [message]), which the back key cancels not. */
    public void enableLoading(CharSequence message, int messageId) {
        enableLoading(message, messageId, false);
    }

    // The home screen's calls on its base (home/ui/ActivityHomeScreen)

    /** True until the first home screen of this process has run the start-up checks. */
    public static boolean IS_APP_START = true;

    /** Takes a click of the bottom bar's buttons before the base opens the button's tab. */
    public interface HotButtonClickInterceptor {
        /** True when the click was taken and the base opens nothing. */
        boolean interceptHotButtonClick(Intent intent);
    }

    private HotButtonClickInterceptor hotButtonClickInterceptor;
    private boolean hotButtonsDisabled;
    private Runnable extraMoreTabListener;
    private com.dalrolio.android.home.model.app.inappeducation.InAppEducationManager inAppEducationManager;

    /**
     * Starts onboarding when the user has not done it yet, and finishes this screen; true when
     * it did, and the screen then builds nothing.
     */
    public boolean handleOnboardingAndStartUpPrompts() {
        if (AppData.getInstance().getPreferences().isOnboarded()) {
            return false;
        }
        startActivity(AppData.getInstance().getNavigator().getOnboardingIntents().createIntent(this));
        finish();
        return true;
    }

    public void setHotButtonClickListenerInterceptor(HotButtonClickInterceptor interceptor) {
        hotButtonClickInterceptor = interceptor;
    }

    /** The bottom bar's buttons open nothing (a screen with a bar of its own sets this before onCreate). */
    public void setHotButtonsDisabled() {
        hotButtonsDisabled = true;
    }

    /** Shows the bar of hot buttons again, where the screen has one. */
    public void showHotButtons() {
        View hotButtons = findViewById(R.id.hot_buttons);
        if (hotButtons != null) {
            hotButtons.setVisibility(View.VISIBLE);
        }
    }

    /** What opens the main tabs' "more" tab of this screen's own bar. */
    public void setExtraMoreTabListener(Runnable listener) {
        extraMoreTabListener = listener;
    }

    public com.dalrolio.android.home.model.app.inappeducation.InAppEducationManager getInAppEducationManager() {
        if (inAppEducationManager == null) {
            inAppEducationManager = new com.dalrolio.android.home.model.app.inappeducation.InAppEducationManager();
        }
        return inAppEducationManager;
    }

    /** Marks the button of the bottom bar the bookmarks stand under (the collections') as the selected one. */
    public void setBookmarksHotButtonSelected(boolean selected) {
        setCollectionsHotButtonSelected(selected);
    }

    /**
     * Runs the request off the main thread and hands its result to the observer on the main
     * thread, for as long as this screen lives.
     */
    protected <T> void subscribe(io.reactivex.rxjava3.core.Single<T> single,
            io.reactivex.rxjava3.observers.DisposableSingleObserver<T> observer) {
        subscriptions.add(rx.subscriptions.Subscriptions.create(observer::dispose));
        single.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
