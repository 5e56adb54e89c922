package com.dalrolio.android.ui.activities.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.UserAlertsRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.intents.IntentBuilder;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.Alert;
import com.dalrolio.android.serializable.AlertsResponse;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The notifications center: the signed-in user's alerts (user/alerts_v2), a row each with its title
 * and text; a row opens the alert's link. Once shown, the alerts of that revision are cleared as
 * seen. No alerts invites the user to find friends; signed out there are none to show.
 */
public class NotificationsFragment extends Fragment {
    private final ArrayList<Alert> alerts = new ArrayList<>();
    private ArrayAdapter<Alert> adapter;
    private UserAlertsRequest request;
    private ResultlessApiRequest clearRequest;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        adapter = new ArrayAdapter<Alert>(inflater.getContext(), R.layout.notification_row, alerts) {
            @NonNull
            @Override
            public View getView(int position, View row, @NonNull ViewGroup parent) {
                if (row == null) {
                    row = LayoutInflater.from(getContext()).inflate(R.layout.notification_row, parent, false);
                }
                Alert alert = getItem(position);
                ((TextView) row.findViewById(R.id.notification_title)).setText(alert.getFormattedTitle());
                ((TextView) row.findViewById(R.id.notification_text)).setText(alert.getFormattedText());
                return row;
            }
        };
        ListView list = view.findViewById(R.id.notifications_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> open(alerts.get(position)));
        load();
        return view;
    }

    private void load() {
        final YelpActivity host = (YelpActivity) requireActivity();
        host.clearError();
        if (!AppData.instance().getLoginManager().isLoggedIn()) {
            host.populateError(ErrorType.NO_NOTIFICATIONS_LOGGED_OUT);
            return;
        }
        request = new UserAlertsRequest(new UserAlertsRequest.Callback() {
            @Override
            public boolean onNoProvidersEnabled() {
                return true;
            }

            @Override
            public void onSuccess(UserAlertsRequest request, AlertsResponse response) {
                alerts.clear();
                alerts.addAll(response.getAlerts());
                adapter.notifyDataSetChanged();
                if (alerts.isEmpty()) {
                    host.populateError(ErrorType.NO_NOTIFICATIONS, () -> startActivity(IntentBuilder.builder().create(
                            host, R.string.find_friends, R.string.find_friends_login_message,
                            ActivityFindFriends.createIntent(host), null)));
                } else {
                    clearSeen(response.getRevision());
                }
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                host.populateError(ErrorType.getTypeFromException(e), () -> load());
            }
        });
        request.executeWithLocation();
    }

    /** Marks the alerts up to the revision shown as seen. */
    private void clearSeen(String revision) {
        if (revision == null || clearRequest != null) {
            return;
        }
        clearRequest = new ResultlessApiRequest("user/alerts_v2/clear", AppData.instance().getHttpClient(), null);
        clearRequest.addPostParam("revision", revision);
        clearRequest.execute();
    }

    private void open(Alert alert) {
        if (TextUtils.isEmpty(alert.getOpenUrl())) {
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("url", alert.getOpenUrl());
        params.put("source", "list");
        AppData.instance().getMetricsManager().trackIri(EventIri.HomeAlertOpen, params);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alert.getOpenUrl())));
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.cancel(true);
        }
        super.onDestroyView();
    }
}
