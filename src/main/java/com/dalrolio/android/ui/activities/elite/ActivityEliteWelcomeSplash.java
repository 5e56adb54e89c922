/*
 * Shows an animated welcome after the elite invitation for the user id in the intent is accepted.
 * onResume starts or resumes an AcceptInvitationRequest, and onPause freezes it so it can be
 * picked up again after recreation. On success, the returned location feeds showWelcome, either
 * directly or after the logged-in user is fetched. On failure, a toast is shown and the screen
 * closes through finishSplash. onCreate binds the views and picks star and background colours from
 * the length of the user's eliteYears array.
 */
package com.dalrolio.android.ui.activities.elite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.eliterequests.AcceptInvitationRequest;
import com.dalrolio.android.elitewelcome.ContinueClickListener;
import com.dalrolio.android.elitewelcome.SkipClickListener;
import com.dalrolio.android.elitewelcome.WelcomeAnimationRunnable;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.search.network.Location;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.toast.ToastHelper;

public class ActivityEliteWelcomeSplash extends YelpActivity {

    /**
     * Views bound in onCreate; showWelcome uses messageTitle, continueButton and skipButton, and
     * the colour helpers use the stars.
     */
    public ImageView starSmall;
    public ImageView starMedium;
    public ImageView starBig;

    public ImageView invitationCard;

    public ImageView envelope;
    public ImageView envelopeCover;
    public ImageView envelopeShadow;

    public TextView messageTitle;
    public TextView skipButton;
    public View continueButton;

    /**
     * Stored under the key "accept_invitation" on pause and restored under the same key on resume.
     */
    public AcceptInvitationRequest request;

    /** The welcome of the user whose elite invitation (the link's last segment) is accepted. */
    public static Intent createIntent(Context context, String userId) {
        return new Intent(context, ActivityEliteWelcomeSplash.class).putExtra("user_id", userId);
    }

    public String userId;

    /**
     * The success path treats the response as a Location. A null location ends the screen with an
     * error toast, the same way onError does.
     */
    public final ApiRequest.Callback<Object> requestListener = new ApiRequest.Callback<Object>() {
        @Override
        public final void onSuccess(final ApiRequest<?, ?, ?> response, final Object responseObject) {
            final Location currentLocation = (Location) responseObject;
            if (currentLocation == null) {
                disableLoading();
                ToastHelper.showTextToast(getString(R.string.unknown_error), 1);
                finishSplash(ActivityEliteWelcomeSplash.this);
                return;
            }

            final LoginManager eliteStatus = AppData.getInstance().getLoginManager();
            // If the logged-in user is not loaded yet, the cache is cleared and the user is
            // fetched. EliteUserObserver gets the activity, the location and the login manager to
            // carry on from there.
            if (!eliteStatus.isUserLoaded()) {
                final DataRepository eliteService = AppData.getInstance().getDataRepository();
                eliteService.clearCache();
                subscribe(eliteService.fetchUser(eliteStatus.getUserId()),
                        new EliteUserObserver(ActivityEliteWelcomeSplash.this, currentLocation, eliteStatus));
            } else {
                showWelcome(ActivityEliteWelcomeSplash.this, currentLocation);
            }
        }

        @Override
        public final void onError(final ApiRequest<?, ?, ?> response, final YelpException apiError) {
            disableLoading();
            // The exception is mapped to an ErrorType, and that type's text resource becomes the
            // toast message.
            ToastHelper.showResourceToast(ErrorType.getTypeFromException(apiError).getTextId(), 1);
            finishSplash(ActivityEliteWelcomeSplash.this);
        }
    };

    /**
     * When this activity is the root of its task, the home screen is started before finishing so
     * the task is not left empty.
     */
    public static void finishSplash(ActivityEliteWelcomeSplash activity) {
        if (activity.isTaskRoot()) {
            Intent intent = AppData.getInstance().getIntentFetcher().getHomeIntents().homeIntent(activity);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Expects the login manager to hold a loaded user, since its name is read without a null
     * check. The title is built from the user's name and the location's name. The welcome
     * animation runs 1000 ms later on the calling thread's looper, while both buttons get their
     * listeners at once.
     */
    public static void showWelcome(final ActivityEliteWelcomeSplash activity,
                                   final Location currentLocation) {
        activity.disableLoading();
        final String name = AppData.getInstance().getLoginManager().getUser().name;
        activity.messageTitle.setText(activity.getString(R.string.elite_welcome_title,
                name, currentLocation.name));

        Handler handler = new Handler();
        handler.postDelayed(new WelcomeAnimationRunnable(activity), 1000);

        activity.continueButton.setOnClickListener(new ContinueClickListener(activity));
        activity.skipButton.setOnClickListener(new SkipClickListener(activity));
    }

    @Override
    public final Iri getIri() {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elite_welcome_splash);

        starSmall = findViewById(R.id.star_small);
        starMedium = findViewById(R.id.star_medium);
        starBig = findViewById(R.id.star_big);

        invitationCard = findViewById(R.id.invitation_card);
        envelope = findViewById(R.id.envelope);
        envelopeCover = findViewById(R.id.envelope_cover);
        envelopeShadow = findViewById(R.id.envelope_shadow);
        continueButton = findViewById(R.id.continue_button);
        skipButton = findViewById(R.id.skip_button);
        messageTitle = findViewById(R.id.message_title);

        // Read back with the same "user_id" key that createIntent writes.
        userId = getIntent().getStringExtra("user_id");

        // The colour scheme depends on how many entries the user's array holds.
        int[] eliteYears = AppData.getInstance().getLoginManager().getUser().eliteYears;
        int eliteYearCount;
        if (eliteYears != null) {
            eliteYearCount = eliteYears.length;
        } else {
            eliteYearCount = 0;
        }
        // The thresholds run from highest to lowest. Nine or more entries give black, four to
        // eight give yellow with black text, and anything lower, including a null array, gives
        // red. For example, 5 entries give yellow.
        if (eliteYearCount >= 9) {
            tintStars(R.color.black_extra_light_interface);
            applyBackgroundColor(R.color.black_regular_interface);
        } else if (eliteYearCount >= 4) {
            tintStars(R.color.yellow_extra_light_interface);
            applyBackgroundColor(R.color.yellow_dark_interface);

            // Make text black.
            final int blackColor = getResources().getColor(R.color.black_regular_interface);
            TextView messageBody = findViewById(R.id.message_body);
            messageBody.setTextColor(blackColor);
            messageTitle.setTextColor(blackColor);
            skipButton.setTextColor(blackColor);
        } else {
            tintStars(R.color.red_extra_light_interface);
            applyBackgroundColor(R.color.red_dark_interface);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        freezeRequest("accept_invitation", request);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Three cases follow. With nothing thawed, a new request is built, executed and shown as
        // loading. A thawed request that is still running only brings the loading state back. A
        // completed one leaves the screen as it is.
        request = thawRequest("accept_invitation", request, requestListener);
        if (request == null) {
            request = new AcceptInvitationRequest(userId, requestListener);
            request.execute();
            enableLoading();
        } else if (!request.isCompleted()) {
            enableLoading();
        }
    }

    /**
     * Resolves the colour resource once per target and applies it to three background views and
     * the window's status bar.
     */
    public final void applyBackgroundColor(final int colorResId) {
        findViewById(R.id.bottom_background)
                .setBackgroundColor(getResources().getColor(colorResId));
        findViewById(R.id.bottom_of_envelope)
                .setBackgroundColor(getResources().getColor(colorResId));
        findViewById(R.id.envelope_frame)
                .setBackgroundColor(getResources().getColor(colorResId));
        getWindow().setStatusBarColor(getResources().getColor(colorResId));
    }

    /**
     * Applies the same colour filter to all three stars.
     */
    public final void tintStars(final int colorResId) {
        starSmall.setColorFilter(getResources().getColor(colorResId));
        starMedium.setColorFilter(getResources().getColor(colorResId));
        starBig.setColorFilter(getResources().getColor(colorResId));
    }

    /**
     * Translation and fade both last 1200 ms; the translation starts half the view's own size away
     * on each axis and decelerates. The rotation turns about the view's centre from 900 ms to 1300
     * ms, so it ends 100 ms after the others. AnimationSet(false) lets each part keep its own
     * interpolator, and fill-after holds the end state.
     */
    public final AnimationSet createEnvelopeAnimation(float toXValue, float toYValue,
                                                      float fromAlpha, float toAlpha, int degrees) {
        AnimationSet animationSet = new AnimationSet(false);
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, toXValue,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, toYValue);
        translate.setDuration(1200);
        translate.setInterpolator(new DecelerateInterpolator(1.5f));
        Animation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setDuration(1200);
        alpha.setInterpolator(new LinearInterpolator());
        Animation rotate = new RotateAnimation(0f, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(400);
        rotate.setStartOffset(900);
        rotate.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(rotate);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        animationSet.setFillAfter(true);
        return animationSet;
    }
}
