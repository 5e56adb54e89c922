package com.dalrolio.android.experiments;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where Bunsen keeps events until they are sent, and where it sends them (left out when null).
 */
public class EventLoggingConfig {
    private final File eventsStorageDir;
    private final String eventLoggingUri;

    public EventLoggingConfig(File eventsStorageDir, String eventLoggingUri) {
        this.eventsStorageDir = eventsStorageDir;
        this.eventLoggingUri = eventLoggingUri;
    }

    public JSONObject getConfig() throws JSONException {
        JSONObject config = new JSONObject();
        config.put("events_storage_dir", eventsStorageDir.getAbsolutePath());
        if (eventLoggingUri != null) {
            config.put("event_logging_uri", eventLoggingUri);
        }
        return config;
    }
}
