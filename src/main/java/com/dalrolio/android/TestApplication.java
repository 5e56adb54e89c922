/*
 * Application whose onCreate, after the base setup, sets the app theme to Theme_Yelp.
 */
package com.dalrolio.android;

import android.app.Application;

import com.dalrolio.android.R;

public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        setTheme(R.style.Theme_Yelp);
    }
}
