/*
 * Shows a sign-in prompt suited to the action that needed it, then hands off to the
 * account-creation or login screen and reports success back to its caller. Callers build the
 * launching Intent or launch request through the static factories, which store an EventType under
 * "event_type" and, for some types, a star count or business name. initializeProperties reads
 * these back to pick the title and illustration. Each of the four buttons first checks the consent
 * checkbox, which is made visible only for GDPR-listed locale countries, then logs an analytics
 * event and starts a child screen for a result. onActivityResult finishes with RESULT_OK when that
 * child succeeds, forwarding any "redirect_url" from the launching Intent.
 */
package com.dalrolio.android.ui.activities.reviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.privacypolicy.enums.GDPRCountries;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.utils.ActivityLauncher.ActivityLaunchRequest;

public class ActivityContextualLogin extends YelpActivity {

    private Button loginButton;
    private Button signUpButton;
    private Button facebookButton;
    private Button googleButton;
    private ImageView iconImage;
    private TextView titleText;
    /**
     * Read from the launching Intent in initializeProperties and never null after it, because a
     * missing extra throws there; the click listeners compare it against REVIEW.
     */
    private EventType eventType;
    private CheckBox gdprCheckBox;

    /**
     * The action that triggered the prompt; it selects the title and icon, and for REVIEW it adds
     * a flag to the onward signup or login Intent.
     */
    public enum EventType {
        REVIEW, CHECK_IN, ADD_PHOTO, BOOKMARK, PREFERENCE_SURVEY, REWARDS
    }

    /**
     * The Intent has no component here, so the activity class travels separately inside the
     * ActivityLaunchRequest.
     */
    public static ActivityLaunchRequest forEventType(EventType eventType) {
        return new ActivityLaunchRequest(ActivityContextualLogin.class, new Intent().putExtra("event_type", eventType));
    }

    public static ActivityLaunchRequest forPreferenceSurvey() {
        return forEventType(EventType.PREFERENCE_SURVEY);
    }

    /**
     * Carries the same extras as createReviewIntent, but packaged as a launch request instead of
     * an explicit Intent.
     */
    public static ActivityLaunchRequest forStarsRating(int numStars) {
        Intent intent = new Intent();
        intent.putExtra("stars_rating", numStars);
        intent.putExtra("event_type", EventType.REVIEW);
        return new ActivityLaunchRequest(ActivityContextualLogin.class, intent);
    }

    public static Intent createReviewIntent(Context context, int numStars) {
        Intent intent = new Intent(context, ActivityContextualLogin.class);
        intent.putExtra("stars_rating", numStars);
        intent.putExtra("event_type", EventType.REVIEW);
        return intent;
    }

    public static Intent createCheckInIntent(Context context) {
        Intent intent = new Intent(context, ActivityContextualLogin.class);
        intent.putExtra("event_type", EventType.CHECK_IN);
        return intent;
    }

    public static Intent createAddPhotoIntent(Context context) {
        Intent intent = new Intent(context, ActivityContextualLogin.class);
        intent.putExtra("event_type", EventType.ADD_PHOTO);
        return intent;
    }

    /**
     * The business name is later formatted into the BOOKMARK title string.
     */
    public static Intent createBookmarkIntent(Context context, String businessName) {
        Intent intent = new Intent(context, ActivityContextualLogin.class);
        intent.putExtra("event_type", EventType.BOOKMARK);
        intent.putExtra("business_name", businessName);
        return intent;
    }


    public static ActivityLaunchRequest forBookmark(String businessName) {
        Intent intent = new Intent();
        intent.putExtra("event_type", EventType.BOOKMARK);
        intent.putExtra("business_name", businessName);
        return new ActivityLaunchRequest(ActivityContextualLogin.class, intent);
    }

    /**
     * Sign-up path: it is blocked while consent is required and unticked, otherwise it opens
     * account creation under request code 1026, which onActivityResult accepts as a success
     * source.
     */
    private View.OnClickListener signUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The consent rule applies only while the checkbox is visible, so users for whom it
            // stays hidden go straight through.
            if (gdprCheckBox.getVisibility() == View.VISIBLE && !gdprCheckBox.isChecked()) {
                YelpSnackbar snackbar = YelpSnackbar.makeWithResource(ActivityContextualLogin.this,
                        R.string.gdpr_consent_required);
                snackbar.duration = 0;
                snackbar.show();
                return;
            }
            AppData.trackEvent(EventIri.ContextSignUp);
            Intent intent = ActivityCreateAccount.createLaunchIntent(
                    ActivityContextualLogin.this, false);
            // Only REVIEW flows add the signup_from_review flag; the login listener sets the same
            // key under the same condition.
            if (eventType.equals(EventType.REVIEW)) {
                intent.putExtra("signup_from_review", true);
            }
            startActivityForResult(intent, 1026);
        }
    };

    /**
     * Login path: the same consent gate applies, then it opens the login screen under request code
     * 1074.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (gdprCheckBox.getVisibility() == View.VISIBLE && !gdprCheckBox.isChecked()) {
                YelpSnackbar snackbar = YelpSnackbar.makeWithResource(ActivityContextualLogin.this,
                        R.string.gdpr_consent_required);
                snackbar.duration = 0;
                snackbar.show();
                return;
            }
            AppData.trackEvent(EventIri.ContextLogIn);
            Intent intent = com.dalrolio.android.navigation.LoginIntents.newIntent(ActivityContextualLogin.this);
            if (eventType.equals(EventType.REVIEW)) {
                intent.putExtra("signup_from_review", true);
            }
            startActivityForResult(intent, 1074);
        }
    };

    /**
     * After the consent gate it logs its own analytics event, but starts the same account-creation
     * screen and request code as sign-up, without the review flag.
     */
    private View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (gdprCheckBox.getVisibility() == View.VISIBLE && !gdprCheckBox.isChecked()) {
                YelpSnackbar snackbar = YelpSnackbar.makeWithResource(ActivityContextualLogin.this,
                        R.string.gdpr_consent_required);
                snackbar.duration = 0;
                snackbar.show();
                return;
            }
            AppData.trackEvent(EventIri.ContextFacebookSignUp);
            Intent intent = ActivityCreateAccount.createLaunchIntent(
                    ActivityContextualLogin.this, false);
            startActivityForResult(intent, 1026);
        }
    };

    /**
     * Identical to the Facebook listener apart from the analytics event it logs.
     */
    private View.OnClickListener googleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (gdprCheckBox.getVisibility() == View.VISIBLE && !gdprCheckBox.isChecked()) {
                YelpSnackbar snackbar = YelpSnackbar.makeWithResource(ActivityContextualLogin.this,
                        R.string.gdpr_consent_required);
                snackbar.duration = 0;
                snackbar.show();
                return;
            }
            AppData.trackEvent(EventIri.ContextGoogleSignUp);
            Intent intent = ActivityCreateAccount.createLaunchIntent(
                    ActivityContextualLogin.this, false);
            startActivityForResult(intent, 1026);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since every lookup in initializeProperties uses
        // findViewById on it.
        setContentView(R.layout.activity_contextual_login);
        initializeProperties();
    }

    /**
     * Wires the buttons, builds the terms text and fills the header from Intent extras; it throws
     * IllegalStateException when "event_type" is absent.
     */
    private void initializeProperties() {
        loginButton = (Button) findViewById(R.id.sign_in_button);
        signUpButton = (Button) findViewById(R.id.sign_up_button);
        facebookButton = (Button) findViewById(R.id.facebook_button);
        googleButton = (Button) findViewById(R.id.google_button);
        loginButton.setOnClickListener(loginClickListener);
        signUpButton.setOnClickListener(signUpClickListener);
        facebookButton.setOnClickListener(facebookClickListener);
        googleButton.setOnClickListener(googleClickListener);
        gdprCheckBox = (CheckBox) findViewById(R.id.checkbox_gdpr);
        TextView termsOfServiceTextView = (TextView) findViewById(
                R.id.terms_of_service_text_view);
        // The consent checkbox is only shown for GDPR countries.
        if (GDPRCountries.contains(getResources().getConfiguration().locale.getCountry())) {
            gdprCheckBox.setVisibility(View.VISIBLE);
            // With the checkbox shown, the terms text is left-aligned instead of keeping its
            // layout gravity.
            termsOfServiceTextView.setGravity(Gravity.LEFT);
        }
        // Both link spans are built before the template is expanded because expandTemplate
        // replaces the ^1 and ^2 placeholders with these CharSequences and keeps their spans.
        Spannable tos = StringUtils.makeLinkSpannable(this,
                R.string.terms_of_service, R.string.terms_of_service_url);

        Spannable pp = StringUtils.makeLinkSpannable(this,
                R.string.privacy_policy, R.string.privacy_policy_url);

        CharSequence displayText = TextUtils.expandTemplate(
                getText(R.string.login_terms_template), tos, pp);
        termsOfServiceTextView.setText(displayText);
        StringUtils.enableLinks(termsOfServiceTextView);

        iconImage = (ImageView) findViewById(R.id.icon_image);
        titleText = (TextView) findViewById(R.id.title_text);

        // getSerializableExtra returns null when the extra is absent, for example in an Intent not
        // built by one of the factories above, and that case fails fast here.
        eventType = (EventType) getIntent().getSerializableExtra("event_type");
        if (eventType == null) {
            throw new IllegalStateException("ActivityContextualLogin.java resulted in " +
                    "unknown eventType");
        }
        switch (eventType) {
            case REVIEW:
                titleText.setText(R.string.review);
                // The default of 4 applies when no star count was passed; any value other than 1,
                // 2, 3 or 5 also falls through to the four-star image, so 0 or 7 shows four stars.
                int starsRating = getIntent().getIntExtra("stars_rating", 4);
                switch (starsRating) {
                    case 1:
                        iconImage.setImageResource(R.drawable.illu_starred_1_star);
                        break;
                    case 2:
                        iconImage.setImageResource(R.drawable.illu_starred_2_stars);
                        break;
                    case 3:
                        iconImage.setImageResource(R.drawable.illu_starred_3_stars);
                        break;
                    case 5:
                        iconImage.setImageResource(R.drawable.illu_starred_5_stars);
                        break;
                    default:
                        iconImage.setImageResource(R.drawable.illu_starred_4_stars);
                        break;
                }
                break;
            case CHECK_IN:
                titleText.setText(R.string.check_in);
                iconImage.setImageResource(R.drawable.illu_thumbs_up_or_save);
                break;
            case ADD_PHOTO:
                titleText.setText(R.string.login_or_signup_to_contribute_to_the_community);
                iconImage.setImageResource(R.drawable.illu_thumbs_up_or_save);
                break;
            case BOOKMARK:
                titleText.setText(getString(R.string.signup_to_bookmark_something,
                        getIntent().getStringExtra("business_name")));
                iconImage.setImageResource(R.drawable.illu_thumbs_up_or_save);
                break;
            case PREFERENCE_SURVEY:
                titleText.setText(R.string.preference_survey_instructions);
                iconImage.setImageResource(R.drawable.illu_thumbs_up_or_save);
                break;
            case REWARDS:
                titleText.setText(R.string.rewards);
                iconImage.setImageResource(R.drawable.illu_thumbs_up_or_save);
                break;
            // Reached only if EventType gains a value that has no case here.
            default:
                throw new IllegalStateException("ActivityContextualLogin.java resulted in " +
                        "unknown eventType");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two request codes used by the buttons count; a cancelled child or any other
        // code leaves this screen open so the user can pick another option.
        if ((requestCode == 1026
                || requestCode == 1074)
                && resultCode == Activity.RESULT_OK) {
            Intent result = new Intent();
            // The redirect URL comes from the Intent that launched this screen, not from the
            // child's returned data, and is copied only when present.
            String redirectUrl = getIntent().getStringExtra("redirect_url");
            if (redirectUrl != null) {
                result.putExtra("redirect_url", redirectUrl);
            }
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Identifies this screen to the analytics layer.
     */
    @Override
    public Iri getIri() {
        return ViewIri.LoginContext;
    }
}
