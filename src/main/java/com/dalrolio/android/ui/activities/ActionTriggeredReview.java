/*
 * Shows a prompt to rate a business after an action, with the business photo, name and locality
 * and a line naming the action. Picking a star rating reveals the save-for-later and write-review
 * buttons and hides not-now. There are three ways out. Writing logs ReviewSplashWrite, lowers the
 * backoff by one and opens the review flow with the chosen stars. Save-for-later sends a request
 * and logs its own event without changing the backoff. Not-now and the back button log
 * ReviewSplashSkipped and raise the backoff by one. The business, the action and the backoff step
 * come from the intent on first creation and from saved state after recreation.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.SaveForLaterRequest;
import com.dalrolio.android.serializable.ActionTriggerReview;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.BundleHelper;

import java.util.Map;

/**
 * Shows a splash screen asking the user to rate and review a business after they performed
 * an action on it.
 */
public class ActionTriggeredReview extends YelpActivity {

    /** The Intent Extra for the {@link YelpBusiness} object the splash screen corresponds to. */
    private static final String EXTRA_BUSINESS = "extra.business";

    /**
     * The action type is stored as a Serializable, so onCreate and onSaveInstanceState use
     * getSerializable and putSerializable for it.
     */
    private static final String EXTRA_ACTION_PERFORMED = "extra.action_performed";
    /**
     * When the intent lacks this extra the count falls back to -1, and it is logged as
     * "backoff_step".
     */
    private static final String EXTRA_BACKOFF_COUNT = "extra.backoff_count";

    private StarsView ratingStars;
    private Button saveForLaterButton, writeReviewButton, notNowButton;
    private ImageView businessPhoto;
    private YelpBusiness business;
    private TextView actionText, businessName, localityText;
    private ActionTriggerReview.ActionType actionPerformed;
    private int backoffCount;

    /**
     * Writes the three extras under the same keys that onCreate reads back.
     */
    public static Intent createIntent(Context context, YelpBusiness business, ActionTriggerReview.ActionType actionPerformed, int backoffCount) {
        Intent intent = new Intent(context, ActionTriggeredReview.class);
        intent.putExtra(EXTRA_BUSINESS, business);
        intent.putExtra(EXTRA_ACTION_PERFORMED, actionPerformed);
        intent.putExtra(EXTRA_BACKOFF_COUNT, backoffCount);
        return intent;
    }

    /**
     * Delegates to openWriteReview, which logs the outcome before leaving.
     */
    private final View.OnClickListener writeReviewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openWriteReview();
        }
    };

    /**
     * Listener for the rating stars that shows the save and write review buttons and hides the
     * not-now button once the user selects a value.
     */
    private final Runnable showButtonsRunnable = new Runnable() {
        @Override
        public void run() {
            saveForLaterButton.setVisibility(View.VISIBLE);
            writeReviewButton.setVisibility(View.VISIBLE);
            notNowButton.setVisibility(View.GONE);
        }
    };

    /**
     * Goes through onBackPressed so that skipping logs ReviewSplashSkipped and raises the backoff,
     * just as the system back button does.
     */
    private final View.OnClickListener notNowListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //simulate the back button being pressed, for ease of logging.
            onBackPressed();
        }
    };

    private final View.OnClickListener saveForLaterListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Saves the business with the current star count and the action's review source; the
            // other arguments are an empty string and null.
            new SaveForLaterRequest(business.getId(), "", ratingStars.getNumStars(), null, actionPerformed.reviewSource).send(new Void[0]);

            // Uses the same "action" and "backoff_step" keys as logOutcome but never calls
            // adjustReviewSplashBackoff, so saving leaves the backoff unchanged.
            Map<String, Object> extras = new ArrayMap<String, Object>();
            extras.put("action", actionPerformed.apiString);
            extras.put("backoff_step", backoffCount);
            AppData.logEvent(EventIri.ReviewSplashSaveForLater, extras);
            // Calls finish directly instead of onBackPressed, so no skip event is logged.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the saved Bundle takes precedence over the launch intent; both use the
        // same keys.
        if (savedInstanceState != null) {
            business = savedInstanceState.getParcelable(EXTRA_BUSINESS);
            actionPerformed = (ActionTriggerReview.ActionType) savedInstanceState.getSerializable(EXTRA_ACTION_PERFORMED);
            backoffCount = savedInstanceState.getInt(EXTRA_BACKOFF_COUNT);
        } else {
            business = getIntent().getParcelableExtra(EXTRA_BUSINESS);
            actionPerformed = (ActionTriggerReview.ActionType) getIntent().getSerializableExtra(EXTRA_ACTION_PERFORMED);
            backoffCount = getIntent().getIntExtra(EXTRA_BACKOFF_COUNT, -1);
        }
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_action_triggered_review);

        notNowButton = (Button) findViewById(R.id.not_now_button);
        notNowButton.setOnClickListener(notNowListener);
        writeReviewButton = (Button) findViewById(R.id.write_review_button);
        writeReviewButton.setOnClickListener(writeReviewListener);
        saveForLaterButton = (Button) findViewById(R.id.save_for_later);
        saveForLaterButton.setOnClickListener(saveForLaterListener);

        businessPhoto = (ImageView) findViewById(R.id.business_photo);
        // With no photo URL, only the placeholder drawable is shown.
        if (business.getPhotoUrl() == null) {
            ImageLoader.with(getApplicationContext()).placeholder(R.drawable.primary_photo_not_found).into(businessPhoto);
        } else {
            ImageLoader.with(getApplicationContext()).load(business.getPhotoUrl()).placeholder(R.drawable.primary_photo_not_found).into(businessPhoto);
        }

        ratingStars = (StarsView) findViewById(R.id.rating_stars);
        // Choosing a rating runs showButtonsRunnable; the plurals resource supplies the star
        // labels.
        ratingStars.setPluralsResource(R.plurals.write_review_stars).setOnRatingSelected(showButtonsRunnable);

        actionText = (TextView) findViewById(R.id.action_performed);
        // Requires business and actionPerformed to be non-null here and below; without the extras
        // they are dereferenced and throw.
        actionText.setText(getString(actionPerformed.resourceId));
        businessName = (TextView) findViewById(R.id.business_name);
        businessName.setText(business.getName());
        localityText = (TextView) findViewById(R.id.locality_text_view);
        localityText.setText(business.getLocality());
    }

    @Override
    public void onBackPressed() {
        // Logs before calling super, which may finish the activity.
        logOutcome(false);
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same three values under the keys onCreate reads, so a recreated screen keeps
        // its business, action and backoff step.
        outState.putParcelable(EXTRA_BUSINESS, business);
        outState.putSerializable(EXTRA_ACTION_PERFORMED, actionPerformed);
        outState.putInt(EXTRA_BACKOFF_COUNT, backoffCount);
        BundleHelper.inspect(outState);
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.ActionTriggeredReviewSplash;
    }

    /**
     * Logs the write or skip outcome, then adjusts the stored backoff: writing adds -1 and
     * skipping adds +1, so two skips followed by one write leave a net change of +1.
     */
    private void logOutcome(boolean isWriting) {
        Map<String, Object> extras = new ArrayMap<String, Object>();
        extras.put("action", actionPerformed.apiString);
        extras.put("backoff_step", backoffCount);
        if (isWriting) {
            AppData.logEvent(EventIri.ReviewSplashWrite, extras);
        } else {
            AppData.logEvent(EventIri.ReviewSplashSkipped, extras);
        }
        //update self-regulated backoff statistic.
        AppData.instance().getSettings().adjustReviewSplashBackoff(isWriting ? -1 : 1);
    }

    private void openWriteReview() {
        logOutcome(true);
        // Passes the business id, the action's review source and the star count picked here, with
        // WarToast.NO_TOAST and two null arguments.
        startActivity(WarFlowRouter.INSTANCE.createWriteReviewIntent(getApplicationContext(), business.getId(),
                actionPerformed.reviewSource, ratingStars.getNumStars(), com.dalrolio.android.model.reviews.app.WarToast.NO_TOAST, null, null));
        // Finishes so that returning from the review flow does not show this prompt again.
        finish();
    }
}
