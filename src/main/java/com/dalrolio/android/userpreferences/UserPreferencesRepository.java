package com.dalrolio.android.userpreferences;

import com.dalrolio.android.appdata.webrequests.UserPreferencesRequest;
import com.dalrolio.android.appdata.webrequests.UserPreferencesSaveRequest;
import com.dalrolio.android.model.app.UserPreferencesNetworkModel;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import org.apache.http.client.HttpClient;

import java.util.Map;

/**
 * Loads a user's preferences from the server (kept in the cache by user until it is cleared) and
 * saves the ones changed.
 */
public class UserPreferencesRepository {
    private final HttpClient httpClient;
    private final Map<String, UserPreferencesNetworkModel> cache;

    public UserPreferencesRepository(HttpClient httpClient, Map<String, UserPreferencesNetworkModel> cache) {
        this.httpClient = httpClient;
        this.cache = cache;
    }

    public Single<UserPreferencesNetworkModel> getUserPreferences(final String userId) {
        return Single.fromCallable(() -> {
            UserPreferencesNetworkModel cached = cache.get(userId);
            if (cached != null) {
                return cached;
            }
            UserPreferencesNetworkModel model = new UserPreferencesRequest(httpClient, userId, null).executeSync();
            cache.put(userId, model);
            return model;
        });
    }

    public Completable saveUserPreferences(final String userId, final String preferencesId,
            final String searchRequestId, final Map<String, ?> changedPreferences) {
        return Completable.fromAction(() -> new UserPreferencesSaveRequest(httpClient, userId, preferencesId,
                searchRequestId, changedPreferences, null).executeSync());
    }
}
