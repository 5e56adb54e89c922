/*
 * Shows the "almost there" step of a business claim as the view half of a presenter. onCreate sets
 * the layout and wires its two panels before building the model and starting the presenter, so the
 * presenter can call showFirstView or showSecondView as soon as it starts. Taps on the panels and
 * on the menu action are sent to the presenter, and the presenter in turn calls openSupport or
 * openHelpCenter.
 */
package com.dalrolio.android.ui.activities.bizclaim.complete;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.model.bizclaim.app.ClaimAlmostThereModel;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.utils.ClaimUtils;

public class ActivityBizClaimYouAreAlmostThere extends YelpActivity
        implements ClaimAlmostThereContract.ClaimAlmostThereView {

    private ClaimAlmostThereContract.ClaimAlmostTherePresenter presenter;

    private View firstView;
    private View secondView;

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onHelpClicked();
        }
    };

    private View.OnClickListener supportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onSupportClicked();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biz_claim_you_are_almost_there);

        firstView = findViewById(R.id.first_view);
        secondView = findViewById(R.id.second_view);
        // The first panel leads to help and the second to support.
        firstView.setOnClickListener(helpClickListener);
        secondView.setOnClickListener(supportClickListener);

        ClaimAlmostThereModel model;
        // A first launch reads the model from the intent, and a recreated activity reads it from
        // saved state. The installed flag is then checked again each time.
        if (null == savedInstanceState) {
            model = ClaimAlmostThereModel.fromIntent(getIntent());
        } else {
            model = ClaimAlmostThereModel.fromBundle(savedInstanceState);
        }
        model.bizAppInstalled = ClaimUtils.isBizAppInstalled(getPackageManager());

        presenter = BizClaimInjector.Holder.getComponent().createPresenter(this, model);

        setPresenter(presenter);

        presenter.start();

        // Reports the claim_result id as the result code to the activity that started this one.
        setResult(R.id.claim_result);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_biz_claim_almost_there, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the menu_action item is handled here; any other item goes to the base class.
        if (item.getItemId() == R.id.menu_action) {
            presenter.onMenuActionSelected();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void showFirstView() {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.GONE);
    }

    @Override
    public final void showSecondView() {
        secondView.setVisibility(View.VISIBLE);
        firstView.setVisibility(View.GONE);
    }

    @Override
    public final void openSupport() {
        ClaimUtils.openSupport(this);
    }

    @Override
    public final void openHelpCenter() {
        ClaimUtils.openHelpCenter(this);
    }

    @Override
    public Iri getIri() {
        return null;
    }

}
