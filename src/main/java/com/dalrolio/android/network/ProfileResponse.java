package com.dalrolio.android.network;

import org.json.JSONObject;

/**
 * The answer of an action taken on a user's profile (reporting or blocking the user).
 */
public final class ProfileResponse {

    private ProfileResponse() {
    }

    /** Whether the action was done, and the message the server gives for it (null for none). */
    public static final class Result {
        public final boolean success;
        public final String message;

        public Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public static Result parse(JSONObject data) {
            return new Result(data.optBoolean("success", true),
                    data.isNull("message") ? null : data.optString("message", null));
        }
    }
}
