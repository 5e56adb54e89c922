package com.dalrolio.android.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The base fragment of the app's screens: its view is a frame the screen fills, and it logs the
 * screen's page view, with the screen's parameters, each time it comes to the front.
 */
public abstract class YelpFragment extends Fragment {

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Runs the request off the main thread and hands its answer to the subscriber on the main
     * thread, for as long as this fragment lives.
     */
    protected <T> Subscription subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(MAIN_THREAD)).subscribe(subscriber);
        subscriptions.add(subscription);
        return subscription;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewIri iri = getScreenIri();
        if (iri != null) {
            AppData.logIri(iri, getParametersForIri(iri));
        }
    }

    /**
     * The page view this screen logs on resume; none unless the screen names one.
     */
    protected ViewIri getScreenIri() {
        return null;
    }

    /**
     * The parameters logged with an IRI of this screen; none unless the screen adds them.
     */
    public Map<String, Object> getParametersForIri(Iri iri) {
        return new HashMap<>();
    }
    private com.dalrolio.android.ui.panels.PanelError errorPanel;

    /** Shows the error panel over this screen's view with the error's message and no action. */
    public void populateError(com.dalrolio.android.model.arch.enums.ErrorType errorType) {
        populateError(errorType, null);
    }

    /** Shows the error panel over this screen's view; its button (retry...) calls the listener. */
    public void populateError(com.dalrolio.android.model.arch.enums.ErrorType errorType,
            com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener listener) {
        if (!(getView() instanceof ViewGroup)) {
            return;
        }
        if (errorPanel == null) {
            errorPanel = new com.dalrolio.android.ui.panels.PanelError(getActivity());
        }
        if (errorPanel.getParent() == null) {
            ((ViewGroup) getView()).addView(errorPanel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorPanel.setError(errorType, listener);
        errorPanel.setVisibility(View.VISIBLE);
        errorPanel.bringToFront();
    }

    /** The screen's presenter, which the screen hands its later lifecycle to. */
    public com.dalrolio.android.mvp.BasePresenter lifecyclePresenter;

    private final java.util.List<android.content.BroadcastReceiver> localReceivers = new java.util.ArrayList<>();

    /**
     * Hears the app's broadcasts of the action (such as a dirty event, see ObjectDirtyEvent) while
     * this screen's view lives.
     */
    public void registerLocalReceiver(String action, android.content.BroadcastReceiver receiver) {
        android.content.IntentFilter filter = com.dalrolio.android.utils.ObjectDirtyEvent.getIntentFilter(action);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(receiver, filter);
        }
        localReceivers.add(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (android.content.BroadcastReceiver receiver : localReceivers) {
            requireContext().unregisterReceiver(receiver);
        }
        localReceivers.clear();
        errorPanel = null;
        subscriptionManager.clear();
        if (loadingShown) {
            // left before the answer that turns its spinner off (Back while it loads): the screen under it shows without it
            disableLoading();
        }
    }

    /** Hides the error panel. */
    public void clearError() {
        if (errorPanel != null) {
            errorPanel.setVisibility(View.GONE);
        }
    }

    /** Shows the host screen's progress dialog while the request runs; backing out cancels it. */
    public void showLoadingDialog(com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request) {
        showLoadingDialogWithMessage(request, com.dalrolio.android.R.string.loading);
    }

    public void showLoadingDialogWithMessage(com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request, int messageRes) {
        if (getActivity() instanceof YelpActivity) {
            ((YelpActivity) getActivity()).showLoadingDialog(request, messageRes);
        }
    }

    /** The host screen's progress dialog with the message; backing out of it cancels the request, if one is given. */
    public void showLoadingMessage(final com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request, CharSequence message) {
        if (getActivity() instanceof YelpActivity) {
            ((YelpActivity) getActivity()).showLoadingDialog(request, message);
        }
    }

    /** Takes the host screen's progress dialog away. */
    public void hideLoadingDialog() {
        if (getActivity() instanceof YelpActivity) {
            ((YelpActivity) getActivity()).hideLoadingDialog();
        }
    }

    // The conversation thread's calls on its base (messaging)

    /** The page view of this screen; none unless the screen names one. */
    protected com.dalrolio.android.analytics.iris.Iri getIri() {
        return getScreenIri();
    }

    /** The view this screen's content is in. */
    public View getContentContainer() {
        return getView();
    }

    /** The view with the id in this screen's view; null before the view exists. */
    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    // The screen the spinner was shown over: it goes there also once this fragment has left (an answer after Back).
    private YelpActivity loadingOn;
    private boolean loadingShown;

    /** Shows the host screen's spinner over its content. */
    public void enableLoading() {
        if (getActivity() instanceof YelpActivity) {
            loadingOn = (YelpActivity) getActivity();
            loadingOn.enableLoading();
            loadingShown = true;
        }
    }

    public void disableLoading() {
        loadingShown = false;
        if (getActivity() instanceof YelpActivity) {
            ((YelpActivity) getActivity()).disableLoading();
        } else if (loadingOn != null) {
            loadingOn.disableLoading();
        }
    }

    /** Shows the error panel for the failure. */
    public void populateError(Throwable error) {
        populateError(com.dalrolio.android.model.arch.enums.ErrorType.getTypeFromException(error));
    }

    // The review-complete screen's calls on its base

    private final com.dalrolio.android.subscriptions.SubscriptionManager subscriptionManager =
            new com.dalrolio.android.subscriptions.SubscriptionManager();
    private final io.reactivex.rxjava3.processors.PublishProcessor<com.dalrolio.android.utils.ActivityLauncher.ActivityResult>
            activityResults = io.reactivex.rxjava3.processors.PublishProcessor.create();

    /** The lifecycle of this screen, which its presenter follows. */
    public androidx.lifecycle.Lifecycle getYelpLifecycle() {
        return getLifecycle();
    }

    /** Holds this screen's subscriptions until its view goes. */
    public com.dalrolio.android.subscriptions.SubscriptionManager getSubscriptionManager() {
        return subscriptionManager;
    }

    /** Results of the screens this fragment started. */
    public io.reactivex.rxjava3.core.Flowable<com.dalrolio.android.utils.ActivityLauncher.ActivityResult> getActivityResultFlowable() {
        return activityResults;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResults.onNext(new com.dalrolio.android.utils.ActivityLauncher.ActivityResult(requestCode, resultCode,
                data == null ? new android.content.Intent() : data));
    }

    /** Keeps the screen's presenter, which the screen hands its later lifecycle to. */
    public void registerPresenter(com.dalrolio.android.mvp.BasePresenter presenter) {
        lifecyclePresenter = presenter;
    }

    /** Draws the host screen in the Pablo style of the review flow. */
    public void enablePabloTheme() {
        requireActivity().setTheme(com.dalrolio.android.R.style.Theme_Yelp_Pablo);
    }

    /** The requests of paused screens that still run, under the screen's class and the key it saved them by. */
    private static final Map<String, com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?>> savedRequests =
            new HashMap<>();

    /** Keeps a request that still runs while the screen is away, so {@link #reattachRequest} finds it again. */
    public void saveRequest(String key, com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request) {
        if (request != null && !request.isCompleted()) {
            savedRequests.put(getClass().getName() + key, request);
        } else {
            savedRequests.remove(getClass().getName() + key);
        }
    }

    /**
     * The request saved under the key (or the one the screen holds, when none was saved), now
     * answering the callback given.
     */
    @SuppressWarnings("unchecked")
    public <T extends com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?>> T reattachRequest(String key,
            T request, com.dalrolio.android.appdata.webrequests.ApiRequest.RequestCallback callback) {
        T saved = (T) savedRequests.remove(getClass().getName() + key);
        T current = saved != null ? saved : request;
        if (current != null) {
            current.setCallback(callback);
        }
        return current;
    }
}
