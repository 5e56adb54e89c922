/*
 * Wraps one PubNub client and the retry policy around its subscription. subscribe builds a new
 * client from the given keys and channel groups, tearing down any earlier client first, and
 * addCallback/removeCallback keep the listeners list in step with the listeners registered on that
 * client so unsubscribeAll can detach them. retryOnFailure counts failures: early ones schedule a
 * delayed RetrySubscribeAction, and later ones either hand off to the connection retry action or,
 * once errorCount reaches maxErrors, disable the manager and report an error. logStatus appends
 * masked status records to a static JSON array, and the static enabled and subscribed flags are
 * shared by every instance.
 */
package com.dalrolio.android.appdata;

import android.util.ArrayMap;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;
import com.dalrolio.android.Qv.b;
import com.dalrolio.android.common.RxUtils;
import com.dalrolio.android.messagingconnection.ConnectionErrorHandler;
import com.dalrolio.android.messagingconnection.ConnectionRetryAction;
import com.dalrolio.android.realtime.MessageEventOnSubscribe;
import com.dalrolio.android.realtime.PresenceEventOnSubscribe;
import com.dalrolio.android.realtime.RetrySubscribeAction;
import com.dalrolio.android.tv.g;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.wv.c;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * This class serves as an interface for PubNub, and encapsulates some retry behavior.
 */
public class PubNubManager {

    /**
     * Static, so every instance shares these limits and flags; once enabled is false, every later
     * subscribe call returns without doing anything.
     */
    public static int maxRetries = 3;
    public static int maxErrors = 3;
    public static int retryDelaySeconds = 5;
    public static boolean enabled = true;
    public static boolean subscribed = false;
    public static JSONArray logEntries = new JSONArray();

    /**
     * retryCount is set back to 0 by subscribe and resetRetryCount; errorCount is compared against
     * maxErrors and is also used by logStatus.
     */
    public int retryCount;
    public int errorCount;
    public PubNub pubNub = null;
    public List<SubscribeCallback> listeners;
    public c retryDisposable;
    public String authKey;
    public String uuid;
    public String sessionToken;

    public PubNubManager() {
        new HashSet<String>();
    }

    public enum PresenceEventType {
        STATE_CHANGE("state-change");

        public final String mType;

        PresenceEventType(String type) {
            mType = type;
        }

        public String getTypeName() {
            return mType;
        }
    }

    /**
     * Before the first subscribe, pubNub and listeners are null, so this does nothing.
     */
    public void removeCallback(SubscribeCallback callback) {
        if (pubNub != null && listeners != null) {
            pubNub.removeListener(callback);
            listeners.remove(callback);
        }
    }

    /**
     * Keeps the first and last six characters and puts six asterisks in place of the middle. A
     * 20-character key gives start 6 and end 14, so characters 6 to 13 are replaced. An
     * 8-character key gives start 6 and end 2; the two are swapped and characters 2 to 5 are
     * replaced. A key of 4 characters or fewer is replaced entirely. A null key throws inside the
     * try block, and the method returns "".
     */
    public String maskAuthKey() {
        try {
            int startNum = 6;
            int endNum = authKey.length() - 6;
            int length = new StringBuilder(authKey).length();
            if (startNum > length) {
                startNum = length;
            }
            if (endNum < 0) {
                endNum = 0;
            }
            if (endNum > length) {
                endNum = length;
            }
            if (startNum > endNum) {
                int tmp = startNum;
                startNum = endNum;
                endNum = tmp;
            }
            return new StringBuilder(authKey).replace(startNum, endNum, "******").toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Presence events are wrapped in a buffering Flowable, so events are queued rather than
     * dropped when the consumer is slow.
     */
    public g<PNPresenceEventResult> presenceObservable() {
        return g.a(new PresenceEventOnSubscribe(this), BackpressureStrategy.BUFFER);
    }

    /**
     * @return PubNub SDK version. null if PubNub has not been set up.
     */
    public String getSdkVersion() {
        return pubNub != null ? pubNub.getVersion() : null;
    }

    /**
     * Resets the retry count towards PubNub subscription failure,
     */
    public void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Each call resets retryCount and replaces the client, and nothing happens while enabled is
     * false. authKey becomes the PubNub auth key and is kept for masking, and authToken is stored
     * separately as sessionToken.
     */
    public void subscribe(String subscribeKey, String publishKey, String authKey, String uuid, String cipherKey,
                          String authToken, List<String> currentChannelGroups) {
        if (!enabled){
            return;
        }

        PNConfiguration config = new PNConfiguration();
        config.setSubscribeKey(subscribeKey);
        config.setPublishKey(publishKey);
        config.setAuthKey(authKey);
        config.setUuid(uuid);
        config.setCipherKey(cipherKey);
        config.setSecure(true);

        this.authKey = authKey;
        this.retryCount = 0;
        this.uuid = uuid;

        // The old client's listeners are detached before the client is destroyed, so they don't
        // stay attached to it.
        if (pubNub != null) {
            unsubscribeAll();
            pubNub.destroy();
        }
        pubNub = new PubNub(config);
        // The new client starts with an empty tracked list; callbacks registered on the old client
        // must be added again with addCallback.
        listeners = new ArrayList<SubscribeCallback>();

        // Presence is turned on, so the presence stream can receive events for these channel
        // groups.
        pubNub.subscribe().channelGroups(currentChannelGroups).withPresence().execute();
        this.sessionToken = authToken;
        this.subscribed = true;
    }

    public g<PNMessageResult> messageObservable() {
        return g.a(new MessageEventOnSubscribe(this), BackpressureStrategy.BUFFER);
    }

    /**
     * Ignored before subscribe, and ignored for a callback that is already tracked, so the same
     * listener is never added twice. A null callback is reported remotely and not added.
     */
    public void addCallback(SubscribeCallback cb) {
        if (pubNub != null && listeners != null) {
            if (!listeners.contains(cb)) {
                if (cb == null) {
                    YelpLog.remoteError(PubNubManager.class.getSimpleName(), "Trying to add null callback to PubNub!");
                } else {
                    pubNub.addListener(cb);
                    listeners.add(cb);
                }
            }
        }
    }

    /**
     * Retry subscribing if necessary.
     * @param retryAction The action to take when retrying.
     */
    public void retryOnFailure(RetryAction retryAction) {
        // If a delayed retry is still pending, this failure is not counted, so retries don't
        // stack.
        if (RxUtils.isActive(retryDisposable)) {
            return;
        }

        // With the defaults (maxRetries 3, delay 5 s), the first failure retries after 5 s, the
        // second after 10 s, and the third reaches the limit and escalates.
        ++retryCount;

        if (retryCount >= maxRetries) {
            // retryAction must be a ConnectionRetryAction; a RetryAction of any other type causes
            // a ClassCastException here.
            if (errorCount < maxErrors) {
                ((ConnectionRetryAction) retryAction).retry();
            } else {
                // Giving up clears the static enabled flag, which blocks subscribe for every
                // instance until something sets it back.
                unsubscribeAll();
                enabled = false;
                ConnectionErrorHandler.onError(((ConnectionRetryAction) retryAction).owner, null,
                        "PN Exhausted Retries");
            }
        } else {
            // The delay grows linearly: retryCount × retryDelaySeconds seconds.
            retryDisposable = com.dalrolio.android.tv.a.c(new RetrySubscribeAction(this))
                                    .a(retryCount * retryDelaySeconds, TimeUnit.SECONDS)
                                    .a(b.b())
                                    .b(b.b())
                                    .e();
        }
    }

    public void unsubscribeAll() {
        // subscribed is cleared even when no client exists yet. The listeners list is left as it
        // is.
        subscribed = false;
        if (pubNub == null) {
            return;
        }

        for (SubscribeCallback cb : listeners) {
            pubNub.removeListener(cb);
        }
        pubNub.unsubscribeAll();
    }

    public void logStatus(PNStatusCategory status) {
        String authToken = maskAuthKey();
        String reason = status.toString();
        ArrayMap<String, Object> entry = new ArrayMap<String, Object>();
        // Reports the total number of attempts across error rounds: with errorCount 2, retryCount
        // 1 and maxRetries 3, it logs 1 + 1×3 = 4.
        entry.put("retryCount", (retryCount + (Math.max(errorCount - 1, 0) * maxRetries)));
        entry.put("authToken", authToken);
        entry.put("reason", reason);
        entry.put("timestamp", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // Each entry is stored as the map's string form, with a timestamp in whole seconds, in the
        // static array that all instances share.
        logEntries.put(entry.toString());
    }

    /**
     * Marker type only; retryOnFailure casts the value it receives to ConnectionRetryAction.
     */
    public interface RetryAction {
    }
}
