package com.dalrolio.android.ui.activities.profile;

import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.UserBadgeRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.header.ProfileHeader;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.ProfileResponse;
import com.dalrolio.android.network.UnfollowUserRequest;
import com.dalrolio.android.network.UserProfileRequest;
import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.networking.request.ResponseCallback;
import com.dalrolio.android.serializable.Badge;
import com.dalrolio.android.ui.bento.ErrorPanelComponent;
import com.dalrolio.android.ui.panels.ErrorPanel;

import org.apache.http.client.HttpClient;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user a profile shows (user/profile) and shows them in a header, then their badges
 * (user/badges); a failed load shows an error panel whose retry loads again. The header follows
 * the user or stops following them. Reporting and
 * blocking the user are posted to the API once the user confirms them.
 */
public class UserProfilePresenter implements UserProfileContract.ProfilePresenter, ProfileComponentNotifier {
    /** How many badges the header shows at most. */
    static final int BADGE_LIMIT = 20;

    private final ProfileView view;
    private final ProfileNavigation navigation;
    private final HttpClient httpClient;
    private final DataRepository dataRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Data data = new Data();
    private ProfileHeader header;
    private ErrorPanelComponent errorPanel;
    private ApiRequest<?, ?, ?> request;

    public UserProfilePresenter(ProfileView view, ProfileNavigation navigation, Lifecycle lifecycle, HttpClient httpClient,
            DataRepository dataRepository) {
        this.view = view;
        this.navigation = navigation;
        this.httpClient = httpClient;
        this.dataRepository = dataRepository;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (request != null) {
                    request.cancel(true);
                }
                disposables.clear();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public UserProfileContract.ProfileData profileData() {
        return data;
    }

    @Override
    public void start() {
        view.registerReceivers();
        load();
    }

    private void load() {
        if (request != null) {
            request.cancel(true);
        }
        if (errorPanel != null) {
            view.removeItem(errorPanel);
            errorPanel = null;
        }
        UserProfileRequest profileRequest = new UserProfileRequest(new ApiRequest.Callback<User>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> apiRequest, User user) {
                showUser(user);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                showError(e);
            }
        }, data.userId(), null);
        request = profileRequest;
        profileRequest.execute();
    }

    private void showUser(User user) {
        data.user = user;
        if (header != null) {
            view.removeItem(header);
        }
        header = new ProfileHeader(user, new ProfileHeader.FollowListener() {
            @Override
            public void onFollowClicked() {
                toggleFollow();
            }
        });
        view.addItem(header);
        view.updateToolbarColors();
        view.invalidateOptionsMenu();
        loadBadges(header);
    }

    private void loadBadges(final ProfileHeader shownHeader) {
        UserBadgeRequest badgeRequest = new UserBadgeRequest(httpClient, data.userId(), 0, BADGE_LIMIT,
                new UserBadgeRequest.Callback() {
                    @Override
                    public void onSuccess(UserBadgeRequest request, ArrayList<Badge> badges) {
                        shownHeader.setBadges(badges);
                    }

                    // The profile stands without its badges.
                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                    }
                });
        request = badgeRequest;
        badgeRequest.execute();
    }

    /**
     * Follows the user, or stops following a followed one; the button changes once the server
     * took it. Following may complete profile tasks: the screen is told their aliases.
     */
    private void toggleFollow() {
        final User user = data.user;
        final ProfileHeader shownHeader = header;
        if (user.isFollowing()) {
            new UnfollowUserRequest(user, new EmptyResponseRequest.Callback() {
                @Override
                public void onSuccess(ApiRequest<?, ?, ?> apiRequest, Void result) {
                    user.setFollowing(false);
                    shownHeader.onFollowingChanged();
                }

                @Override
                public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                    view.showToast(R.string.profile_action_failed);
                }
            }).execute();
        } else {
            disposables.add(dataRepository.followUser(data.userId())
                    .observeOn(SchedulerProvider.getInstance().getMainScheduler())
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> completedTasks) {
                            user.setFollowing(true);
                            shownHeader.onFollowingChanged();
                            if (!completedTasks.isEmpty()) {
                                view.handleCompletedTasks(completedTasks);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            view.showToast(R.string.profile_action_failed);
                        }
                    }));
        }
    }

    private void showError(YelpException e) {
        if (errorPanel != null) {
            view.removeItem(errorPanel);
        }
        errorPanel = new ErrorPanelComponent(ErrorType.getTypeFromException(e), new ErrorPanel.ErrorPanelListener() {
            @Override
            public void onRetry() {
                load();
            }
        });
        view.addItem(errorPanel);
    }

    @Override
    public void onCollectionSaved(Collection collection) {
        view.showSnackbar(R.string.profile_saved_to_collection);
    }

    @Override
    public void onCollectionRemoved(Collection collection) {
        view.showSnackbar(R.string.profile_removed_from_collection);
    }

    // The profile shows no feature promotions of its own.
    @Override
    public void onFeaturePromotionsLoaded() {
    }

    @Override
    public void onReportClicked() {
        view.showIntentDialog(ProfileActionDialog.createIntent(R.string.report_user, R.string.report_user_message,
                R.string.report_user, "user/report", data.userId()), new ResponseCallback<ProfileResponse.Result>() {
            @Override
            public void onSuccess(ProfileResponse.Result result) {
                view.showToast(R.string.report_user_sent);
            }

            @Override
            public void onError(Throwable error) {
                view.showErrorDialog(R.string.profile_action_failed);
            }
        });
    }

    @Override
    public void onBlockClicked() {
        view.showConfirmDialog();
    }

    /** Blocking (or unblocking a blocked user) was confirmed. */
    @Override
    public void onConfirm() {
        final User user = data.user;
        if (user == null) {
            return;
        }
        final boolean block = !user.isBlocked();
        new ProfileActionRequest(block ? "user/block" : "user/unblock", data.userId(),
                new ApiRequest.Callback<ProfileResponse.Result>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> apiRequest, ProfileResponse.Result result) {
                        user.setBlocked(block);
                        view.invalidateOptionsMenu();
                        view.showSnackbar(block ? R.string.user_blocked : R.string.user_unblocked);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                        view.showErrorDialog(R.string.profile_action_failed);
                    }
                }).execute();
    }

    @Override
    public void onCancel() {
    }

    /** A review written, drafted or started again changes the user's counts: loads them again. */
    @Override
    public void onReviewStateChanged() {
        load();
    }

    /**
     * The user's photos, offers or profile changed elsewhere in the app: loads the profile again.
     * The profile shows no unread message count or onboarding tasks.
     */
    @Override
    public void notifyComponent(ComponentNotification notification) {
        switch (notification) {
            case REFRESH_PROFILE_PHOTOS:
            case PROFILE_PHOTO_ADDED:
            case PRIMARY_PROFILE_PHOTO_UPDATED:
            case REFRESH_DEALS_AND_OFFERS:
                load();
                break;
            default:
                break;
        }
    }

    private final class Data implements UserProfileContract.ProfileData {
        private User user;

        @Override
        public String userId() {
            return navigation.getUserId();
        }

        @Override
        public User user() {
            return user;
        }
    }
}
