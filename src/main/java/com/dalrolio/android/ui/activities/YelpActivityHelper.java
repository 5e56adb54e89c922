package com.dalrolio.android.ui.activities;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriWithCategory;

import java.util.Map;

/**
 * What the app's screens share beside their base class.
 */
public final class YelpActivityHelper {

    private final com.dalrolio.android.support.YelpActivity mActivity;

    private YelpActivityHelper() {
        mActivity = null;
    }

    /** The helper of one screen. */
    public YelpActivityHelper(com.dalrolio.android.support.YelpActivity activity) {
        mActivity = activity;
    }

    /** Keeps the screen behind a progress dialog while the request runs; backing out cancels it. */
    public void lockScreen(com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request) {
        mActivity.showLoadingDialog(request, com.dalrolio.android.R.string.loading);
    }

    /** Takes away the progress dialog of {@link #lockScreen}. */
    public void unlockScreen() {
        mActivity.hideLoadingDialog();
    }

    /** Whether a user is signed in. */
    public boolean isLoggedIn() {
        return mActivity.getAppData().getLoginManager().isLoggedIn();
    }

    private static final String EXTRA_STACKED_INTENT = "stacked_intent";

    /**
     * An intent that opens {@code bottom} with {@code top} over it: back from the top screen
     * leads to the bottom one (the bottom screen starts the top one as it is created).
     */
    public static android.content.Intent stackIntents(android.content.Intent bottom, android.content.Intent top) {
        return bottom.putExtra(EXTRA_STACKED_INTENT, top);
    }

    /** Starts the screen stacked over this one by {@link #stackIntents}, when it is first created. */
    public static void startStackedIntent(android.app.Activity activity, android.os.Bundle savedInstanceState) {
        android.content.Intent top = savedInstanceState == null
                ? activity.getIntent().<android.content.Intent>getParcelableExtra(EXTRA_STACKED_INTENT) : null;
        if (top != null) {
            activity.getIntent().removeExtra(EXTRA_STACKED_INTENT);
            activity.startActivity(top);
        }
    }

    /** A screen told when the user cancels a request it is waiting for. */
    public interface Cancelable {
        void onCancel(com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request);
    }

    /** A screen that reports its view: its IRI, with the parameters and request id logged with it. */
    public interface Helpable {
        Iri getIri();

        Map<String, String> getParametersForIri(IriWithCategory iri);

        String getRequestIdForIri(IriWithCategory iri);
    }

    /** A request of the screen started: the screen keeps its orientation until it ends. */
    public void onRequestStarted() {
        mActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /** The request of {@link #onRequestStarted} ended. */
    public void onRequestFinished() {
        mActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** A screen told how the location services dialog ended: to let the user type a location, or to try again. */
    public interface LocationServicesDialogCallback {
        void onDismissLocationDialog(boolean showManualLocationEntryEnabled);

        void refreshLocationRequest();
    }
}
