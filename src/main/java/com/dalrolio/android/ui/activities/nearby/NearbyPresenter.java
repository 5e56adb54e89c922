package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.webrequests.ApiLocationRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.NearbyRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.NearbyRow;
import com.dalrolio.android.network.core.MetricsManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.apache.http.client.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads what is near the user and has the nearby screen show it: one component for each row the
 * API suggests, an error panel when the load fails, and the search bar on top. Without the location
 * permission it asks for it and loads meanwhile without the location; a load still running when
 * the screen ends is cancelled.
 */
public class NearbyPresenter implements NearbyContract.NearbyPresenter {
    private final NearbyContract.NearbyView view;
    private final NearbyParams params;
    private final Context context;
    private final HttpClient httpClient;
    private final MetricsManager metricsManager;
    private final long startTime = SystemClock.elapsedRealtime();
    private String interactionType;
    private boolean interactionLogged;
    private NearbyRequest request;

    public NearbyPresenter(NearbyContract.NearbyView view, NearbyParams params, Lifecycle lifecycle,
            Context context, HttpClient httpClient, MetricsManager metricsManager) {
        this.view = view;
        this.params = params;
        this.context = context;
        this.httpClient = httpClient;
        this.metricsManager = metricsManager;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (request != null) {
                    request.cancel(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        view.showSearchBar(new SearchBarContract.SearchHintData(params.getSearchText()));
    }

    @Override
    public void start() {
        if (!PermissionUtils.hasPermission(context, PermissionGroup.LOCATION)) {
            view.requestPermission(PermissionGroup.LOCATION);
        }
        load();
    }

    @Override
    public void onRefresh() {
        view.resetSearchBar();
        load();
    }

    @Override
    public void onRetryClicked(ErrorType errorType) {
        if (errorType == ErrorType.NO_LOCATION_PERMISSION) {
            view.requestPermission(PermissionGroup.LOCATION);
        } else {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        load();
    }

    /**
     * Times the user's first interaction with the screen: a touch down makes it a tap, a move a
     * swipe, and the touch's end logs it once, with the time since the screen started.
     */
    @Override
    public void onTouchAction(int action) {
        if (interactionLogged) {
            return;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            interactionType = "tap";
        } else if (action == MotionEvent.ACTION_MOVE) {
            interactionType = "swipe";
        } else if (action == MotionEvent.ACTION_UP && interactionType != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", interactionType);
            params.put("duration", SystemClock.elapsedRealtime() - startTime);
            metricsManager.logIri(EventIri.NearbyFirstInteraction, params);
            interactionLogged = true;
        }
    }

    private void load() {
        if (request != null) {
            request.cancel(true);
        }
        view.hideError();
        view.showLoading();
        request = new NearbyRequest(httpClient, new Callback());
        request.executeWithLocation();
    }

    private class Callback extends ApiLocationRequest.LocationRequestCallback
            implements ApiRequest.Callback<List<NearbyRow>> {

        @Override
        public boolean onNoProvidersEnabled() {
            return true;
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> apiRequest, List<NearbyRow> rows) {
            view.hideLoading();
            view.clearComponents();
            if (rows.isEmpty()) {
                view.showError(ErrorType.NO_RESULTS);
            }
            for (NearbyRow row : rows) {
                view.addComponent(new NearbyRowComponent(row));
            }
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
            view.hideLoading();
            view.showError(ErrorType.getTypeFromException(e));
        }
    }
}
