/*
 * Abstract application base that declares the app-wide services a subclass must supply, from HTTP
 * and core network clients to caches, location, tracking and build flags, and holds a shared data
 * store and job manager. Code reaches it through the static getInstance, which casts the inherited
 * instance to this type. Neither store nor job manager is created here: subclasses assign
 * dataStore, and getJobManager returns null until setJobManager is called.
 */
package com.dalrolio.android.appdata;

import com.dalrolio.android.cache.CacheManager;
import com.dalrolio.android.store.DataStore;
import com.dalrolio.android.model.network.YelpRequest;
import com.dalrolio.android.analytics.adjust.AdjustTracker;
import com.dalrolio.android.network.NetworkClient;
import com.dalrolio.android.network.core.CoreNetwork;
import com.dalrolio.android.ui.activities.elite.EliteManager;
import com.dalrolio.android.ui.activities.search.SearchHelper;
import com.dalrolio.android.ui.util.UiUtils;

import org.apache.http.client.HttpClient;

public abstract class BaseAppData extends BaseYelpApplication implements StateBroadcastReceiver.StateListener {
    private static boolean initialized = false;
    protected DataStore dataStore;

    private com.birbit.android.jobqueue.JobManager jobManager;

    public abstract HttpClient getHttpClient();
    public abstract void execute(YelpRequest request);
    public abstract boolean isLoggedIn();
    public abstract String getVersionName();
    public abstract CacheManager getCacheManager();
    public abstract boolean isTablet();
    public abstract boolean isTestBuild();
    public abstract boolean isDebug();
    public abstract AdjustTracker getAdjustTracker();
    public abstract boolean isOnline();
    public abstract NetworkClient getNetworkClient();
    public abstract SearchHelper getSearchHelper();
    public abstract String[] getFlags();
    public abstract CoreNetwork getCoreNetwork();
    public abstract EliteManager getEliteManager(String locale);
    public abstract UiUtils getUiUtils();
    public abstract LocationService getLocationService();

    /**
     * Get the singleton instance of the YelpAndroid application.
     */
    public static synchronized BaseAppData getInstance() {
        // Casting null yields null, and an application of any other type throws
        // ClassCastException.
        return (BaseAppData) instance;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public com.birbit.android.jobqueue.JobManager getJobManager() {
        return jobManager;
    }

    public void setJobManager(com.birbit.android.jobqueue.JobManager jobManager) {
        this.jobManager = jobManager;
    }

    /**
     * Synchronized on the class, like getInstance; the flag starts false.
     */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** A line in the device log (debug builds), as the background jobs report their steps. */
    public static void log(String tag, String message) {
        // The message is passed as the argument of a "%s" pattern rather than as the pattern
        // itself.
        logIfDebug(tag, "%s", message);
    }
}
