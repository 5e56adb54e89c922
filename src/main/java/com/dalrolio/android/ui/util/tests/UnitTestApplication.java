/*
 * Application for unit tests that applies R.style.Theme_App after the base setup runs.
 */
package com.dalrolio.android.ui.util.tests;

import android.app.Application;

import com.dalrolio.android.ui.util.R;

public class UnitTestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        setTheme(R.style.Theme_App);
    }
}
