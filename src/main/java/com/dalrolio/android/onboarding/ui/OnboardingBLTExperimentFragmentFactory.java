/*
 * Builds configurable onboarding screens for location permission, background location (BLT) and
 * the combined variant from one fragment class. newInstance packs resource ids, the screen type
 * and the experiment cohort into the arguments bundle. onCreate resolves these into strings and a
 * drawable and builds BltClickHandlers, whose listeners depend on cohort and screen. setupViews
 * and the getters then feed those values to the base class. Permission results for request code
 * 250 log the outcome, opt into background location on a combined-screen grant, and finish
 * onboarding.
 */
package com.dalrolio.android.onboarding.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiPreferences;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.experiments.OnboardingBLTExperiment;
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen;
import com.dalrolio.android.onboardingresources.R;
import com.dalrolio.android.styleguide.widgets.Button;
import com.dalrolio.android.support.YelpFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is a general factory to make onboarding experiment screens. It can be reused
 * for different onboarding experiments, without writing new fragment classes for each view
 * variation. It supports BLT, Location Permissions, and Combined Location/BLT.
 * <p/>
 * Use the {@link #newInstance} factory method to build a new screen from its parameters.
 */
public class OnboardingBLTExperimentFragmentFactory extends OnboardingGenericViewFragment {

    /**
     * Country codes compared against the app locale's country; only these countries get the help
     * link in an HTML subtitle.
     */
    private static final String[] supportedCountryCodes = {
            "AU", "AT", "CA", "FR", "DE", "IT", "NZ", "PL", "IE", "SG", "ES", "CH", "GB", "US"
    };

    private int layoutId;
    private String title;
    private String subtitle;
    private boolean html;
    private Drawable icon;
    private boolean logoVisible;
    private String positiveButtonText;
    private String negativeButtonText;
    private OnboardingScreen screen;
    private OnboardingBLTExperiment.Cohort cohort;

    /**
     * Created in onCreate only when arguments exist; the primary and secondary listener getters
     * read it.
     */
    private BltClickHandlers clickHandlers;

    /**
     * Builds a new BLT experiment factory screen.
     * <p/>
     * The `positiveButtonMessageId` and `negativeButtonMessageId` must be string message ids.
     * Pass Integer.MIN_VALUE as negativeButtonMessageId for a screen without a negative button.
     */
    public static YelpFragment newInstance(OnboardingBLTExperiment.Cohort cohort,
                                           OnboardingScreen onboardingScreen,
                                           int layoutId,
                                           int drawableId, int titleMessageId, int subtitleMessageId,
                                           boolean isHtml, int positiveButtonMessageId, int negativeButtonMessageId) {
        // Every value travels in the bundle so the fragment can be rebuilt from it. The keys here
        // must match the ones read in onCreate.
        YelpFragment fragment = new OnboardingBLTExperimentFragmentFactory();
        Bundle args = new Bundle();
        args.putSerializable("key_experiment_cohort", cohort);
        args.putSerializable("key_onboarding_blt_screen", onboardingScreen);
        args.putInt("key_onboarding_blt_layout", layoutId);
        args.putInt("key_onboarding_blt_image", drawableId);
        args.putInt("key_onboarding_blt_title", titleMessageId);
        args.putInt("key_onboarding_blt_subtitle", subtitleMessageId);
        args.putBoolean("key_onboarding_blt_html", isHtml);
        // The logo flag is always false here, so fragments built through newInstance keep the
        // overlay gone.
        args.putBoolean("key_onboarding_blt_logo", false);
        args.putInt("key_onboarding_blt_pos_button_message", positiveButtonMessageId);
        args.putInt("key_onboarding_blt_neg_button_message", negativeButtonMessageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments every field keeps its default, clickHandlers included.
        if (arguments != null) {
            layoutId = arguments.getInt("key_onboarding_blt_layout");
            title = getResources().getString(arguments.getInt("key_onboarding_blt_title"));
            html = arguments.getBoolean("key_onboarding_blt_html");
            // For HTML subtitles the string resource takes two format arguments, the opening
            // anchor and the closing tag. The link carries the locale string as a query parameter.
            if (html) {
                // format
                final String htmlLink = String.format("<a href=\"https://help.example/article/How-do-I-enable-the-app-to-access-background-location-on-my-mobile-device?l=%1$s\">", AppData.getInstance().appConfig.locale.toString());
                // The country decides whether the link is inserted. For a locale with country DE
                // the anchor wraps the text; for a country outside the list both arguments are
                // empty strings, leaving plain text.
                if (Arrays.asList(supportedCountryCodes).contains(AppData.getInstance().appConfig.locale.getCountry())) {
                    // country supported
                    subtitle = getResources().getString(arguments.getInt("key_onboarding_blt_subtitle"), htmlLink, "</a>");
                } else {
                    // country not supported
                    subtitle = getResources().getString(arguments.getInt("key_onboarding_blt_subtitle"), "", "");
                }
            } else {
                // not html
                subtitle = getResources().getString(arguments.getInt("key_onboarding_blt_subtitle"));
            }
            icon = ContextCompat.getDrawable(getActivity(), arguments.getInt("key_onboarding_blt_image"));
            positiveButtonText = getResources().getString(arguments.getInt("key_onboarding_blt_pos_button_message"));
            // Integer.MIN_VALUE marks a screen with no negative button. negativeButtonText then
            // stays null, which keeps the tertiary button from being shown in setupViews and makes
            // getSecondaryButtonText return null.
            int negativeMsgId = arguments.getInt("key_onboarding_blt_neg_button_message");
            if (negativeMsgId != Integer.MIN_VALUE) {
                negativeButtonText = getResources().getString(negativeMsgId);
            }
            logoVisible = arguments.getBoolean("key_onboarding_blt_logo");
            screen = (OnboardingScreen) arguments.getSerializable("key_onboarding_blt_screen");
            cohort = (OnboardingBLTExperiment.Cohort) arguments.getSerializable("key_experiment_cohort");

            // Built after screen and cohort are read, since the handlers pick their listeners from
            // both.
            clickHandlers = new BltClickHandlers(cohort, screen);
        }
    }

    /**
     * Sets up text and button visibility
     */
    @Override
    final void setupViews(View view) {
        // Set text and button visibilities
        TextView logo = (TextView) view.findViewById(R.id.title);
        TextView subtitleView = (TextView) view.findViewById(R.id.subtitle);

        // Title and subtitle are shown on every screen type.
        logo.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);

        // format members in the view
        if (html) {
            // Html.fromHtml turns the anchor into a clickable span, and the movement method makes
            // it respond to taps; plain subtitles skip both.
            subtitleView.setText(Html.fromHtml(subtitle));
            subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            subtitleView.setText(subtitle);
        }

        // set up additional field data
        Button tertiaryButton = (Button) view.findViewById(R.id.tertiary_button);
        // Made visible only when a negative message was given; otherwise the button keeps its
        // visibility from the layout.
        if (negativeButtonText != null) {
            tertiaryButton.setVisibility(View.VISIBLE);
            tertiaryButton.setTextColor(getResources().getColor(R.color.tertiary_button_text));
        }

        // start onboarding helper if necessary (for BLT logic)
        if (screen.equals(OnboardingScreen.BLT) || screen.equals(OnboardingScreen.LocationBlt)) {
            // Only the BLT and combined screens start the onboarding helper; the plain location
            // screen does not.
            AppData.getInstance().onboardingHelper.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 250 results log the grant or the denial. For the combined screen they also
        // log the combined event and the background-location opt-in or opt-out. Onboarding then
        // finishes whatever the outcome, even when no LOCATION entry is present.
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> results = PermissionUtils.getPermissionResults(permissions, grantResults);
            if (results.containsKey(PermissionGroup.LOCATION)) {
                if (results.get(PermissionGroup.LOCATION)) {
                    AppData.logEvent(EventIri.PermissionLocationAllowed);
                    AppData.logEvent(EventIri.PermissionLocationAllowedOnboarding);
                    // location logging for this experiment
                    if (screen.equals(OnboardingScreen.LocationBlt)) {
                        // A combined-screen grant also opts into background location through the
                        // same path as the BLT positive button.
                        AppData.logEvent(EventIri.CombinedBLTLocationAllowed, getParametersForIri(EventIri.CombinedBLTLocationAllowed));
                        // if allowed, opt in to background location
                        clickHandlers.grantBackgroundLocation();
                    }
                } else {
                    AppData.logEvent(EventIri.PermissionLocationDenied);
                    AppData.logEvent(EventIri.PermissionLocationDeniedOnboarding);
                    if (screen.equals(OnboardingScreen.LocationBlt)) {
                        AppData.logEvent(EventIri.CombinedBLTLocationDenied, getParametersForIri(EventIri.CombinedBLTLocationDenied));
                        // if denied, log the background location opt-out
                        AppData.logEvent(EventIri.BackgroundLocationOptInNo, getParametersForIri(EventIri.BackgroundLocationOptInNo));
                    }
                }
            }
            // finish onboarding
            ((ActivityOnboarding) getActivity()).finishOnboarding();
        } else {
            // Any other request code logs only a location-denied event and leaves onboarding
            // running.
            AppData.logEvent(EventIri.PermissionLocationDenied);
        }
    }

    @Override
    protected final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected final ViewIri getViewIri() {
        // The combined screen and the BLT screen have their own view events; every other screen,
        // such as Location, reports the location-permission view.
        if (this.screen.equals(OnboardingScreen.LocationBlt)) {
            return ViewIri.CombinedBLTLocation;
        } else if (this.screen.equals(OnboardingScreen.BLT)) {
            return ViewIri.BackgroundLocationOptIn;
        } else {
            return ViewIri.OnboardingLocationPermission;
        }
    }

    @Override
    protected final Drawable getImageDrawable() {
        return this.icon;
    }

    @Override
    protected final String getTitleText() {
        return this.title;
    }

    @Override
    final View.OnClickListener getPrimaryClickListener() {
        return clickHandlers.positiveListener;
    }

    @Override
    final String getPrimaryButtonText() {
        return this.positiveButtonText;
    }

    @Override
    protected final View.OnClickListener getSecondaryClickListener() {
        return clickHandlers.negativeListener;
    }

    @Override
    protected final String getSecondaryButtonText() {
        return this.negativeButtonText;
    }

    @Override
    protected final int getOverlayVisibility() {
        return this.logoVisible ? View.VISIBLE : View.GONE;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri eventIri) {
        // The event argument is ignored; the map holds only the is_onboarding flag.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("is_onboarding", ((ActivityOnboarding) getActivity()).isOnboarding());
        return parameters;
    }

    // Click listeners for the primary and secondary buttons, chosen by cohort and screen
    private final class BltClickHandlers {
        /**
         * Both listeners are decided once, in the constructor; negativeListener is null for every
         * screen but BLT.
         */
        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener;

        BltClickHandlers(OnboardingBLTExperiment.Cohort cohort, final OnboardingScreen screen) {
            // The positive listener is chosen in order. The cohorts s1_copya_imgsubtle_ctasq and
            // s1_copya_imgcolorful_ctasq log the prompt-okay event, then advance or request
            // permission. Otherwise a Location screen advances or requests without logging. Any
            // other screen opts into background location and finishes onboarding; for example, a
            // cohort outside those two with screen BLT gets the opt-in listener.
            positiveListener = cohort.equals(OnboardingBLTExperiment.Cohort.s1_copya_imgsubtle_ctasq) ||
                    (cohort.equals(OnboardingBLTExperiment.Cohort.s1_copya_imgcolorful_ctasq))
                    ? new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AppData.logEvent(EventIri.OnboardingLocationPromptOkay);
                    advanceOrRequestLocation();
                }
            }
                    : screen == OnboardingScreen.Location ? new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    advanceOrRequestLocation();
                }
            } : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    grantBackgroundLocation();
                    ((ActivityOnboarding) getActivity()).finishOnboarding();
                }
            };
            // Only the BLT screen gets a negative action, which logs the opt-out and finishes
            // onboarding.
            negativeListener = screen.equals(OnboardingScreen.BLT) ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppData.logEvent(EventIri.BackgroundLocationOptInNo, getParametersForIri(EventIri.BackgroundLocationOptInNo));
                    ((ActivityOnboarding) getActivity()).finishOnboarding();
                }
            } : null;
        }

        /**
         * Finishes onboarding when location permission is already held; otherwise requests it and
         * leaves the outcome to onRequestPermissionsResult.
         */
        final void advanceOrRequestLocation() {
            if (!PermissionUtils.hasPermission(getActivity(), PermissionGroup.LOCATION)) {
                PermissionUtils.requestPermissions(getActivity(), new PermissionGroup[]{PermissionGroup.LOCATION});
            } else {
                ((ActivityOnboarding) getActivity()).finishOnboarding();
            }
        }

        /**
         * Logs the opt-in and sets the device-aware preference only if background location is
         * available. It always stores the shared preference flag, then syncs. Callers finish
         * onboarding themselves.
         */
        final void grantBackgroundLocation() {
            AppData.logEvent(EventIri.BackgroundLocationOptInYes, getParametersForIri(EventIri.BackgroundLocationOptInYes));
            if (AppData.getInstance().backgroundLocationManager.isAvailable()) {
                AppData.getInstance().devicePreferences.setBoolean(ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
            }
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(getString(R.string.key_report_background_location), true).apply();
            AppData.getInstance().getSyncManager().sync();
        }
    }
}
