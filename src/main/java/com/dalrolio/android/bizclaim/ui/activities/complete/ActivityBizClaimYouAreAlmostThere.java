/*
 * Shows a screen with a download button and an open button for the business owner app, forwarding
 * their clicks and the Done menu item to an AlmostTherePresenter. The presenter is created in
 * onCreate from a view model plus a fresh install check. It calls back through the AlmostThereView
 * methods to switch which button shows, or to open the store page or the app.
 */
package com.dalrolio.android.bizclaim.ui.activities.complete;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.almostthere.AlmostTherePresenter;
import com.dalrolio.android.almostthere.AlmostThereView;
import com.dalrolio.android.bizapp.BusinessAppUtils;
import com.dalrolio.android.injection.Injector;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.viewmodel.BizClaimAlmostThereViewModel;

public class ActivityBizClaimYouAreAlmostThere extends YelpActivity implements AlmostThereView {

    public View openButton;
    public View downloadButton;
    public AlmostTherePresenter presenter;

    public View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onDownloadClicked();
        }
    };

    public View.OnClickListener openClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onOpenClicked();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_biz_claim_you_are_almost_there);
        downloadButton = findViewById(R.id.download_yelp_for_business_owners);
        openButton = findViewById(R.id.open_yelp_for_business_owners);
        downloadButton.setOnClickListener(downloadClickListener);
        openButton.setOnClickListener(openClickListener);

        BizClaimAlmostThereViewModel params;
        // A fresh launch reads the view model from the intent; a recreated activity reads it from
        // the saved state bundle.
        if (savedInstanceState == null) {
            params = BizClaimAlmostThereViewModel.fromIntent(getIntent());
        } else {
            params = BizClaimAlmostThereViewModel.fromBundle(savedInstanceState);
        }

        boolean eligibility = BusinessAppUtils.isBusinessAppInstalled(getPackageManager());
        // The install check runs on every creation and overwrites any restored value, so an app
        // installed while the screen was away is seen on recreation.
        params.businessAppInstalled = eligibility;

        presenter = Injector.presenterFactory.get().createAlmostTherePresenter(this, params);
        setPresenter(presenter);
        presenter.start();
        // The result is set up front, so the caller gets result_claim_complete however the screen
        // is left.
        setResult(R.id.result_claim_complete);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done_button) {
            presenter.onDoneClicked();
            // Returning true consumes the Done tap; every other item goes to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOpenButton() {
        openButton.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
    }

    @Override
    public void openDownloadPage() {
        BusinessAppUtils.openBusinessAppStorePage(this);
    }

    @Override
    public void openBusinessOwnerApp() {
        BusinessAppUtils.launchBusinessApp(this);
    }

    @Override
    public void showDownloadButton() {
        downloadButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.GONE);
    }

    @Override
    public Iri getIri() {
        return null;
    }
}
