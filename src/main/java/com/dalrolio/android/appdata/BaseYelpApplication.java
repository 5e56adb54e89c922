package com.dalrolio.android.appdata;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dalrolio.android.BuildConfig;
import com.dalrolio.android.database.CategoryDao;
import com.dalrolio.android.database.MemoryCategoryDao;

/**
 * Root of the application classes: keeps the running application as the process-wide instance,
 * which BaseAppData.getInstance hands out.
 */
public abstract class BaseYelpApplication extends Application {
    protected static BaseYelpApplication instance;
    private final CategoryDao categoryDao = new MemoryCategoryDao();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseYelpApplication getInstance() {
        return instance;
    }

    public static BaseYelpApplication instance() {
        return instance;
    }

    /**
     * The version name of the running app, or null when the package manager doesn't know it.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The business categories the app knows.
     */
    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    /**
     * The running application, as the context that outlives every screen.
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * Writes the formatted message to the debug log, in debug builds only.
     */
    public static void logIfDebug(String tag, String format, Object... args) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.format(format, args));
        }
    }

    /** A debug line of the app's log. */
    public static void logDebug(String tag, String message) {
        com.dalrolio.android.util.YelpLog.d(tag, message);
    }
}
