package com.dalrolio.android.network;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;

/**
 * Registers the signed-in account for push messages on this device: the account, the
 * registration id Google's push service gave the install, and the device's id.
 */
public class PushRegistrationRequest extends ResultlessApiRequest {

    public PushRegistrationRequest(String accountId, String registrationId, String deviceId,
            ResultlessCallback callback) {
        super("push_notification/register", AppData.instance().getHttpClient(), callback);
        addPostParam("account_id", accountId);
        addPostParam("registration_id", registrationId);
        addPostParam("device_id", deviceId);
    }
}
