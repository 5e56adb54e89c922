package com.dalrolio.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.BizClaimEventName;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.appdata.experiment.NativeClaimFlowMvp;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared utilities used by both the business claim and add business flows.
 */
public class BizClaimUtil {

    /**
     * Basic interface for tracking claim attempts.
     * Contains standard event, error, and state manipulation methods.
     */
    public interface ClaimTracker {

        /**
         * Track that {@code eventName} was triggered, but due to a known error-type.
         *
         * @param eventName - Name of the event that should be triggered
         * @param resultCode - API response code
         */
        public void logResultCode(final BizClaimEventName eventName, final ApiResultCode resultCode);

        /**
         * Track that {@code eventName} was triggered, but due to a specific error-type.
         *
         * @param eventName - Name of the event that should be triggered
         * @param errorType - String
         */
        public void logError(final BizClaimEventName eventName, final String errorType);

        /**
         * Track that {@code eventName} was triggered with associated meta data.
         *
         * @param eventName - Name of the event that should be triggered
         * @param eventParams - Parameters to be logged along with the event
         */
        public void logEventWithParams(
                final BizClaimEventName eventName,
                final Map<String, Object> eventParams);

        /**
         * Track that {@code eventName} was triggered.
         *
         * @param eventName - Name of the event that should be triggered
         */
        public void logEvent(final BizClaimEventName eventName);

        /**
         * Update the current tracker's internal state.
         *
         * @param claimState - The new claim state.
         */
        public void setClaimState(final BizClaimState claimState);

        /**
         * Get the appropriate error message to display when a request fails.
         *
         * @param err - ApiExceptionV2 to generate a message for.
         */
        public String getErrorMessage(final ApiExceptionV2 err);
    }

    /**
     * Logs claim-related analytics events for a claim state.
     */
    public static class ClaimEventTracker implements ClaimTracker {

        private BizClaimState claimState;

        /**
         * Create a new tracker for a given claimState.
         *
         * @param state to track.
         */
        public ClaimEventTracker(final BizClaimState state) {
            claimState = state;
        }

        @Override
        public void logResultCode(final BizClaimEventName eventName, final ApiResultCode resultCode) {
            // A result code is logged as an error whose type is the code's string form.
            logError(eventName, resultCode.getStringCode());
        }

        @Override
        public void logError(final BizClaimEventName eventName, final String errorType) {
            final Map<String, Object> eventParams = new HashMap<String, Object>();
            // Empty or null error types are left out rather than logged as blank.
            putIfNotEmpty(eventParams, "error_type", errorType);
            logEventWithParams(eventName, eventParams);
        }

        @Override
        public void logEvent(final BizClaimEventName eventName) {
            logEventWithParams(eventName, new HashMap<String, Object>());
        }

        /**
         * This adds keys to the params map the caller passed in, so that map is changed by the
         * call. Entries from claimState's tracking params are applied last and overwrite
         * same-named keys such as event_name.
         */
        @Override
        public void logEventWithParams(final BizClaimEventName name, final Map<String, Object> params) {
            putIfNotEmpty(params, "event_name", name.getName());
            if (claimState != null) {
                putIfNotEmpty(params, "business_id", claimState.getBusinessId());
                putIfNotEmpty(params, "biz_signup_request_id", claimState.getBizSignupRequestId());
                putIfNotEmpty(params, "claim_id", claimState.getClaimId());
                params.putAll(claimState.getTrackingParams());
            }

            final JSONObject eventParams = new JSONObject();
            for (final Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    // A value that fails JSON conversion is logged and skipped, so the event is
                    // still sent without it.
                    eventParams.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    Log.e("ClaimEventTracker", "Error logging value with key " + entry.getKey(), e);
                }
            }

            AppData.trackEvent(EventIri.BusinessClaimFlow, Collections.singletonMap("claim_event", eventParams));
        }

        @Override
        public void setClaimState(final BizClaimState claimState) {
            // A null state clears the tracker but is not persisted. Any non-null state is saved to
            // the claim store at once.
            this.claimState = claimState;
            if (claimState != null) {
                AppData.instance().getClaimStateStore().saveClaimState(claimState);
            }
        }

        @Override
        public String getErrorMessage(final ApiExceptionV2 err) {
            return err.getMessage(AppData.instance());
        }

        private void putIfNotEmpty(final Map<String, Object> params, final String key, final String value) {
            if(!TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        }
    }

    public enum SourceButton {
        ADD_BUSINESS_AS_OWNER("add_business_as_owner"),
        BIZ_PAGE_BOTTOM("biz_page_bottom"),
        BIZ_PAGE_TOP("biz_page_top"),
        CLAIM_REMINDER_BIZ_PAGE("claim_reminder_biz_page"),
        CLAIM_REMINDER_NEARBY("claim_reminder_nearby"),
        MORE_INFO("more_info"),
        SERVICE_OFFERINGS_EDIT_POPUP("service_offerings_edit_popup"),
        SERVICE_OFFERINGS_PAGE_BOTTOM("service_offerings_page_bottom");

        private final String mUtmContent;

        SourceButton(String content) {
            mUtmContent = content;
        }

        /**
         * Example utm_campaign: "<experiment>.<cohort>.<appVersion>", with ".excluded" appended
         * when there is no business or it has no phone.
         */
        public Map<String, String> getUtmParams(YelpBusiness business) {
            final Map<String, String> params = new HashMap<>();
            params.put("utm_source", "app_android");
            params.put("utm_medium", "consumer_app");
            params.put("utm_content", mUtmContent);
            final StringBuilder builder = new StringBuilder();
            builder.append(Experiments.NATIVE_CLAIM_FLOW_MVP.getExperimentName());
            builder.append(".");
            builder.append(Experiments.NATIVE_CLAIM_FLOW_MVP.getCohortName());
            builder.append(".");
            builder.append(AppData.getAppVersion(AppData.instance()));
            // The null check must come first, because isMissingPhone dereferences the business.
            if (business == null || isMissingPhone(business)) {
                builder.append(".excluded");
            }
            params.put("utm_campaign", builder.toString());
            return params;
        }
    }

    /**
     * Start the claim flow
     * @param context the calling context
     * @param business the business to use in the flow
     */
    public static void startClaimFlow(Activity context, YelpBusiness business, SourceButton source) {
        final Map<String, String> utmParams = source.getUtmParams(business);
        // Creating the state also merges these utm params into its tracking params and saves it,
        // so the tap event below carries them.
        final BizClaimState state = getOrCreateClaimState(business, utmParams);
        final ClaimEventTracker tracker = new ClaimEventTracker(state);
        tracker.logEvent(BizClaimEventName.CLAIM_THIS_BUSINESS_TAP);

        // The status_quo cohort and businesses with no phone go to the web claim page. All others
        // use the native flow.
        if (Experiments.NATIVE_CLAIM_FLOW_MVP.isInCohort(NativeClaimFlowMvp.Cohort.status_quo)
                || isMissingPhone(business)) {
            Uri.Builder claimUri = BizClaimUtil.buildUtmUri(
                    context.getString(R.string.claim_business_url, business.getId()), utmParams);
            context.startActivity(new Intent(Intent.ACTION_VIEW, claimUri.build()));
        } else {
            final boolean showValueProps =
                    Experiments.NATIVE_CLAIM_FLOW_MVP.isInCohort(NativeClaimFlowMvp.Cohort.new_claim_flow_with_value_props);
            final Intent claimIntent = BizClaimUtil.getClaimIntent(context, state, showValueProps);
            // Request code 0. The launched flow's result is expected to be passed to
            // handleClaimResult.
            context.startActivityForResult(claimIntent, 0);
        }
    }

    /**
     * The business must not be null. A null or empty phone both count as missing.
     */
    public static boolean isMissingPhone(YelpBusiness business) {
        return TextUtils.isEmpty(business.getPhone());
    }

    /**
     * Any stored state for this business ID is reused. New utm params overwrite older ones with
     * the same key, and the state is saved again.
     */
    public static BizClaimState getOrCreateClaimState(YelpBusiness business, Map<String, String> utmParams) {
        BizClaimState state = AppData.instance().getClaimStateStore().getClaimState(business.getId());
        if (state == null) {
            state = new BizClaimState(business);
        }
        state.getTrackingParams().putAll(utmParams);
        AppData.instance().getClaimStateStore().saveClaimState(state);
        return state;
    }

    public static Intent getClaimIntent(final Context context,
                                        final BizClaimState state,
                                        final boolean showValueProps) {
        final Intent claimIntent;
        // Routing order: a completed claim first, then a verification in progress, then email
        // entry or value props.
        if (state.isClaimComplete()) {
            claimIntent = com.dalrolio.android.ui.activities.bizclaim.complete.BizClaimCompleteRouter.INSTANCE
                    .getIntent(context, state);
        } else if (state.getVerification() != null) {
            if (state.hasVerification(BizClaimState.Verification.EMAIL)) {
                claimIntent = com.dalrolio.android.ui.activities.bizclaim.verification.EmailVerificationRouter.INSTANCE
                        .getIntent(context, state);
            } else {
                // For non-email verification, the stored options are cleared and saved before
                // routing, so the verification screen starts without earlier options.
                state.setVerificationOptions((String[]) null);
                AppData.instance().getClaimStateStore().saveClaimState(state);
                claimIntent = com.dalrolio.android.ui.activities.bizclaim.verification.VerificationRouter.INSTANCE
                        .getIntent(context, state);
            }
        } else {
            // When an email is already known, the email step is used even in the value-props
            // cohort.
            if (!TextUtils.isEmpty(state.getEmail())) {
                claimIntent = com.dalrolio.android.ui.activities.bizclaim.email.ClaimEmailRouter.INSTANCE
                        .getIntent(context, state);
            } else if (showValueProps) {
                claimIntent = com.dalrolio.android.ui.activities.bizclaim.valueproposition.ValuePropositionRouter.INSTANCE
                        .getIntent(context, state);
            } else {
                claimIntent = com.dalrolio.android.ui.activities.bizclaim.email.ClaimEmailRouter.INSTANCE
                        .getIntent(context, state);
            }
        }
        return claimIntent;
    }

    public static void startAddBusiness(final Context context, final SourceButton source) {
        final Map<String, String> utmParams = source.getUtmParams(null);
        final Uri.Builder addBusinessUri = buildUtmUri(context.getString(R.string.add_business_url), utmParams);
        context.startActivity(new Intent(Intent.ACTION_VIEW, addBusinessUri.build()));
    }

    /**
     * Finishes the activity with the given result when it is one of the results that end a claim
     * (2) or an add business flow (3).
     *
     * @param activity the activity to finish after handling the result
     * @param resultCode the result code to check (and potentially pass on)
     */
    public static void handleClaimResult(Activity activity, int resultCode) {
        // Result 2 ends a claim. Any other code falls through to the add-business check; codes
        // other than 2 and 3 leave the activity running.
        if (resultCode == 2) {
            activity.setResult(resultCode, new Intent());
            activity.finish();
        } else {
            handleAddBusinessResult(activity, resultCode);
        }
    }

    public static void handleAddBusinessResult(Activity activity, int resultCode) {
        if (resultCode == 3) {
            activity.setResult(resultCode, new Intent());
            activity.finish();
        }
    }

    private static Uri.Builder buildUtmUri(final String utm, final Map<String, String> utmParams) {
        // The URL's existing query is dropped, so only the utm params are appended.
        final Uri.Builder uriBuilder = Uri.parse(utm).buildUpon()
                .clearQuery();
        for (final Map.Entry<String, String> entry : utmParams.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return uriBuilder;
    }
}
