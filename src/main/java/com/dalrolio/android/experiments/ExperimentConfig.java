package com.dalrolio.android.experiments;

import com.dalrolio.ExperimentAllocator.BunsenDiagnosticLogger;

import java.io.File;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the Bunsen manager is built from: where the experiments file is and how it is refreshed,
 * optional event logging, and an optional diagnostic logger with its level.
 */
public class ExperimentConfig {
    private final ExperimentModule experimentModule;
    private final EventLoggingConfig eventLoggingConfig;
    private final BunsenDiagnosticLogger.LogLevel logLevel;
    private final BunsenDiagnosticLogger diagnosticLogger;

    public ExperimentConfig(ExperimentModule experimentModule, EventLoggingConfig eventLoggingConfig,
            BunsenDiagnosticLogger.LogLevel logLevel, BunsenDiagnosticLogger diagnosticLogger) {
        this.experimentModule = experimentModule;
        this.eventLoggingConfig = eventLoggingConfig;
        this.logLevel = logLevel;
        this.diagnosticLogger = diagnosticLogger;
    }

    public ExperimentModule getExperimentModule() {
        return experimentModule;
    }

    public EventLoggingConfig getEventLoggingConfig() {
        return eventLoggingConfig;
    }

    public BunsenDiagnosticLogger.LogLevel getLogLevel() {
        return logLevel;
    }

    public BunsenDiagnosticLogger getDiagnosticLogger() {
        return diagnosticLogger;
    }

    /**
     * The experiments file shipped with the app, and where and how often updates are fetched
     * (a null or -1 setting is left out).
     */
    public static class ExperimentModule {
        private final File defaultFile;
        private final File updateFileDir;
        private final long refreshInterval;
        private final URI retrievalUri;

        public ExperimentModule(File defaultFile, File updateFileDir, long refreshInterval, URI retrievalUri) {
            this.defaultFile = defaultFile;
            this.updateFileDir = updateFileDir;
            this.refreshInterval = refreshInterval;
            this.retrievalUri = retrievalUri;
        }

        public JSONObject getConfig() throws JSONException {
            JSONObject config = new JSONObject();
            config.put("default_file_path", defaultFile.getAbsolutePath());
            if (updateFileDir != null) {
                config.put("update_file_dir", updateFileDir.getAbsolutePath());
            }
            if (refreshInterval != -1) {
                config.put("refresh_interval", refreshInterval);
            }
            if (retrievalUri != null) {
                config.put("retrieval_uri", retrievalUri.toASCIIString());
            }
            return config;
        }
    }
}
