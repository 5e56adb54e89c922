/*
 * Shows a full-screen activity that pitches rewards after a transaction, with a confirmation
 * title, a confirmation message, legal text with links and signup and close buttons. The presenter
 * is created only in initPresenter, and every path that creates one goes through it. On
 * recreation, a cache id kept in the saved state is used to load a stored Bundle from the app's
 * data repository through a callback. A stored view model restores the presenter, and a missing
 * bundle, an error or completion falls back to the intent extras. When saving, the view model goes
 * into a Bundle in the app's bundle cache, and only the returned id is written to outState.
 */
package com.dalrolio.android.ui.activities.rewards.posttransactionpitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.rewardsviewmodels.RewardsPostTransactionPitchOnePageViewModel;
import com.dalrolio.android.rewardsposttransactionpitch.RewardsPostTransactionPitchPresenter;
import com.dalrolio.android.rewardsposttransactionpitch.RewardsPostTransactionPitchView;
import com.dalrolio.android.appdata.PresenterFactory;
import com.dalrolio.android.logging.SavedStateLogger;
import com.dalrolio.android.observers.ResultCallback;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.PanelLoading;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.ui.widgets.CompositeButton;
import com.dalrolio.android.appdata.BundleCache;
import com.dalrolio.android.analytics.iris.Iri;

import java.util.Objects;

public class ActivityRewardsPostTransactionPitchOnePage extends YelpActivity implements RewardsPostTransactionPitchView {
    public RewardsPostTransactionPitchPresenter presenter;

    public TextView confirmationTitle;
    public TextView confirmationMessage;
    public PanelLoading loadingPanel;
    public TextView legalText;
    public CompositeButton signupButton;
    public ImageView closeButton;

    /**
     * Set only by initPresenter and read by onSaveInstanceState. It stays null until a presenter
     * exists.
     */
    public RewardsPostTransactionPitchOnePageViewModel viewModel;

    @Override
    public void onBackPressed() {
        ((RewardsPostTransactionPitchPresenterImpl) presenter).close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_posttransactionpitch_onepage);

        confirmationTitle = (TextView) findViewById(R.id.confirmation_title);
        confirmationMessage = (TextView) findViewById(R.id.confirmation_message);
        loadingPanel = (PanelLoading) findViewById(R.id.loading_panel);
        legalText = (TextView) findViewById(R.id.legal_text);
        // Makes any links in the legal text clickable.
        StringUtils.enableLinks(legalText);
        signupButton = (CompositeButton) findViewById(R.id.signup_button);
        closeButton = (ImageView) findViewById(R.id.close_button);

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checks that the presenter exists. It throws NullPointerException if tapped
                // before initPresenter has run, for example while the saved bundle is still
                // loading.
                Objects.requireNonNull(ActivityRewardsPostTransactionPitchOnePage.this.presenter);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RewardsPostTransactionPitchPresenterImpl) presenter).close();
            }
        });

        String savedStateId;
        // Both conditions are needed: a saved state must exist and it must hold a non-null cache
        // id. Otherwise the view model is built from the intent.
        if (savedInstanceState != null && (savedStateId = savedInstanceState.getString("rewards_posttransactionpitch_onepage", null)) != null) {
            AppData.getInstance().getDataRepository().loadBundle(savedStateId).subscribe(new ResultCallback() {
                @Override
                public void onSuccess(Object savedStateObj) {
                    Bundle savedState = (Bundle) savedStateObj;
                    // A null bundle from the repository is treated like a missing one. If the
                    // bundle lacks the view model key, savedViewModel is null and is passed on as
                    // is.
                    if (savedState != null) {
                        RewardsPostTransactionPitchOnePageViewModel savedViewModel =
                                savedState.getParcelable("RewardsPostTransactionPitchOnePageViewModel");
                        initPresenter(savedViewModel);
                    } else {
                        loadFromIntent();
                    }
                }
                @Override
                public void onError(Throwable throwable) {
                    // A failed load falls back to the intent extras, so a presenter is still
                    // created.
                    loadFromIntent();
                }
                @Override
                public void onComplete() {
                    // Completion also builds from the intent extras, separately from any onSuccess
                    // call.
                    loadFromIntent();
                }
            });
        } else {
            loadFromIntent();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before initPresenter has run there is nothing to cache, and no id is written. A later
        // recreation then builds from the intent.
        if (viewModel != null) {
            BundleCache cache = AppData.getInstance().getBundleCache();
            Bundle b = new Bundle();
            b.putParcelable("RewardsPostTransactionPitchOnePageViewModel", viewModel);
            // cache.put returns the string id that onCreate reads back under
            // "rewards_posttransactionpitch_onepage".
            outState.putString("rewards_posttransactionpitch_onepage", cache.put(b));
        }
        SavedStateLogger.log(getClass().getName(), outState, false);
    }

    /**
     * The view model is stored in the field before the presenter is created, so
     * onSaveInstanceState can save it from then on.
     */
    public final void initPresenter(RewardsPostTransactionPitchOnePageViewModel viewModel) {
        PresenterFactory factory = AppData.getInstance().presenterFactory();
        this.viewModel = viewModel;
        presenter = factory.createRewardsPostTransactionPitchPresenter(this, viewModel, getYelpLifecycle(),
                getResourceProvider(), getActivityResultFlowable());
    }

    public final void loadFromIntent() {
        Intent i = getIntent();
        // If the extras are missing, email is null and is_pickup defaults to false.
        initPresenter(new RewardsPostTransactionPitchOnePageViewModel(
                i.getStringExtra("email"),
                i.getBooleanExtra("is_pickup", false)
        ));
    }

    @Override
    public Iri getIri() {
        return null;
    }
}
