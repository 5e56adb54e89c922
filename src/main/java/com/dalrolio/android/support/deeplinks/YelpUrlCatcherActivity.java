package com.dalrolio.android.support.deeplinks;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.support.YelpActivity;

/**
 * The base of the deep-link catchers: activities that receive an app URL and open the screen it
 * names.
 */
public abstract class YelpUrlCatcherActivity extends YelpActivity {

    /**
     * Whether the screen a link opens gets the app's home beneath it, so that back from it leads
     * into the app when the link came from outside.
     */
    public boolean needsHomeActivity() {
        return !isHomeUrlCatcher() && usesDefaultHandling();
    }

    /** Whether the catcher's links open the home itself, which then needs no home beneath it. */
    public boolean isHomeUrlCatcher() {
        return false;
    }

    /**
     * Whether the link's screen is started the default way, with the home beneath it; a catcher
     * that sets the started screen's task flags itself answers false.
     */
    public boolean usesDefaultHandling() {
        return isPassThrough();
    }

    /** {@link #usesDefaultHandling()} under the name some catchers answer it by. */
    public boolean isPassThrough() {
        return true;
    }

    /**
     * Whether the base logs the link's opening for the catcher. A catcher that logs it itself, with
     * what it read from the link, answers false; every built catcher logs its own links, so the base
     * logs none.
     */
    public boolean shouldLogUrlOpen() {
        return false;
    }

    /**
     * Whether the link is only for a signed-in user. The catchers of links anyone may open (login,
     * sign-up) answer false.
     */
    public boolean requiresAuthentication() {
        return isLoginRequired();
    }

    /**
     * Whether the link may confirm the user's account without asking (a confirmation e-mail's link); a catcher
     * whose links confirm nothing answers false.
     */
    public boolean isSilentAccountConfirmationSupported() {
        return true;
    }

    /**
     * Whether the catcher shows a screen of its own; a catcher that only opens the link's screen and
     * closes answers false.
     */
    public boolean hasContentView() {
        return requiresLayout();
    }

    /** {@link #hasContentView()} under the name some catchers answer it by. */
    public boolean requiresLayout() {
        return true;
    }

    /**
     * Whether the catcher is done once the link's screen is launched; a catcher that finishes itself
     * after choosing what to open answers false.
     */
    public boolean shouldCloseOnLaunch() {
        return true;
    }

    /** {@link #requiresAuthentication()} under the name some catchers answer it by. */
    protected boolean isLoginRequired() {
        return isFlagged();
    }

    /** {@link #requiresAuthentication()} under the name some catchers answer it by. */
    public boolean isFlagged() {
        return isAuthenticationRequired();
    }

    /** {@link #requiresAuthentication()} under the name some catchers answer it by. */
    public boolean isAuthenticationRequired() {
        return false;
    }

    /** The catchers written on Koin get the analytics tracker from it. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DeepLinkKoinModule.load();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        if (needsHomeActivity() && isTaskRoot()) {
            startActivities(new Intent[]{com.dalrolio.android.appdata.AppData.instance().homeIntents().homeIntent(this), intent});
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Starts the screen a link names: a link from outside the app the default way (with the home
     * beneath it where the catcher needs one), a link from inside the app over the screen it came
     * from.
     */
    public void startDeeplinkActivity(Intent intent, boolean external) {
        if (external) {
            startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    /** {@link #startDeeplinkActivity} under the name some catchers call it by. */
    public void launchIntent(Intent intent, boolean external) {
        startDeeplinkActivity(intent, external);
    }

    /** {@link #startDeeplinkActivity} under the name some catchers call it by. */
    public void startTargetIntent(Intent intent, boolean external) {
        startDeeplinkActivity(intent, external);
    }
}
