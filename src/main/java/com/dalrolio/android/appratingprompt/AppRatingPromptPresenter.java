package com.dalrolio.android.appratingprompt;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appratingview.AppRatingPromptView;
import com.dalrolio.android.network.core.MetricsManager;
import com.google.android.gms.common.util.Clock;

import java.util.HashMap;

/**
 * Drives the app-rating prompt: the text under the stars and the Play Store button follow the
 * stars picked, and its events carry where it was opened from and the rating.
 */
public class AppRatingPromptPresenter {
    public final MetricsManager metricsManager;
    public final ApplicationSettings applicationSettings;
    public final Clock clock;
    public final AppRatingPromptView view;
    public final AppRatingPromptViewModel viewModel;
    public boolean isActive;

    public AppRatingPromptPresenter(MetricsManager metricsManager, ApplicationSettings applicationSettings, Clock clock,
            AppRatingPromptView view, AppRatingPromptViewModel viewModel) {
        this.metricsManager = metricsManager;
        this.applicationSettings = applicationSettings;
        this.clock = clock;
        this.view = view;
        this.viewModel = viewModel;
    }

    public HashMap<String, Object> getParametersForIri(Iri iri) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("source", viewModel.source);
        parameters.put("rating", viewModel.rating);
        return parameters;
    }

    /** No stars yet asks for them; a low rating thanks the user; a high one asks for a store rating. */
    public int getSubTextResId(int rating) {
        if (rating == 0) {
            return R.string.app_rating_prompt_pick_stars;
        }
        return rating <= 3 ? R.string.app_rating_prompt_thanks : R.string.app_rating_prompt_rate_in_store;
    }

    /** Brings the text and the button in line with the stars picked; a low rating isn't sent to the store. */
    public void onResume() {
        int rating = viewModel.rating;
        view.setSubText(getSubTextResId(rating));
        if (rating >= 1 && rating <= 3) {
            view.hideRateButton();
        } else {
            view.showRateButton();
        }
    }
}
