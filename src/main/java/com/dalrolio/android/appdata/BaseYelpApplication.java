package com.dalrolio.android.appdata;

import android.app.Application;

/**
 * Root of the application classes: keeps the running application as the process-wide instance,
 * which BaseAppData.getInstance hands out.
 */
public abstract class BaseYelpApplication extends Application {
    protected static BaseYelpApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
