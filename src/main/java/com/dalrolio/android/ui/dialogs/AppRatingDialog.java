/*
 * Shows an app-rating prompt with a star picker and a rate button, and hands every decision to a
 * presenter built from the fragment arguments in onCreate. The presenter drives the view through
 * setNumStars, setSubText, the rate-button methods and openStore, while the dialog forwards its
 * lifecycle and click events back to it. The dialog also waits its turn in a shared DialogQueue:
 * registerWidget enqueues it, display either shows it or passes the turn on, and dismissal starts
 * the next dialog. display uses the manager passed to setFragmentManager, so that setter must be
 * called before the dialog's turn comes.
 */
package com.dalrolio.android.ui.dialogs;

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
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.apprating.AppRatingArguments;
import com.dalrolio.android.apprating.AppRatingContract;
import com.dalrolio.android.model.app.AppRatingViewModel;
import com.dalrolio.android.styleguide.widgets.DialogQueue;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.R;

import java.util.List;
import java.util.Map;

public class AppRatingDialog extends YelpBaseDialogFragment implements AppRatingContract.RatingView, DialogQueue.QueuedDialog {
    private static final int[] starIds = new int[]{R.drawable.stars_app_rating_0, R.drawable.stars_app_rating_1, R.drawable.stars_app_rating_2, R.drawable.stars_app_rating_3, R.drawable.stars_app_rating_4, R.drawable.stars_app_rating_5};
    private AppRatingContract.Presenter presenter;
    private View dialogView;
    private StarsView starsView;
    private TextView subText;
    private FlatButton rateButton;
    private androidx.fragment.app.l fragmentManager;
    /**
     * Default store package, deep-link prefix and web prefix; openStore appends the app's package
     * name to either prefix, and the alternate-store method below replaces all three together so
     * they stay matched.
     */
    private String marketPackage = "com.android.vending";
    private String marketUrl = "market://details?id=";
    private String webUrl = "http://play.google.com/store/apps/details?id=";
    /**
     * Cleared in onPause, so a dialog whose screen went to the background is skipped when its
     * queue turn comes; setShouldShow can turn it back on.
     */
    private boolean shouldShow = true;

    @Override
    public Iri getIri() {
        return this.getPromptIri();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppRatingViewModel prompt = AppRatingArguments.toViewModel(this.getArguments());
        // The presenter must exist before onCreateDialog, which wires the star and button
        // callbacks to it and calls onDialogCreated.
        this.presenter = AppData.instance().getPresenterFactory().createAppRatingPresenter(this, prompt);
        this.presenter.onCreate();
    }

    @Override
    @SuppressLint(value = {"InflateParams"})
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialogView = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_app_rating_prompt, null);
        this.starsView = (StarsView) this.dialogView.findViewById(R.id.play_store_app_rating_stars);
        this.subText = (TextView) this.dialogView.findViewById(R.id.sub_text);
        this.rateButton = (FlatButton) this.dialogView.findViewById(R.id.play_store_rate_button);
        this.starsView.a(starIds);
        this.starsView.a(new Runnable(){

            @Override
            public void run() {
                // Reads the current count back from the view at the moment of the callback, rather
                // than keeping a copy that could go stale.
                AppRatingDialog.this.presenter.onStarsSelected(AppRatingDialog.this.starsView.getNumStars());
            }
        });
        this.starsView.setStarLocation(StarsView.Location.BOTTOM);
        this.rateButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                AppRatingDialog.this.presenter.onRateClicked();
            }
        });
        // Runs only after the four view fields above are set, because the RatingView methods this
        // class implements dereference them.
        this.presenter.onDialogCreated();
        return new AlertDialogBuilder(this.getActivity()).setView(this.dialogView).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.presenter.onDismiss();
        // Each dismissal, whether from openStore or the user, advances the shared queue so the
        // next waiting dialog can show.
        DialogQueue.getInstance().showNext();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
        this.shouldShow = false;
    }

    public ViewIri getPromptIri() {
        return ViewIri.AppRatePrompt;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iriParameters) {
        return this.presenter.getParametersForIri(iriParameters);
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void display() {
        if (this.shouldShow) {
            this.show(this.fragmentManager, null);
        } else if (DialogQueue.getInstance().getCurrent() == this) {
            DialogQueue.getInstance().showNext();
        }
    }

    public void registerWidget() {
        DialogQueue.getInstance().enqueue(this);
    }

    @Override
    public void setNumStars(int stars) {
        this.starsView.setNumStars(stars);
    }

    @Override
    public void setSubText(int resId) {
        this.subText.setText(resId);
    }

    @Override
    public void showRateButton() {
        this.rateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRateButton() {
        this.rateButton.setVisibility(View.GONE);
    }

    public void setFragmentManager(androidx.fragment.app.l fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void useSamsungStore() {
        this.marketPackage = "com.sec.android.app.samsungapps";
        this.marketUrl = "samsungapps://ProductDetail/";
        this.webUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
    }

    @Override
    public void openStore() {
        String appPackageName = this.getActivity().getPackageName();
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.marketUrl + appPackageName));
        boolean found = false;
        List<ResolveInfo> resInfoList = this.getActivity().getPackageManager().queryIntentActivities(marketIntent, 0);
        for (ResolveInfo resolveInfo : resInfoList) {
            // Every activity that can handle the link is listed, but only the first one from
            // marketPackage is used; browsers and other stores are skipped.
            if (!resolveInfo.activityInfo.applicationInfo.packageName.equals(this.marketPackage)) continue;
            ActivityInfo activity = resolveInfo.activityInfo;
            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            // new task, reset task if needed, clear top
            marketIntent.addFlags(268435456);
            marketIntent.addFlags(2097152);
            marketIntent.addFlags(67108864);
            // Setting an explicit component opens that store activity directly, with no app
            // chooser.
            marketIntent.setComponent(name);
            this.startActivity(marketIntent);
            found = true;
            break;
        }
        // no store app installed: fall back to the store's web page
        if (!found) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.webUrl + appPackageName)));
        }
        // Dismisses after either path, which in turn runs onDismiss and advances the queue.
        this.dismiss();
    }
}
