package com.dalrolio.experiment.allocator;

import com.sun.jna.Callback;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalrolio.android.bunsen.BunsenOptions;
import com.dalrolio.android.bunsen.EventLoggingOptions;
import com.dalrolio.android.bunsen.ExperimentModuleOptions;

/**
 * Owns one native manager handle and wraps the JNA bindings to libbunsen. Failure is signalled by
 * an int result of -1 (or -2 for assignment fields), or by a null pointer together with a pending
 * error message.
 */
public class BunsenInterfacer {
    interface PointerProvider {
        /**
         * Provides a Pointer object from one of JNA's native calls.
         *
         * @return a JNA Pointer object
         */
        Pointer provide();
    }

    enum AssignmentLogField { EXPERIMENT_ID, EXPERIMENT_RUN_ID, COHORT_ID, EXCLUSION_REASON; }

    /**
     * Callback through which the native library delivers diagnostic messages.
     */
    interface MessageCallback extends Callback {
        void onMessageReceived(int messageLevel, Pointer message) throws BunsenException;
    }

    /**
     * Handle returned by bunsen_manager_new. It is package-visible for BunsenEventPublisher and
     * the pointer providers, and is set to null once finalize frees it.
     */
    Pointer manager;

    private BunsenDispatcher dispatcher;
    /**
     * Kept in a field so the callback stays reachable for as long as this object lives. A JNA
     * callback that has been garbage collected can no longer be invoked from native code.
     */
    private MessageCallback loggingCallback;

    static {
        // Binds every static native method below to the bunsen library. The UTF-8 string encoding
        // is set in the class initializer, before any instance can make a call.
        Native.register(BunsenInterfacer.class, "bunsen");
        System.setProperty("jna.encoding", StandardCharsets.UTF_8.name());
    }

    public BunsenInterfacer(BunsenOptions options) throws InitializationException {
        try {
            // If both a log level and logger are set, register a callback with libbunsen.
            if (options.logLevel != null && options.logger != null) {
                final BunsenDiagnosticLogger.LogLevel logLevel = options.logLevel;
                final BunsenDiagnosticLogger logger = options.logger;

                this.loggingCallback = new BunsenInterfacer.MessageCallback() {
                    @Override
                    public final void onMessageReceived(int messageLevel, Pointer message) throws BunsenException {
                    // A null message pointer becomes an exception instead of being passed to the
                    // logger.
                    String messageString = message == Pointer.NULL ? null : message.getString(0);
                    if (messageString == null) {
                        throw new BunsenException("Logging callback was called but message could not be extracted");
                    }
                        // The level passed on is null when the native level falls outside 0 to 4.
                        logger.log(BunsenDiagnosticLogger.LogLevel.valueOf(messageLevel), messageString);
                    }
                };
                // This runs before bunsen_manager_new, so the callback is already registered when
                // the manager is created. Moving it later would change that.
                if (bunsen_setup_logging(logLevel.getValue(), this.loggingCallback) == -1) {
                    throw new IllegalStateException("Registering the logging callback failed");
                }
            }

            // Now we transform our options into a JSON config for bunsen_manager_new
            JSONObject root = new JSONObject();
            // defaultFilePath is required. The other fields are left out when null or -1. For
            // example, with only refreshInterval 60 set, the config is
            // {"experiment_module":{"default_file_path":"/abs/path","refresh_interval":60}}.
            ExperimentModuleOptions experimentModuleOptions = options.experimentModuleOptions;
            JSONObject experimentModule = new JSONObject();
            experimentModule.put("default_file_path", experimentModuleOptions.defaultFilePath.getAbsolutePath());
            if (experimentModuleOptions.updateFileDir != null) {
                experimentModule.put("update_file_dir", experimentModuleOptions.updateFileDir.getAbsolutePath());
            }
            if (experimentModuleOptions.refreshInterval != -1) {
                experimentModule.put("refresh_interval", experimentModuleOptions.refreshInterval);
            }
            if (experimentModuleOptions.retrievalUri != null) {
                experimentModule.put("retrieval_uri", experimentModuleOptions.retrievalUri.toASCIIString());
            }
            root.put("experiment_module", experimentModule);
            EventLoggingOptions options2 = options.eventLoggingOptions;
            if (options2 != null) {
                JSONObject eventLoggingModule = new JSONObject();
                // eventsStorageDir is required once event logging options are given. Each numeric
                // limit is omitted when it is -1.
                eventLoggingModule.put("events_storage_dir", options2.eventsStorageDir.getAbsolutePath());
                if (options2.eventLoggingUri != null) {
                    eventLoggingModule.put("event_logging_uri", options2.eventLoggingUri);
                }
                if (options2.interval != -1) {
                    eventLoggingModule.put("interval", options2.interval);
                }
                if (options2.maxPayloadSize != -1) {
                    eventLoggingModule.put("max_payload_size", options2.maxPayloadSize);
                }
                if (options2.maxEventSize != -1) {
                    eventLoggingModule.put("max_event_size", options2.maxEventSize);
                }
                if (options2.maxPendingEvents != -1) {
                    eventLoggingModule.put("max_pending_events", options2.maxPendingEvents);
                }
                if (options2.maxSendOps != -1) {
                    eventLoggingModule.put("max_send_ops", options2.maxSendOps);
                }
                root.put("event_logging_module", eventLoggingModule);
            }

            // Our config should be JSON setup, so run the new call
            Pointer pointer = new PointerProvider() {
                @Override
                public final Pointer provide() {
                    return bunsen_manager_new(root.toString());
                }
            }.provide();
            // Extract the last error and, if the returned pointer was null and the error is not, throw an exception
            String error = getLastError();
            if (pointer == Pointer.NULL && error != null) {
                throw new BunsenException(getLastError());
            }
            this.manager = pointer;
        } catch (BunsenException e) {
            // Native setup failures reach callers as InitializationException carrying the
            // libbunsen message.
            throw new InitializationException(e.getMessage());
        } catch (JSONException e) {
            // The checked JSONException is passed on without being declared
            throw sneakyThrow(e);
        }

    }


    /**
     * Sets a JSONObject as the context in libbunsen.
     *
     * @param version The version of the context you're setting
     * @param context The JSONObject context
     * @throws BunsenException if the context could not be set
     */
    public final void setContext(int version, JSONObject context) throws BunsenException {
        // The context is sent as its JSON text, and version is passed through unchanged.
        if (bunsen_set_context(this.manager, version, context.toString()) == -1) {
            throw new BunsenException(getLastError());
        }
    }

    /**
     * Synchronized, and clears the handle after freeing it, so the manager is freed at most once.
     */
    @Override
    protected synchronized void finalize() {
        if (this.manager != null) {
            bunsen_manager_free(this.manager);
            this.manager = null;
        }

    }

    // Bindings to the functions of the native bunsen library

    static native int bunsen_setup_logging(int level, MessageCallback callback);

    static native Pointer bunsen_manager_new(String config);

    static native int bunsen_dispatcher_init(Pointer manager, BunsenDispatcher webServer);

    static native int bunsen_update(Pointer manager);

    static native Pointer bunsen_get_error_msg();

    static native void bunsen_manager_free(Pointer manager);

    static native Pointer bunsen_assignment_get_value(Pointer assignment);

    static native Pointer bunsen_assignment_get_signature(Pointer assignment);

    static native int bunsen_assignment_get_experiment_id(Pointer assignment);

    static native int bunsen_assignment_get_experiment_run_id(Pointer assignment);

    static native int bunsen_assignment_get_cohort_id(Pointer assignment);

    static native int bunsen_assignment_get_exclusion_reason(Pointer assignment);

    static native int bunsen_set_context(Pointer manager, int version, String context);

    static native Pointer bunsen_get_experiment_config_id(Pointer manager);

    static native Pointer bunsen_get_version();

    static native int bunsen_log_event(Pointer manager, int eventType, String eventName, int priority);

    static native Pointer bunsen_response_set_headers(Pointer response, String headers);

    static native Pointer bunsen_response_set_status(Pointer response, int status);

    static native Pointer bunsen_response_set_body(Pointer response, String responseBody);

    static native Pointer bunsen_response_finalize(Pointer response, String errorMessage);

    static native Pointer bunsen_request_get_headers(Pointer request);

    static native Pointer bunsen_request_get_method(Pointer request);

    static native Pointer bunsen_request_get_url(Pointer request);

    static native Pointer bunsen_request_get_body(Pointer request, Pointer pointer);

    static native Pointer bunsen_assignment_new(Pointer manager, String eventName, String eventPayload, String assignmentOverride);

    static native void bunsen_assignment_free(Pointer assignment);

    // These are helpers that wrap the bunsen_x functions above, and are used in the java classes

    /**
     * A Java-wrapper around {@code bunsen_dispatcher_init}, which sets the dispatcher for requests out to
     * the server.
     *
     * @param dispatcher the {@link BunsenDispatcher} to be used for calling the server
     */
    public final void registerDispatcher(BunsenDispatcher dispatcher) {
        // Stored before the native call, so the field holds the dispatcher even when registration
        // fails. libbunsen accepts only one dispatcher per manager.
        this.dispatcher = dispatcher;
        if (bunsen_dispatcher_init(this.manager, this.dispatcher) == -1) {
            throw new IllegalStateException("Registering a dispatcher failed.  This is probably " +
                " because you've already registered a dispatcher.  Only one dispatcher is allowed");
        }
    }

    /**
     * A Java-wrapper around {@code bunsen_update}.
     *
     * @throws BunsenException if libbunsen reports an error while updating
     */
    public final void update() throws BunsenException {
        if (bunsen_update(this.manager) == -1) {
            throw new BunsenException(getLastError());
        }
    }


    /**
     * Get the value for an assignment.
     *
     * @param assignment The assignment to get the value for
     * @return The value for that assignment
     * @throws AssignmentException if the value could not be retrieved
     */
    final String getAssignmentValue(final Pointer assignment) throws AssignmentException {
        try {
            return readString(new PointerProvider() {
                @Override
                public final Pointer provide() {
                    return bunsen_assignment_get_value(assignment);
                }
            });
        } catch (BunsenException e) {
            throw new AssignmentException(e.getMessage());
        }
    }

    /**
     * Get the signature for an assignment.
     *
     * @param assignment The assignment to get the signature for
     * @return The signature for that assignment
     * @throws AssignmentException if the signature could not be retrieved
     */
    final String getAssignmentSignature(final Pointer assignment) throws AssignmentException {
        try {
            return readString(new PointerProvider() {
                @Override
                public final Pointer provide() {
                    return bunsen_assignment_get_signature(assignment);
                }
            });
        } catch (BunsenException e) {
            throw new AssignmentException(e.getMessage());
        }
    }

    /**
     * Get the field for an assignment.
     *
     * @param logField The field to get (experiment ID, experiment run ID, etc.)
     * @param assignment The assignment to get the field from
     * @return The ID associated with that field
     * @throws AssignmentException if the field could not be retrieved
     */
    static int getAssignmentField(AssignmentLogField logField, Pointer assignment) throws AssignmentException {
        // -1 remains only if no case matched. A result of -2 with an error message pending means
        // the native getter failed. Any other value, including -2 with no message, is returned as
        // the field.
        int retInt = -1;
        switch (logField) {
            case EXPERIMENT_ID:
                retInt = bunsen_assignment_get_experiment_id(assignment);
                break;
            case EXPERIMENT_RUN_ID:
                retInt = bunsen_assignment_get_experiment_run_id(assignment);
                break;
            case COHORT_ID:
                retInt = bunsen_assignment_get_cohort_id(assignment);
                break;
            case EXCLUSION_REASON:
                retInt = bunsen_assignment_get_exclusion_reason(assignment);
                break;
        }
        // Read after the getter, because the native last-error slot is what tells a real -2 apart
        // from a failure.
        String lastError = getLastError();
        if (retInt == -2 && lastError != null) {
            throw new AssignmentException(lastError);
        } else {
            return retInt;
        }
    }

    /**
     * Retrieves the last error from Bunsen, or null if there wasn't one.
     *
     * @return the last error message if set, otherwise null
     */
    static String getLastError() {
        Pointer pointer = bunsen_get_error_msg();
        // Pointer.NULL means no error is pending.
        return pointer == Pointer.NULL ? null : pointer.getString(0);
    }

    static void freeAssignment(Pointer assignment) {
        bunsen_assignment_free(assignment);
    }

    static void setResponseBody(Pointer response, String body) {
        bunsen_response_set_body(response, body);
    }

    static void setResponseStatus(Pointer response, int code) {
        bunsen_response_set_status(response, code);
    }

    static void setResponseHeaders(Pointer response, String headers) {
        bunsen_response_set_headers(response, headers);
    }

    /**
     * A null exception finalizes the response with a null error message. Otherwise the exception's
     * message is sent.
     */
    static void finishResponse(Pointer response, Exception errorMessage) {
        String str;

        if (errorMessage == null) {
            str = null;
        } else {
            str = errorMessage.getMessage();
        }

        bunsen_response_finalize(response, str);
    }

    /**
     * Reads the string behind the pointer that the given provider's native call returns.
     *
     * @param pointerProvider the provider making the native call
     *
     * @return the string read from the returned pointer
     * @throws BunsenException if the call returned a null pointer and libbunsen reported an error
     */
    static String readString(PointerProvider pointerProvider) throws BunsenException {
        // A null pointer counts as a failure only when libbunsen also reports an error.
        Pointer config = pointerProvider.provide();
        String lastError = getLastError();
        if (config == Pointer.NULL && lastError != null) {
            throw new BunsenException(getLastError());
        }
        return config == Pointer.NULL ? null : config.getString(0);
    }

    /**
     * The unchecked cast lets T be inferred as RuntimeException at the call site, so any
     * Throwable, including the checked JSONException, is rethrown without a throws clause. The
     * return type lets callers write "throw sneakyThrow(e)" so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
