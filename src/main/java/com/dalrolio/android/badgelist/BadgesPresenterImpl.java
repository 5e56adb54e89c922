package com.dalrolio.android.badgelist;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.UserBadgeRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.errors.ErrorInfo;
import com.dalrolio.android.serializable.Badge;
import com.dalrolio.android.serializable.BadgesViewModel;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;

/**
 * Asks the API for the user's badges (user/badges) and shows them; a failed load shows the error,
 * whose retry asks again. Badges already loaded (a restored screen) are shown without asking.
 */
public class BadgesPresenterImpl implements BadgesPresenter {
    private static final int LIMIT = 100;

    public final BadgesView view;
    public final BadgesViewModel viewModel;
    public final LoginManager userManager;
    private final HttpClient httpClient;

    public BadgesPresenterImpl(BadgesView view, BadgesViewModel viewModel, LoginManager userManager,
            HttpClient httpClient) {
        this.view = view;
        this.viewModel = viewModel;
        this.userManager = userManager;
        this.httpClient = httpClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    public void start() {
        if (viewModel.getBadges() != null) {
            view.showBadges(viewModel.getBadges());
        } else {
            load();
        }
    }

    public void retry() {
        load();
    }

    private void load() {
        view.showLoading();
        new UserBadgeRequest(httpClient, viewModel.userId, 0, LIMIT, new UserBadgeRequest.Callback() {
            @Override
            public void onSuccess(UserBadgeRequest request, ArrayList<Badge> badges) {
                view.hideLoading();
                viewModel.setBadges(badges);
                view.showBadges(badges);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                view.hideLoading();
                view.showError(ErrorInfo.from(e));
            }
        }).execute();
    }
}
