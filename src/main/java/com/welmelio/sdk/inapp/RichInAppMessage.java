/*
 * Builds an in-app message from a JSON payload and then tracks how many uses it has left and how
 * far its preparation has got. fromJson checks the payload, parses each template and passes the
 * fields to the constructor, which fills in a default expiry. The remaining counter and the state
 * are read and changed only through synchronized methods, so several threads can share one
 * instance.
 */
package com.welmelio.sdk.inapp;

import android.util.Log;

import com.welmelio.sdk.DebugConfig;
import com.welmelio.sdk.WelmelioUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichInAppMessage {
    /**
     * Set only through the markPreparing, markPrepared and markUnprepared methods, which accept
     * any order of calls.
     */
    public enum State {
        UNPREPARED, PREPARING, PREPARED
    }

    /**
     * Each new message starts unprepared and is guarded by the instance lock.
     */
    private State state = State.UNPREPARED;

    private final String trackingId;
    private final List<RichInAppTemplate> templates;
    private final long expiry;

    /**
     * Starts at 3 and loses one on each call to decrementRemaining.
     */
    private AtomicInteger remaining = new AtomicInteger(3);
    private final String credentialKey;
    private final String credentialGroupKey;
    private final String credentialSecret;
    private final JSONObject creds;

    RichInAppMessage(String trackingId, String credentialKey, String credGroupKey, String credSecret, List<RichInAppTemplate> templates, long expiry, JSONObject creds) {
        this.trackingId = trackingId;
        this.credentialKey = credentialKey;
        this.credentialGroupKey = credGroupKey;
        this.credentialSecret = credSecret;
        this.templates = templates;

        // Any negative value, including the -1 that fromJson uses for a missing key, takes the
        // else branch; zero is kept as zero.
        if(expiry > -1){
            this.expiry = expiry;
        } else {
            // no expiry given: expire one day from now, in seconds
            this.expiry = (System.currentTimeMillis()/1000) + 86400L;
        }

        this.creds = creds;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getCredentialKey() {
        return credentialKey;
    }

    public String getCredentialGroupKey() {
        return credentialGroupKey;
    }

    public String getCredentialSecret() {
        return credentialSecret;
    }

    public long getExpiry() {
        return expiry;
    }

    public JSONObject getCreds() { return creds; }

    public List<RichInAppTemplate> getTemplates() {
        return templates;
    }

    /**
     * Returns null when the JSON is empty, the trackingId is empty, any template fails to parse,
     * or no templates were collected.
     */
    public static RichInAppMessage fromJson(JSONObject json) throws Exception {
        RichInAppMessage result = null;

        if(!WelmelioUtils.isNullOrEmpty(json)){
            String trackingId = json.optString("trackingId");
            String credentialKey = json.optString("k_c");
            String credentialGrpKey = json.optString("k_cg");
            String credentialSecret = json.optString("k_cs");
            // The -1 default tells the constructor to compute its one-day fallback.
            long expiry = json.optLong("expiry", -1L);
            JSONObject creds = json.optJSONObject("creds");

            if(!WelmelioUtils.isNullOrEmpty(trackingId)){
                JSONArray templates = json.optJSONArray("templates");

                List<RichInAppTemplate> templatesList = new ArrayList<RichInAppTemplate>();

                if(!WelmelioUtils.isNullOrEmpty(templates)){
                    // One bad entry rejects the whole message: with three templates and an invalid
                    // second one, the first is dropped along with it.
                    for(int i  = 0; i < templates.length(); i++){
                        RichInAppTemplate template =  RichInAppTemplate.fromJson(templates.optJSONObject(i));
                        if(!WelmelioUtils.isNullOrEmpty(template)){
                            templatesList.add(template);
                        }else {
                            if (DebugConfig.isDebugEnabled())
                                Log.d("Welmelio", "Received an invalid Rich In App Template, ignoring In App message.");

                            // result is still null at this point.
                            return result;
                        }
                    }
                }

                // A missing or empty templates array leaves the list empty, so no message is
                // built.
                if(!WelmelioUtils.isNullOrEmpty(templatesList)){
                    result = new RichInAppMessage(trackingId, credentialKey, credentialGrpKey, credentialSecret, templatesList, expiry, creds);
                }else {
                    if(DebugConfig.isDebugEnabled())
                        Log.d("Welmelio", "Received an In App message with no templates ignoring In App message.");
                }
            }
        }

        return result;
    }

    /**
     * Callers compare this count against zero to decide whether uses remain.
     */
    public synchronized int getRemaining() {
        return remaining.get();
    }

    public synchronized void decrementRemaining() {
        remaining.decrementAndGet();
    }

    /**
     * The current state is not checked first.
     */
    protected synchronized void markPreparing() {
        state = State.PREPARING;
    }

    protected synchronized void markPrepared() {
        state = State.PREPARED;
    }

    protected synchronized void markUnprepared() {
        state = State.UNPREPARED;
    }

    protected synchronized State getState() {
        return state;
    }
}
