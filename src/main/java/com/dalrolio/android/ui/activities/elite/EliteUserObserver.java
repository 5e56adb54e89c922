package com.dalrolio.android.ui.activities.elite;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.model.search.network.Location;
import com.dalrolio.android.toast.ToastHelper;
import com.dalrolio.android.users.UserSummary;

/**
 * Hears the signed-in user fetched after the invitation was accepted: keeps them in the login
 * manager and shows the welcome; a failed fetch is told and the splash closes.
 */
public final class EliteUserObserver extends rx.Subscriber<UserSummary> {
    private final ActivityEliteWelcomeSplash activity;
    private final Location location;
    private final LoginManager loginManager;

    public EliteUserObserver(ActivityEliteWelcomeSplash activity, Location location, LoginManager loginManager) {
        this.activity = activity;
        this.location = location;
        this.loginManager = loginManager;
    }

    @Override
    public void onNext(UserSummary user) {
        loginManager.setUser(user);
        ActivityEliteWelcomeSplash.showWelcome(activity, location);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.disableLoading();
        ToastHelper.showTextToast(activity.getString(R.string.unknown_error), 1);
        ActivityEliteWelcomeSplash.finishSplash(activity);
    }
}
