/*
 * Android service that keeps one PushClient running on mSelectorThread and is driven by started
 * intents: connect, disconnect, reconnect and ping. Reconnect and ping are also fired by
 * AlarmManager through getPendingIntent. The uri and connection id of the current connection are
 * kept in SharedPreferences, so a restart with a null intent can reconnect and onCreate can reset
 * leftover state. The client calls schedulePing after registering and scheduleReconnect when its
 * loop ends. On FROYO and later, every start disconnects and stops the service.
 */
package com.dalrolio.android.services.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;

import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.services.Base64Coder;
import com.dalrolio.android.services.YelpQuery;
import com.dalrolio.android.services.YelpWebStrings;

import java.util.concurrent.TimeUnit;

public class PushService extends Service {

    /**
     * Expects the server uri as data and the id under EXTRA_CONNECTION_ID, as built by
     * intentForService.
     */
    public static final String CONNECT_REQUEST_ACTION = PushService.class.getName()
            + ".action.CONNECT";
    /**
     * Stop the service and close the connection
     */
    public static final String DISCONNECT_REQUEST_ACTION = PushService.class.getName()
            + ".action.DISCONNECT";
    /**
     * Send a ping over the open connection
     */
    public static final String PING_ACTION = PushService.class.getName() + ".action.PING";
    public static final String ACTION_RECONNECT = PushService.class.getName() + ".action.RECONNECT";
    public static final String EXTRA_CONNECTION_ID = PushService.class.getName()
            + ".extra.CONNECTION_ID";
    /**
     * 600 seconds, i.e. 600000 ms, the repeat interval of the ping alarm.
     */
    private static final int POLL = (int) TimeUnit.MILLISECONDS.convert(10 * 60, TimeUnit.SECONDS);
    private static final String TAG = PushService.class.getSimpleName();

    private SharedPreferences mSharedPrefs;

    private NetworkListener mNetworkListener;
    private AlarmManager mAlarmManager;

    /**
     * Replaced on each connect and never cleared, so ping always targets the most recent client.
     */
    private PushClient mClient;

    private Thread mSelectorThread;

    /**
     * The connection id is Base64-encoded here, and that encoded form is what onStart hands to
     * connect and what the client sends in REGISTER.
     */
    public static Intent intentForService(Context context, String connectionId) {
        YelpQuery query = new YelpQuery("?");
        String asString = "http://" + YelpWebStrings.getPushServer().getServer();
        String signedUrl = query.toSignedURL(asString);
        Uri uri = Uri.parse(signedUrl);
        Intent intent = new Intent(CONNECT_REQUEST_ACTION, uri);
        intent.setClass(context, PushService.class);
        intent.putExtra(EXTRA_CONNECTION_ID, Base64Coder.encodeString(connectionId));
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service works only through started intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Private preferences file named after TAG, holding uri, connectionId and
        // reconnect-interval.
        mSharedPrefs = getSharedPreferences(TAG, 0);

        // A stored state at creation means an earlier instance ended without disconnect clearing
        // it; disconnect cancels leftover alarms and clears the state.
        Pair<Uri, String> state = getState();
        if (null != state) {
            Log.i(TAG, "State was Dirty, cleaning up");
            disconnect();
            // keep the connection so that a restart with no intent reconnects to it
            persistState(state.first, state.second);
        }
        Log.i(TAG, "Created the service");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Defaults: with no intent and no stored state, the action stays DISCONNECT and the
        // service stops.
        Uri uri = null;
        String connectionId = null;
        String action = DISCONNECT_REQUEST_ACTION;
        if (DeviceInfo.atLeastVersion(Build.VERSION_CODES.FROYO)) {
            action = DISCONNECT_REQUEST_ACTION;
            Log.i(TAG, "Converting to C2DM, shutting down");
        } else if (null == intent) {
            Pair<Uri, String> state = getState();
            if (state != null) {
                uri = state.first;
                connectionId = state.second;
                action = CONNECT_REQUEST_ACTION;
            }
        } else {
            uri = intent.getData();
            action = intent.getAction();
            connectionId = intent.getStringExtra(EXTRA_CONNECTION_ID);
        }

        // handle those intent actions
        if (CONNECT_REQUEST_ACTION.equals(action)) {
            Log.i(TAG, "Connecting");
            connect(connectionId, uri);
        } else if (DISCONNECT_REQUEST_ACTION.equals(action) || action == null) {
            // Also reached when the intent has no action; actions matching none of the four
            // branches are ignored.
            Log.i(TAG, "Disconnecting");
            disconnect();
            stopSelf();
        } else if (ACTION_RECONNECT.equals(action)) {
            Log.i(TAG, "Reconnecting");
            reconnect();
        } else if (PING_ACTION.equals(action)) {
            Log.i(TAG, "Ping!!");
            ping();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down alarms, receiver and thread; cancelling both alarms keeps them from starting
        // the service again once it is gone.
        super.onDestroy();
        // cleanup/close app objects (receivers/client)
        mAlarmManager.cancel(getPendingIntent(PING_ACTION));
        mAlarmManager.cancel(getPendingIntent(ACTION_RECONNECT));
        if (mNetworkListener != null) {
            unregisterReceiver(mNetworkListener);
        }
        mNetworkListener = null;
        if ((null != mSelectorThread) && mSelectorThread.isAlive()) {
            mSelectorThread.interrupt();
        }
        mSelectorThread = null;
    }

    /**
     * Synchronized with connect, disconnect and ping, and does nothing unless a state is stored
     * and the client thread is dead. The pair holds (uri, id), so the arguments are swapped for
     * connect.
     */
    public synchronized void reconnect() {
        Pair<Uri, String> state = getState();
        if (state != null && !isConnected()) {
            Log.i(TAG, "Reconnecting ... ");
            connect(state.second, state.first);
        }
    }

    public synchronized void connect(String connectionId, Uri uri) {
        mClient = new PushClient(this, uri, connectionId);
        // mClient already points at the new client here, and the previous thread is interrupted
        // before the new one starts.
        if (mSelectorThread != null && mSelectorThread.isAlive()) {
            mSelectorThread.interrupt();
        }
        mSelectorThread = new Thread(mClient, "NotificationThread");
        mSelectorThread.start();

        // Unregistering first keeps a single connectivity receiver registered across repeated
        // connects.
        if (mNetworkListener != null) {
            unregisterReceiver(mNetworkListener);
        }
        mNetworkListener = new NetworkListener(this);
        registerReceiver(mNetworkListener, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        // Persisted last, so a restart or a reconnect reuses this uri and id.
        persistState(uri, connectionId);
    }

    private boolean isConnected() {
        // semi hacky: the selector thread runs the client, and the client's run
        // ends once the connection is lost, so a dead thread means no connection
        return null != mClient && mSelectorThread.isAlive();
    }

    /**
     * The alarms are cancelled with pending intents equal to the scheduled ones (same action,
     * class and request code). The null values remove the stored state, so getState returns null
     * afterwards.
     */
    private synchronized void disconnect() {
        Log.i(TAG, "Shutting down connection");
        mAlarmManager.cancel(getPendingIntent(PING_ACTION));
        mAlarmManager.cancel(getPendingIntent(ACTION_RECONNECT));
        persistState(null, null);
        if (null != mSelectorThread) {
            mSelectorThread.interrupt();
            mSelectorThread = null;
        }
    }

    public synchronized void ping() {
        if (null != mClient) {
            mClient.ping();
        }
    }

    private void persistState(Uri uri, String connectionId) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString("uri", null == uri ? null : uri.toString());
        editor.putString("connectionId", connectionId);
        // commit writes synchronously, so the state is stored before the method returns.
        editor.commit();

    }

    /**
     * Returns null unless both the uri and the connection id are stored.
     */
    public Pair<Uri, String> getState() {
        Uri uri;
        String uriString = mSharedPrefs.getString("uri", null);
        if (null != uriString) {
            uri = Uri.parse(uriString);
        } else {
            uri = null;
        }
        String connectionId = mSharedPrefs.getString("connectionId", null);
        Pair<Uri, String> rtVal = null;
        if (null != uri && null != connectionId) {
            rtVal = new Pair<Uri, String>(uri, connectionId);
        }
        return rtVal;
    }

    PendingIntent getPendingIntent(String action) {
        Intent intent = new Intent(action);
        intent.setClass(this, getClass());
        // Request code 0 and the action together identify the alarm, so set and cancel calls for
        // the same action refer to the same pending intent.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void scheduleReconnect(long lastConnectTime) {
        long now = System.currentTimeMillis();
        // the reconnect delay doubles on each quick failure, from 30
        // seconds up to 30 minutes.
        // if the last connection lasted longer than the current delay,
        // it is reset to 30 seconds
        int defaultValue = 30 * 1000;
        int maxValue = (int) TimeUnit.MILLISECONDS.convert(30, TimeUnit.MINUTES);
        // Example: the stored delay is 30000. A connection lasting 10 s is not longer than that,
        // so the delay becomes 60000, then 120000, and so on up to 1800000. A connection lasting 5
        // min resets it to 30000. The stored delay is the one compared; the alarm uses the new
        // one.
        int interval = mSharedPrefs.getInt("reconnect-interval", defaultValue);

        if (now - lastConnectTime > interval) {
            interval = defaultValue;
            mSharedPrefs.edit().putInt("reconnect-interval", defaultValue).commit();
        } else {
            interval = Math.min(2 * interval, maxValue);
            mSharedPrefs.edit().putInt("reconnect-interval", interval).commit();
        }

        Log.i(TAG, String.format("Shutdown ping and scheduling Reconnect in :%d seconds",
                TimeUnit.SECONDS.convert(interval, TimeUnit.MILLISECONDS)));
        // With no connection there is nothing to ping, so the repeating ping alarm stops until the
        // next registration schedules it again.
        mAlarmManager.cancel(getPendingIntent(PING_ACTION));

        // RTC_WAKEUP wakes the device when the delay ends, and the alarm starts the service with
        // ACTION_RECONNECT.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval,
                getPendingIntent(ACTION_RECONNECT));
    }

    public void schedulePing() {
        Log.i(TAG, String.format("Scheduling ping to occur in : %d seconds",
                TimeUnit.SECONDS.convert(POLL, TimeUnit.MILLISECONDS)));
        // The first ping comes 10 s after registration, then one every POLL; setting the same
        // pending intent again replaces the earlier repeating alarm.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (10 * 1000),
                POLL, getPendingIntent(PING_ACTION));
    }

}
