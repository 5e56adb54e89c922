package com.dalrolio.android.ui.activities.profile;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.utils.ActivityLauncher.ActivityResult;
import com.dalrolio.android.util.ResourceProvider;

import io.reactivex.rxjava3.core.Observable;

/**
 * Builds the profile screen's presenter from the app's services.
 */
public class ProfileComponent {
    private final AppData appData;

    public ProfileComponent(AppData appData) {
        this.appData = appData;
    }

    public UserProfileContract.ProfilePresenter create(ProfileView view, ProfileNavigation navigation, Lifecycle lifecycle,
            UserProfileContract.ProfileListener listener, Observable<ActivityResult> activityResults,
            ResourceProvider resourceProvider) {
        return new UserProfilePresenter(view, navigation, lifecycle, appData.getHttpClient(), appData.getDataRepository());
    }
}
