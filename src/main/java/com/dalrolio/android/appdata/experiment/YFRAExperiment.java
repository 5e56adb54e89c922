/*
 * Fills a profile section with the view for the user's cohort in an experiment. Each Cohort
 * constant names a layout, and its populateView expects a view inflated from that layout, because
 * it looks up ids that belong to it. Every cohort except status_quo first calls setupCohort.
 * setupCohort logs a shown event and makes the yfra_cta button open review suggestions and log a
 * click. Two cohorts, places_reviewed and recommendations, cast the view's context to Activity so
 * they can read the screen width and scale a background image to it.
 */
package com.dalrolio.android.appdata.experiment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.PersonalStats;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.styleguide.utils.DrawableTinter;
import com.dalrolio.android.ui.activities.reviews.ActivityReviewSuggestions;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.util.CountFormatter;

import java.util.EnumSet;

/**
 * Experiment keyed by PARAM_EXPERIMENT_NAME whose variants are the Cohort constants.
 */
public class YFRAExperiment extends BaseExperiment<YFRAExperiment.Cohort> {

    private static final String PARAM_EXPERIMENT_NAME = "contributions.android.yfra";

    public YFRAExperiment() {
        // Passes the name, the enum class and status_quo to the base class; status_quo is the only
        // cohort that shows the user's stats rather than a prompt.
        super(PARAM_EXPERIMENT_NAME, Cohort.class, Cohort.status_quo);
    }

    /**
     * Each constant binds a layout resource to a populateView override written against the ids in
     * that layout.
     */
    public enum Cohort {

        status_quo(R.layout.user_profile_personal_stats) {
            @Override
            public void populateView(User user, View view) {
                // Both the user and its stats must be non-null; otherwise the section is set to
                // GONE so it takes no space.
                if (user != null && user.getPersonalStats() != null) {
                    view.setVisibility(View.VISIBLE);
                    PersonalStats stats = user.getPersonalStats();
                    Context context = view.getContext();

                    TextView last90Days = (TextView) view.findViewById(R.id.last_90_days_stats);
                    // last_n_days is a format string filled with the stats day count, so a count
                    // of 90 produces the 90-day label.
                    String last90DaysText = String.format(context.getString(R.string.last_n_days),
                            stats.getDayCount());
                    last90Days.setText(last90DaysText);
                    TextView reviewViews = (TextView) view.findViewById(R.id.review_views_count);
                    // CountFormatter turns each raw view count into display text using the view's
                    // context.
                    reviewViews.setText(CountFormatter.format(context, stats.getReviewViews()));
                    TextView photoViews = (TextView) view.findViewById(R.id.photo_views_count);
                    photoViews.setText(CountFormatter.format(context, stats.getPhotoViews()));
                    TextView profileViews = (TextView) view
                            .findViewById(R.id.profile_views_count);
                    profileViews.setText(CountFormatter.format(context, stats.getProfileViews()));
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        },

        elite_awareness(R.layout.yfra_elite_awareness) {
            @Override
            public void populateView(User user, View view) {
                // The shown event and the CTA are wired before the elite link gets its own
                // listener.
                setupCohort(view);

                final Context context = view.getContext();
                view.findViewById(R.id.what_is_elite).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The page URI is the elite URL string resource with the deeplink
                                // format suffix appended.
                                Uri uri = Uri.withAppendedPath(
                                        Uri.parse(context.getString(R.string.mobile_responsive_elite_url)),
                                        "?format_for_deeplink=1");
                                // Opens the page in WebViewActivity with the LOGIN feature and
                                // RESET_OR_FINISH_ON_UP, tagged EliteAbout for analytics.
                                context.startActivity(WebViewActivity.getWebIntent(
                                        context,
                                        uri,
                                        context.getString(R.string.nav_yelp_elite_squad),
                                        ViewIri.EliteAbout,
                                        EnumSet.of(WebViewActivity.Feature.LOGIN),
                                        WebViewActivity.BackBehavior.RESET_OR_FINISH_ON_UP)
                                );
                            }
                        });
            }
        },

        leaderboard(R.layout.yfra_leaderboard) {
            @Override
            public void populateView(User user, View view) {
                setupCohort(view);
                // Tints the percentage label with the green interface color, resolved through
                // ContextCompat.
                DrawableTinter
                        .tint((TextView) view.findViewById(R.id.percentage),
                                ContextCompat.getColor(view.getContext(),
                                        R.color.green_regular_interface));
            }
        },

        places_reviewed(R.layout.yfra_places_reviewed) {
            @Override
            public void populateView(User user, View view) {
                setupCohort(view);
                // The cast needs the view's context to be the Activity itself; any other context
                // type throws ClassCastException.
                Activity context = (Activity) view.getContext();
                ImageView background = (ImageView) view.findViewById(R.id.background);
                Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.yfra_map);

                int originalWidth = originalBitmap.getWidth();
                int originalHeight = originalBitmap.getHeight();

                DisplayMetrics metrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                // Keeps the aspect ratio at screen width: a 540x300 bitmap on a 1080 px wide
                // screen gives a ratio of 2.0 and a height of 600.
                float ratio = ((float) width / originalWidth);
                int height = (int) (ratio * originalHeight);

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height,
                        true);

                background.setImageBitmap(scaledBitmap);
            }
        },

        recommendations(R.layout.yfra_recommendations) {
            @Override
            public void populateView(User user, View view) {
                setupCohort(view);
                Activity context = (Activity) view.getContext();
                ImageView background = (ImageView) view.findViewById(R.id.background);
                Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.yfra_recommendations);

                // Only the left part of the image is kept, then scaled to the screen width.
                int originalWidth = (int) (originalBitmap.getWidth() * 0.55f);
                int originalHeight = originalBitmap.getHeight();

                DisplayMetrics metrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                // The ratio uses only the kept 55 percent: a 1000 px wide image keeps 550 px, and
                // on a 1100 px screen the ratio is 2.0.
                float ratio = ((float) width / originalWidth);
                int height = (int) (ratio * originalHeight);

                Bitmap trimmedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth - 1,
                        originalHeight - 1);
                // Each intermediate bitmap is recycled once the next one exists, and scaledBitmap
                // is the one handed to the ImageView.
                originalBitmap.recycle();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(trimmedBitmap, width, height, true);
                trimmedBitmap.recycle();

                background.setImageBitmap(scaledBitmap);
            }
        },

        true_yelper(R.layout.yfra_true_yelper) {
            @Override
            public void populateView(User user, View view) {
                setupCohort(view);
            }
        },

        altruism(R.layout.yfra_altruism) {
            @Override
            public void populateView(User user, View view) {
                setupCohort(view);
            }
        },

        ufc_votes(R.layout.yfra_ufc_votes) {
            @Override
            public void populateView(User user, View view) {
                setupCohort(view);

                Context context = view.getContext();

                // This label uses a fixed 7 days, not the user's stats; the user argument is not
                // read in this cohort.
                TextView last7Days = (TextView) view.findViewById(R.id.last_x_days_stats);
                String last7DaysText = String
                        .format(context.getString(R.string.last_n_days), 7);
                last7Days.setText(last7DaysText);
            }
        }
        ;

        /**
         * Layout resource set once per constant; callers inflate it through getLayoutId before
         * calling populateView.
         */
        private int mLayoutId;

        Cohort(int layoutId) {
            mLayoutId = layoutId;
        }

        public int getLayoutId() {
            return mLayoutId;
        }

        /**
         * The view must come from getLayoutId. The user may be null, and only status_quo reads it.
         */
        public abstract void populateView(User user, View view);

        /**
         * Logs YfraShown, tagged with the tracking value from Experiments.yfra, every time
         * populateView runs for these cohorts. It then sets the CTA listener.
         */
        private static void setupCohort(View view) {
            AppData.logEvent(EventIri.YfraShown,
                    "experiment", Experiments.yfra.getTrackingValue());
            view.findViewById(R.id.yfra_cta).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the clicked view's context to start review suggestions from
                            // ReviewSource.ProfileYFRA, then logs the click with the same tracking
                            // value.
                            Context context = view.getContext();
                            context.startActivity(
                                    ActivityReviewSuggestions.newIntent(context, ReviewSource.ProfileYFRA));
                            AppData.logEvent(EventIri.YfraClicked,
                                    "experiment", Experiments.yfra.getTrackingValue());
                        }
                    }
            );
        }

    }
}
