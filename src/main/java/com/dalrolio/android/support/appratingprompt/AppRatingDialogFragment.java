/*
 * Shows a dialog that asks the user to rate the app with stars and offers a button that opens the
 * app's Play Store listing. onCreate builds a view model from the "source" argument and a
 * presenter holding the metrics manager, application settings, a clock and this fragment as its
 * view. onCreateDialog inflates the layout, sends star taps into that presenter, and records the
 * showing in settings by pushing back the next prompt, counting prompts and storing recent show
 * times. Dismissing the dialog tracks an event and advances the shared dialog queue, so the
 * presenter must exist before any dialog or metrics callback runs.
 */
package com.dalrolio.android.support.appratingprompt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.util.DefaultClock;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appratingprompt.AppRatingPromptPresenter;
import com.dalrolio.android.appratingprompt.AppRatingPromptViewModel;
import com.dalrolio.android.appratingview.AppRatingPromptView;
import com.dalrolio.android.cookbook.CookbookButton;
import com.dalrolio.android.cookbook.CookbookReviewRibbon;
import com.dalrolio.android.dialogqueue.DialogQueue;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.network.core.MetricsManager;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, so the presenter drives the stars, sub text and rate button
 * through the overrides below, and as a queued dialog the shared DialogQueue can show or skip.
 */
public class AppRatingDialogFragment extends YelpBaseDialogFragment implements AppRatingPromptView, DialogQueue.QueuedDialog {
    public CookbookButton rateButton;
    public CookbookReviewRibbon ratingStars;
    public TextView subText;
    /**
     * Stays null until onCreate; getParametersForIri, the star listener, onDismiss and onResume
     * all dereference it.
     */
    public AppRatingPromptPresenter presenter = null;
    /**
     * Compared against the package of each activity that can open the market URI, to pick the
     * store app itself.
     */
    public final String playStorePackageName = "com.android.vending";
    public final String marketUriPrefix = "market://details?id=";
    /**
     * Fallback used only when no resolved activity belongs to the store package.
     */
    public final String webUrlPrefix = "http://play.google.com/store/apps/details?id=";
    public View dialogView = null;
    /**
     * Starts true and is cleared in onPause; show() branches on it.
     */
    public boolean isResumed = true;

    @Override
    public final int getDialogThemeResId() {
        return 0;
    }

    @Override
    public final void setSubText(int i) {
        this.subText.setText(i);
    }

    @Override
    public final Iri getIri() {
        return ViewIri.AppRatePrompt;
    }

    @Override
    public final Map<String, Object> getParametersForIri(Iri iri) {
        return this.presenter.getParametersForIri(iri);
    }

    @Override
    public final void setRating(int i) {
        this.ratingStars.setRating(i);
    }

    @Override
    public final void showRateButton() {
        this.rateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideRateButton() {
        this.rateButton.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // With no arguments the source is "unknown"; with arguments but no "source" key,
        // Bundle.getString gives null.
        String string = getArguments() == null ? "unknown" : getArguments().getString("source");
        // The rating starts at 0, so the first sub text is the one the presenter picks for zero
        // stars.
        AppRatingPromptViewModel viewModel = new AppRatingPromptViewModel(string, 0);
        AppRatingPromptPresenter ratingPresenter = new AppRatingPromptPresenter(
                (MetricsManager) KoinJavaComponent.get(MetricsManager.class),
                AppData.instance().getApplicationSettings(), DefaultClock.getInstance(), this, viewModel);
        this.presenter = ratingPresenter;
        // Marked active before super.onCreate so the presenter is ready when the base class asks
        // it for parameters.
        ratingPresenter.isActive = true;
        // The base logs the page view with this presenter's parameters, so it runs once the presenter exists.
        super.onCreate(bundle);
    }

    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(Bundle bundle) {
        // Inflated with no parent because the view is handed to the AlertDialog builder below,
        // which is why the lint warning is suppressed.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_app_rating_prompt, (ViewGroup) null);
        this.dialogView = inflate;
        this.ratingStars = (CookbookReviewRibbon) inflate.findViewById(R.id.play_store_app_rating_stars);
        this.subText = (TextView) this.dialogView.findViewById(R.id.sub_text);
        this.rateButton = (CookbookButton) this.dialogView.findViewById(R.id.play_store_rate_button);
        this.ratingStars.setClickable(true);
        // The view model is updated before tracking, so the event parameters are built after the
        // new rating is stored; the view is then redrawn through this fragment's setRating.
        this.ratingStars.setRatingListener(rating -> {
            AppRatingPromptPresenter promptPresenter = this.presenter;
            promptPresenter.viewModel.rating = rating;
            promptPresenter.metricsManager.track(EventIri.AppRatePromptSetRating, null,
                    promptPresenter.getParametersForIri(EventIri.AppRatePromptSetRating));
            promptPresenter.view.setRating(rating);
        });
        this.rateButton.setOnClickListener(view -> openPlayStore());
        AppRatingPromptPresenter ratingPresenter = this.presenter;
        // One timestamp serves both the last-shown value and the list of show times, so the two
        // always match.
        long currentTimeMillis = ratingPresenter.clock.currentTimeMillis();
        ratingPresenter.view.setRating(ratingPresenter.viewModel.rating);
        ratingPresenter.view.setSubText(ratingPresenter.getSubTextResId(ratingPresenter.viewModel.rating));
        ApplicationSettings applicationSettings = ratingPresenter.applicationSettings;
        // Each dialog creation adds 4 days, e.g. a stored 3 becomes 7.
        applicationSettings.getEditor().putInt("days_until_rate_prompt", applicationSettings.getDaysUntilRatePrompt() + 4).apply();
        applicationSettings.incrementCounter("count_app_rating_prompts");
        applicationSettings.getEditor().putLong("app_rating_prompt_last_shown_ms", currentTimeMillis).apply();
        // Keep the most recent prompt times from the last 365 days, plus now.
        ArrayList arrayList = new ArrayList();
        Iterator it = applicationSettings.getAppRatingPromptShownTimes().iterator();
        while (it.hasNext()) {
            Long shownTime = (Long) it.next();
            // Anything older than now minus 365 days is dropped, e.g. a time 400 days back is not
            // copied.
            if (shownTime.longValue() >= currentTimeMillis - 31536000000L) {
                arrayList.add(shownTime);
            }
        }
        // Sorting newest first makes the sublist below keep the newest entries.
        Collections.sort(arrayList, Collections.reverseOrder());
        // At most 5 kept times plus now: with 7 recent times, the 5 newest and the current time
        // give 6 entries.
        List subList = arrayList.subList(0, Math.min(arrayList.size(), 5));
        subList.add(Long.valueOf(currentTimeMillis));
        // The set drops a duplicate if the current time was already stored; the values become
        // strings because putStringSet only takes strings.
        HashSet<Long> hashSet = new HashSet<>(subList);
        HashSet hashSet2 = new HashSet();
        for (Long shownTime : hashSet) {
            hashSet2.add(Long.toString(shownTime.longValue()));
        }
        // Stores up to six entries under this key, replacing the previous set.
        applicationSettings.getEditor().putStringSet("app_rating_prompt_last_three_shown_ms", hashSet2).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(this.dialogView);
        return builder.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The base dismissal runs first, then the dismiss event is tracked, then the queue moves
        // on so the next queued dialog can appear.
        super.onDismiss(dialogInterface);
        AppRatingPromptPresenter ratingPresenter = this.presenter;
        EventIri iri = EventIri.AppRatePromptDismiss;
        HashMap<String, Object> parameters = ratingPresenter.getParametersForIri(iri);
        ratingPresenter.metricsManager.track(iri, null, parameters);
        DialogQueue.getInstance().advance();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume handling is left to the presenter.
        this.presenter.onResume();
    }

    @Override
    public final void show() {
        if (this.isResumed) {
            throw null;
        }
        // When not resumed, a dialog that is the queue's current entry is skipped by advancing, so
        // the queue does not stall on it.
        if (DialogQueue.getInstance().getCurrent() == this) {
            DialogQueue.getInstance().advance();
        }
    }

    @Override
    public final void openPlayStore() {
        String packageName = getActivity().getPackageName();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.marketUriPrefix + packageName));
        // Lists every activity that can handle the market URI; the loop takes the first one from
        // the store package.
        Iterator<ResolveInfo> it = getActivity().getPackageManager().queryIntentActivities(intent, 0).iterator();
        while (true) {
            if (!it.hasNext()) {
                // No Play Store app found, fall back to the web page.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.webUrlPrefix + packageName)));
                break;
            }
            ResolveInfo next = it.next();
            if (next.activityInfo.applicationInfo.packageName.equals(this.playStorePackageName)) {
                ActivityInfo activityInfo = next.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // The store opens in its own task, brought back to its root if already running,
                // with activities above the target cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // An explicit component sends the intent straight to the store app, with no
                // chooser among other market handlers.
                intent.setComponent(componentName);
                startActivity(intent);
                break;
            }
        }
        // Runs after either branch, so opening the store always closes the prompt and triggers
        // onDismiss.
        dismiss();
    }
}
