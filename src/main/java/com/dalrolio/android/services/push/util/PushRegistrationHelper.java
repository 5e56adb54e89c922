package com.dalrolio.android.services.push.util;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.services.push.AccountPushRegistrationService;

/** Registers the device's push token with the signed-in account, unless it already is. */
public final class PushRegistrationHelper {
    private PushRegistrationHelper() {
    }

    public static void register(Context context) {
        context.startService(new Intent(context, AccountPushRegistrationService.class));
    }
}
