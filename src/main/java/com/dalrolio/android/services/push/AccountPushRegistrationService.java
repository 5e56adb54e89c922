/*
 * Registers the stored push registration id with the current account on a worker thread, until a
 * stored flag records success. onHandleIntent stops early when that flag is already set or no
 * registration id exists; otherwise it calls registerWithRetry and saves the result as the flag.
 */
package com.dalrolio.android.services.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.AppPreferences;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.network.PushRegistrationRequest;

public class AccountPushRegistrationService extends IntentService {

    private static final int MAX_RETRIES = 4;

    public AccountPushRegistrationService() {
        super("AccountConfigSaveService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppData data = AppData.instance();
        AppPreferences preferences = data.preferences();
        if (preferences.isPushRegistered()) {
            return;
        }

        String userRegistrationId = GcmRegistrationStore.getInstance().getRegistrationId();
        if (!TextUtils.isEmpty(userRegistrationId)) {
            // A false result leaves the flag unset, so the next intent tries again.
            preferences.setPushRegistered(registerWithRetry(userRegistrationId));
        }
    }

    /**
     * Does a synchronous network call (so don't call this on UI thread).
     */
    private boolean registerWithRetry(String registrationId) {
        AppData data = AppData.instance();
        boolean success = false;
        // Up to four attempts: an ApiException ends the loop at once, while any other
        // YelpException waits and retries.
        for (int tries = 0; tries < MAX_RETRIES; tries++) {
            try {
                new PushRegistrationRequest(data.accountInfo().getAccountId(),
                        registrationId,
                        data.deviceId(),
                        null).executeSync();
                // The registered version is recorded only after executeSync returns without
                // throwing.
                data.preferences().setPushRegisteredVersion(data.appVersionInfo().getVersion());
                success = true;
                break;
            } catch (YelpException e) {
                // Retry with a growing delay unless the API itself rejected the request
                if (!(e instanceof ApiException)) {
                    // The delay grows with the attempt index: 0 ms, 499 ms, 999 ms, then 1498 ms.
                    // The last sleep still happens after the final failed attempt.
                    SystemClock.sleep((long) (333 * tries * 1.5));
                    continue;
                }
                break;
            }
        }
        return success;
    }
}
