package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.home.HomeRouter;

/**
 * The intents of a waitlist referral's link for a user whose waitlist isn't moved into the app yet:
 * the home, where the waitlist's move is offered.
 */
public final class NowaitIntents {

    private static final NowaitIntents INSTANCE = new NowaitIntents();

    private NowaitIntents() {
    }

    public static NowaitIntents instance() {
        return INSTANCE;
    }

    public Intent create(Context context) {
        return HomeRouter.instance().homeIntent(context);
    }
}
