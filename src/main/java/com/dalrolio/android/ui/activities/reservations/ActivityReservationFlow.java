package com.dalrolio.android.ui.activities.reservations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.opentable.FindReservation;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Making a reservation at one business, as a reservation link starts it: the business is loaded
 * and the flow goes on to the search of its free times ({@link FindReservation}, which starts from
 * the search the link left in the app's reservation search store, then the time chosen and its
 * booking). A business that can't be loaded is told in a toast, and the flow ends.
 */
public class ActivityReservationFlow extends YelpActivity {

    private static final String EXTRA_BUSINESS_ID = "business_id";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_ENTRY_POINT = "entry_point";

    private Disposable mBusinessDisposable;

    /**
     * The search and business request ids, the business's dimension, the supported verticals and
     * the title are what a search result passes; a link has none of them.
     */
    public static Intent newIntent(Context context, String businessId, String searchRequestId,
            String businessRequestId, String bizDimension, String source, String supportedVerticalTypes,
            String title, String url, String entryPoint) {
        return new Intent(context, ActivityReservationFlow.class)
                .putExtra(EXTRA_BUSINESS_ID, businessId)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_ENTRY_POINT, entryPoint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableLoading();
        mBusinessDisposable = AppData.instance().getDataRepository()
                .getBusiness(getIntent().getStringExtra(EXTRA_BUSINESS_ID), BusinessFormatMode.FULL)
                .subscribe(this::onBusinessLoaded, this::onBusinessLoadFailed);
    }

    private void onBusinessLoaded(YelpBusiness business) {
        disableLoading();
        startActivity(FindReservation.intentFor(this, business));
        finish();
    }

    private void onBusinessLoadFailed(Throwable error) {
        disableLoading();
        Toast.makeText(this, YelpException.from(error).getMessage(this), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mBusinessDisposable != null) {
            mBusinessDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
