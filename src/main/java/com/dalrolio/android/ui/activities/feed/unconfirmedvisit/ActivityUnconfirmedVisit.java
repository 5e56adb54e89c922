/*
 * Shows a paged list of unconfirmed visits and passes list events to a presenter made from app
 * data. onCreate builds one view model and hands it to both the presenter and the adapter, hooks
 * an infinite scroll listener to the presenter, and only then starts the presenter. The presenter
 * calls back through the view methods to add or remove visits, toggle the loading footer, show the
 * empty state, or open the claim and nearby-business screens. The nearby screen's result comes
 * back under request code 1107 and is handed to the presenter.
 */
package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.claims.ClaimIntentFactory;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.visits.UnconfirmedVisitsViewModel;
import com.dalrolio.android.visits.Visit;

import java.util.ArrayList;
import java.util.List;

public class ActivityUnconfirmedVisit extends YelpActivity implements UnconfirmedVisitContract.View {
    private UnconfirmedVisitContract.Presenter presenter;
    private YelpRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private UnconfirmedVisitAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.activity_unconfirmed_visit);
        recyclerView = (YelpRecyclerView) findViewById(R.id.unconfirmed_visits_list);
        // The page limit falls back to 10 when the launching intent has no extra.
        int intExtra = getIntent().getIntExtra("visits_page_limit", 10);
        // The presenter and the adapter get this same view model object.
        UnconfirmedVisitsViewModel viewModel = new UnconfirmedVisitsViewModel(new ArrayList(), new ArrayList(), intExtra);
        presenter = getAppData().getPresenterFactory().createUnconfirmedVisitPresenter(this, viewModel);
        super.setPresenter(presenter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new com.dalrolio.android.ui.widgets.recyclerview.InfiniteScrollListener(layoutManager, presenter));
        adapter = new UnconfirmedVisitAdapter(viewModel, presenter);
        recyclerView.setAdapter(adapter);
        // Started last, so a showVisits callback finds the adapter already assigned.
        presenter.start();
    }

    @Override
    public final void showVisits(List<Visit> list, List<String> list2) {
        // 0 is View.VISIBLE, so the header and the list are shown before rows are added.
        setContentVisibility(0);
        adapter.addVisits(list, list2);
    }

    @Override
    public final void removeVisit(String visitId) {
        UnconfirmedVisitAdapter lookupAdapter = adapter;
        // Find the index of the visit with the given id, or -1 if it is not listed.
        int index = 0;
        while (true) {
            if (index >= lookupAdapter.visits.size()) {
                index = -1;
                break;
            }
            // The first visit whose id has the same characters ends the search.
            if (lookupAdapter.visits.get(index).getId().contentEquals(visitId)) {
                break;
            }
            index++;
        }
        if (index != -1) {
            // visitPositions maps an index in visits to the row's adapter position.
            int position = adapter.visitPositions.get(index).intValue();
            UnconfirmedVisitAdapter targetAdapter = adapter;
            // When removeItem returns true, the row just above is gone as well. For example,
            // removing position 5 notifies 5 and then 4.
            boolean precedingRemoved = targetAdapter.sections.removeItem(targetAdapter.getItem(position));
            // Positions are recomputed right after the sections change, before the removal notices
            // are sent.
            targetAdapter.updatePositions();
            targetAdapter.removedCount++;
            targetAdapter.notifyItemRemoved(position);
            if (precedingRemoved) {
                position--;
                targetAdapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public final void setLoadingMore(boolean loading) {
        UnconfirmedVisitAdapter footerAdapter = adapter;
        footerAdapter.showLoadingFooter = loading;
        // Whether the footer is now shown decides if its position is reported as inserted or
        // removed.
        int footerPosition = footerAdapter.footerPosition;
        if (footerAdapter.showLoadingFooter) {
            footerAdapter.notifyItemInserted(footerPosition);
            return;
        }
        footerAdapter.notifyItemRemoved(footerPosition);
    }

    @Override
    public final void startClaim(String businessId) {
        startActivity(ClaimIntentFactory.getInstance().createIntent(this, businessId));
    }

    @Override
    public final void showNearbyBusinesses(Visit visit) {
        // This request code must match the check in onActivityResult.
        startActivityForResult(NearbyMapIntents.createIntent(this, visit), 1107);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or other results are ignored. A missing "no_at_nearby_biz" extra is read as
        // false.
        if (requestCode == 1107 && resultCode == RESULT_OK) {
            String stringExtra = intent.getStringExtra("visit_id");
            boolean booleanExtra = intent.getBooleanExtra("no_at_nearby_biz", false);
            String stringExtra2 = intent.getStringExtra("biz_id");
            presenter.onVisitResult(stringExtra, booleanExtra, stringExtra2);
        }
    }

    @Override
    public final void showEmpty() {
        populateError(ErrorType.NO_RESULTS);
        // 8 is View.GONE, which hides the header and the list while the no-results error is shown.
        setContentVisibility(8);
    }

    @Override
    public final int getOffset() {
        return adapter.offset;
    }

    @Override
    public final void setResultOk() {
        setResult(RESULT_OK, new Intent());
    }

    @Override
    public final void showLoading(boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public final void logError(Throwable error) {
        YelpLog.remoteError("ActivityUnconfirmedVisit", "Error from request", error);
    }

    @Override
    public final void showMessage(int messageId) {
        ToastUtils.show(messageId, Toast.LENGTH_SHORT);
    }

    @Override
    public Iri getIri() {
        return null;
    }

    /**
     * The header and the list always change visibility together.
     */
    private void setContentVisibility(int visibility) {
        findViewById(R.id.unconfirmed_visits_header).setVisibility(visibility);
        recyclerView.setVisibility(visibility);
    }
}
