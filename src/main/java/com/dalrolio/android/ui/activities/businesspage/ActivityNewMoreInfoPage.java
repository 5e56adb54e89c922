/*
 * Shows a business's extra information as a vertical list of components and lets the user open the
 * screen for editing the business. onCreate sets up a ComponentController over the RecyclerView
 * and reads the view model from the launching intent. It then creates and starts a presenter,
 * which drives the view through showLoading, showError and onDataLoaded. The view model is shared
 * by both sides: it decides whether editing is enabled and whether the business-info section is
 * hidden, and it supplies the ids for the edit intent.
 */
package com.dalrolio.android.ui.activities.businesspage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.businesscomponents.EmbeddedBusinessesComponent;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.model.app.MoreInfoPageViewModel;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.mutatebiz.MutateBizIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.bento.GapComponent;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.util.ToastUtils;

public class ActivityNewMoreInfoPage extends YelpActivity implements MoreInfoPageContract.View {

    private MoreInfoPageContract.Presenter presenter;
    private ComponentController recyclerAdapter;
    private GapComponent spacerItem;
    private MoreInfoPageViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info_page);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The controller holds the list contents; components reach it only through onDataLoaded.
        recyclerAdapter = new ComponentController(recyclerView);

        // The view model must be loaded first, because it is passed to the presenter factory.
        loadViewModel();
        initPresenter();

        // A bottom gap that onDataLoaded adds after the sections.
        spacerItem = new GapComponent(R.dimen.default_huge_gap_size);

        setTitle(R.string.more_info);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.business_more_info, menu);

        MenuItem menuItem = menu.findItem(R.id.edit_business_info);

        Drawable icon = ToastUtils.tintDrawable(getResources().getDrawable(
                R.drawable.pencil_24x24),
                getResources().getColor(R.color.white_interface));

        menuItem.setIcon(icon);
        // The edit item stays visible but is disabled when the view model disallows editing.
        menuItem.setEnabled(!viewModel.isEditDisabled());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean result = true;

        if (menuItem.getItemId() == R.id.edit_business_info) {
            // An analytics event is sent before the edit screen opens with the business id and
            // business from the view model.
            AppData.sendEvent(EventIri.BusinessMoreInfoUpdate);
            Intent intent = MutateBizIntents.createEditIntent(this, viewModel.getBusinessId(), viewModel.getBusiness());
            startActivity(intent);
        } else {
            result = super.onOptionsItemSelected(menuItem);
        }

        return result;
    }

    @Override
    public void showLoading() {
        // Showing loading also clears any earlier error panel, so a retry replaces the error with
        // the spinner.
        enableLoading();
        clearError();
    }

    @Override
    public void showError() {
        populateError(ErrorType.CONNECTION_ERROR, new ErrorPanel.ErrorPanelListener() {
            @Override
            public void onRetry() {
                // A retry shows loading again and asks the presenter to repeat its load.
                showLoading();
                presenter.retry();
            }
        });
        getErrorPanel().setBackgroundResource(R.color.white_interface);
        disableLoading();
    }

    @Override
    public void onDataLoaded(MenuSectionComponent menuItem,
                             InfoSectionComponent businessInfo,
                             InfoSectionComponent prices,
                             InfoSectionComponent benefits,
                             BusinessSectionComponent business,
                             BusinessSectionComponent owner,
                             BusinessSectionComponent businessesOwned,
                             EmbeddedBusinessesComponent embeddedBusinesses) {
        // Each section is added only if it is non-null and not already present, so repeated calls
        // add only new sections, in the order of these checks. The business info is also skipped
        // when the view model hides it.
        if (menuItem != null && !recyclerAdapter.contains(menuItem)) {
            recyclerAdapter.addComponent(menuItem);
        }
        if (businessInfo != null && !recyclerAdapter.contains(businessInfo) && !viewModel.hideBusinessInfo()) {
            recyclerAdapter.addComponent(businessInfo);
        }
        if (prices != null && !recyclerAdapter.contains(prices)) {
            recyclerAdapter.addComponent(prices);
        }
        if (benefits != null && !recyclerAdapter.contains(benefits)) {
            recyclerAdapter.addComponent(benefits);
        }
        if (business != null && !recyclerAdapter.contains(business)) {
            recyclerAdapter.addComponent(business);
        }
        if (owner != null && !recyclerAdapter.contains(owner)) {
            recyclerAdapter.addComponent(owner);
        }
        if (businessesOwned != null && !recyclerAdapter.contains(businessesOwned)) {
            recyclerAdapter.addComponent(businessesOwned);
        }
        if (embeddedBusinesses != null && !recyclerAdapter.contains(embeddedBusinesses)) {
            recyclerAdapter.addComponent(embeddedBusinesses);
        }
        // The spacer is added once, on the first call.
        if (!recyclerAdapter.contains(spacerItem)) {
            recyclerAdapter.addComponent(spacerItem);
        }
        // Loading ends only after the sections are in place.
        disableLoading();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.BusinessMoreInfo;
    }

    private void initPresenter() {
        presenter = getAppData().getPresenterFactory()
                .newMoreInfoPagePresenter(this, viewModel, getYelpLifecycle(), this);
        // The presenter is registered with the activity before start is called.
        setPresenter(presenter);
        presenter.start();
    }

    private void loadViewModel() {
        viewModel = MoreInfoPageContract.IntentHelper.getViewModel(getIntent());
    }
}
