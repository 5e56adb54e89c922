/*
 * Wraps the native "bunsen" library through JNA direct mapping: the static native methods at the
 * bottom are bound to library symbols, and the Java methods forward to them and turn native
 * failure signals into exceptions. One instance is created by initialize, which builds a JSON
 * config, optionally registers a logging callback, and obtains a native manager pointer that later
 * calls such as update, logEvent and createAssignment pass back in. Native failure is detected by
 * a sentinel result (null pointer, -1 or -2) together with a non-null text from
 * bunsen_get_error_msg. Request and response methods take native handles supplied by their
 * callers, and finalize frees the manager.
 */
package com.dalrolio.ExperimentAllocator;

import com.sun.jna.Callback;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalrolio.android.experiments.EventLoggingConfig;
import com.dalrolio.android.experiments.ExperimentConfig;

public class BunsenInterfacer {
    static {
        // Binds each static native method below to the symbol of the same name in the "bunsen"
        // library; this runs once at class load, before any method here can be called.
        Native.register(BunsenInterfacer.class, "bunsen");

        System.setProperty("jna.encoding", StandardCharsets.UTF_8.name());
    }

    /**
     * Native manager handle from bunsen_manager_new, passed to every manager-level native call and
     * set to null once freed.
     */
    private Pointer manager;
    /**
     * Held in a field so the object handed to native code stays strongly reachable, since JNA does
     * not keep callback objects alive on its own.
     */
    private BunsenDispatcher dispatcher;
    /**
     * Same reason as the dispatcher field: the native side keeps calling this callback after
     * setupLogging returns.
     */
    private LogCallback callback;

    /**
     * Set only after the constructor succeeds, so a failed initialize leaves it null and
     * initialize can be tried again.
     */
    private static BunsenInterfacer instance;

    public static BunsenInterfacer initialize(ExperimentConfig experimentConfig) throws BunsenInitException, JSONException {
        if (instance != null) {
            throw new IllegalStateException("It seems like you've already initialized a BunsenInterfacor, please retrieve " +
                    "it by calling getInstance() instead");
        }

        instance = new BunsenInterfacer(experimentConfig);
        return instance;
    }

    /**
     * Adapts the Java logger to the native callback: the native int level maps back through
     * LogLevel.valueOf(int), so 0 becomes ERROR and 4 becomes TRACE, while any value outside 0..4
     * reaches the logger as null.
     */
    private void setupLogging(BunsenDiagnosticLogger.LogLevel logLevel, final BunsenDiagnosticLogger logger) {
        this.callback = new LogCallback() {
            @Override
            public void onMessageReceived(int level, Pointer chars) throws BunsenInteractionException {
                String message = (chars == Pointer.NULL ? null : chars.getString(0));
                if (message != null) {
                    logger.log(BunsenDiagnosticLogger.LogLevel.valueOf(level), message);
                } else {
                    throw new BunsenInteractionException("Logging callback was called but message could not be extracted");
                }
            }
        };

        // The threshold goes down as its number, for example WARN as 1.
        int result = bunsen_setup_logging(logLevel.getValue(), this.callback);

        // Unchecked, so it propagates out of the constructor through createManager rather than
        // being wrapped as BunsenInitException.
        if (result == -1) {
            throw new IllegalStateException("Registering the logging callback failed");
        }
    }

    /**
     * Only the message of a BunsenInteractionException survives the rewrap; JSONException from
     * building the config passes through unchanged.
     */
    BunsenInterfacer(ExperimentConfig experimentConfig) throws BunsenInitException, JSONException {
        try {
            manager = createManager(experimentConfig);
        } catch (BunsenInteractionException e) {
            throw new BunsenInitException(e.getMessage());
        }
    }

    /**
     * Returns null when the native call yields a null pointer but no error text is set.
     */
    public String getExperimentConfigId() throws BunsenInteractionException {
        return readString(new PointerProvider() {
            @Override
            public Pointer getPointer() {
                return bunsen_get_experiment_config_id(manager);
            }
        });
    }
    /**
     * Does not use the manager, so it needs no live manager handle.
     */
    public String getVersion() throws BunsenInteractionException {
        return readString(new PointerProvider() {
            @Override
            public Pointer getPointer() {
                return bunsen_get_version();
            }
        });
    }

    /**
     * The null check and synchronization make the native free happen at most once.
     */
    @Override
    protected synchronized void finalize() {
        if (manager != null) {
            bunsen_manager_free(manager);
            manager = null;
        }
    }

    /**
     * The context data goes to native code as JSON text; the error text is read straight after the
     * call so it belongs to this call.
     */
    BunsenAssignment createAssignment(String experimentName, String userId, JSONObject data) throws BunsenGetFromAssignmentLogException {
        Pointer ptr = bunsen_assignment_new(manager, experimentName, userId, data.toString());
        String errMsg = getErrorMessage();
        if (ptr == Pointer.NULL && errMsg != null) {
            throw new BunsenGetFromAssignmentLogException(errMsg);
        }
        return new BunsenAssignment(this, ptr);
    }

    void freeAssignment(Pointer ptr) {
        bunsen_assignment_free(ptr);
    }

    /**
     * The body is copied as raw bytes of the reported length instead of through getString, so zero
     * bytes inside it are kept; for a length of 12 the array holds the 12 bytes starting at the
     * returned pointer.
     */
    byte[] getRequestBody(final Pointer ptr) throws BunsenInteractionException {
        // The native call writes the body length into lengthMem
        Memory lengthMem = new Memory(4);
        Pointer result = bunsen_request_get_body(ptr, lengthMem);
        String errMsg = getErrorMessage();
        if (result == null && errMsg != null) {
            throw new BunsenInteractionException(errMsg);
        }
        int length = lengthMem.getInt(0);
        return result.getByteArray(0, length);
    }



    /**
     * The priority goes down as its number, for example NORMAL as 5; a result of -1 means failure.
     */
    void logEvent(int eventId, String eventMetadata, BunsenEventPublisher.EventPriority priority)
                                                                          throws BunsenInteractionException {
        int result = bunsen_log_event(manager, eventId, eventMetadata, priority.getPriorityValue());
        if (result == -1) {
            throw new BunsenInteractionException(getErrorMessage());
        }
    }

    String getRequestHeaders(final Pointer ptr) throws BunsenInteractionException {
        return readString(new PointerProvider() {
            @Override
            public Pointer getPointer() {
                return bunsen_request_get_headers(ptr);
            }
        });
    }

    String getRequestMethod(final Pointer ptr) throws BunsenInteractionException {
        return readString(new PointerProvider() {
            @Override
            public Pointer getPointer() {
                return bunsen_request_get_method(ptr);
            }
        });
    }

    String getRequestUrl(final Pointer ptr) throws BunsenInteractionException {
        return readString(new PointerProvider() {
            @Override
            public Pointer getPointer() {
                return bunsen_request_get_url(ptr);
            }
        });
    }

    /**
     * The pointers returned by the three native setters are ignored.
     */
    void setResponseBody(Pointer ptr, String body) {
        bunsen_response_set_body(ptr, body);
    }

    void setResponseStatus(Pointer ptr, int status) {
        bunsen_response_set_status(ptr, status);
    }

    void setResponseHeaders(Pointer ptr, String headers) {
        bunsen_response_set_headers(ptr, headers);
    }

    /**
     * A null exception is passed to native code as a null message.
     */
    void finalizeResponse(Pointer ptr, Exception e) {
        bunsen_response_finalize(ptr, (e == null) ? null : e.getMessage());
    }

    /**
     * The field is assigned before native registration so the dispatcher is already held when
     * native code starts referring to it; -1 from the native side raises an unchecked exception.
     */
    public void setDispatcher(BunsenDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        int result = bunsen_dispatcher_init(manager, this.dispatcher);
        if (result == -1) {
            throw new IllegalStateException("Registering a dispatcher failed.  This is probably " +
                    " because you've already registered a dispatcher.  Only one dispatcher is allowed");
        }
    }

    public void update() throws BunsenInteractionException {
        int result = bunsen_update(manager);
        if (result == -1) {
            throw new BunsenInteractionException(getErrorMessage());
        }
    }

    /**
     * Rewraps the generic interaction failure so callers get the assignment-specific exception
     * with the same message.
     */
    String getAssignmentValue(final Pointer assignment) throws BunsenGetFromAssignmentLogException {
        try {
            return readString(new PointerProvider() {
                @Override
                public Pointer getPointer() {
                    return bunsen_assignment_get_value(assignment);
                }
            });
        } catch (BunsenInteractionException e) {
            throw new BunsenGetFromAssignmentLogException(e.getMessage());
        }
    }

    enum AssignmentLogField {
        EXPERIMENT_ID, EXPERIMENT_RUN_ID, COHORT_ID, EXCLUSION_REASON
    }

    /**
     * -2 counts as failure only when an error text is also set; for example -2 with no text is
     * returned as is, and -1 stays the result if no case matched.
     */
    int getAssignmentField(AssignmentLogField field, Pointer assignment) throws BunsenGetFromAssignmentLogException {
        int value = -1;

        switch (field) {
            case COHORT_ID:
                value = bunsen_assignment_get_cohort_id(assignment);
                break;
            case EXPERIMENT_RUN_ID:
                value = bunsen_assignment_get_experiment_run_id(assignment);
                break;
            case EXPERIMENT_ID:
                value = bunsen_assignment_get_experiment_id(assignment);
                break;
            case EXCLUSION_REASON:
                value = bunsen_assignment_get_exclusion_reason(assignment);
                break;
        }

        String msg = getErrorMessage();
        if (value == -2 && msg != null) {
            throw new BunsenGetFromAssignmentLogException(msg);
        } else {
            return value;
        }
    }

    /**
     * Defers the native call so readString and invokePointer can query the error text immediately
     * after it.
     */
    interface PointerProvider {
        Pointer getPointer();
    }

    /**
     * Logging is set up before the manager is created, and only when both a level and a logger are
     * configured.
     */
    private Pointer createManager(ExperimentConfig experimentConfig) throws BunsenInteractionException, JSONException {
        if (experimentConfig.getLogLevel() != null && experimentConfig.getDiagnosticLogger() != null) {
            setupLogging(experimentConfig.getLogLevel(), experimentConfig.getDiagnosticLogger());
        }

        // Produces an object with "experiment_module" and, only when event logging is configured,
        // "event_logging_module".
        final JSONObject json = new JSONObject();
        json.put("experiment_module", experimentConfig.getExperimentModule().getConfig());
        EventLoggingConfig eventLoggingConfig = experimentConfig.getEventLoggingConfig();
        if (eventLoggingConfig != null) {
            json.put("event_logging_module", eventLoggingConfig.getConfig());
        }

        return invokePointer(new PointerProvider() {
            @Override
            public Pointer getPointer() {
                return bunsen_manager_new(json.toString());
            }
        });
    }

    /**
     * Copies the native error text into a Java string, or returns null when the native side
     * reports no error.
     */
    private String getErrorMessage() {
        Pointer ptr = bunsen_get_error_msg();
        if (ptr != Pointer.NULL) {
            return ptr.getString(0);
        } else {
            return null;
        }
    }

    /**
     * Three outcomes: a null pointer with error text throws, a null pointer without text returns
     * null, and any other pointer is copied into a string, with the error text then ignored.
     */
    private String readString(PointerProvider pP) throws BunsenInteractionException {
        Pointer ptr = pP.getPointer();
        String errMsg = getErrorMessage();
        if (ptr == Pointer.NULL && errMsg != null) {
            throw new BunsenInteractionException(getErrorMessage());
        } else {
            return ptr == Pointer.NULL ? null : ptr.getString(0);
        }
    }

    /**
     * Same error rule as readString, but hands back the pointer itself for callers that keep the
     * handle.
     */
    private Pointer invokePointer(PointerProvider pP) throws BunsenInteractionException {
        Pointer ptr = pP.getPointer();
        String errMsg = getErrorMessage();

        if (ptr == Pointer.NULL && errMsg != null) {
            throw new BunsenInteractionException(getErrorMessage());
        } else {
            return ptr;
        }
    }

    /* JNA Bindings */

    static native Pointer bunsen_manager_new(String jsonConfig);

    static native void bunsen_manager_free(Pointer manager);

    static native Pointer bunsen_get_version();

    static native Pointer bunsen_get_experiment_config_id(Pointer manager);

    static native Pointer bunsen_assignment_new(Pointer manager, String experimentName, String assignmentId, String context);

    static native void bunsen_assignment_free(Pointer assignment);

    static native int bunsen_log_event(Pointer manager, int eventId, String eventMetadata, int priority);

    static native Pointer bunsen_assignment_get_value(Pointer assignment);

    static native int bunsen_assignment_get_experiment_run_id(Pointer assignment);

    static native int bunsen_assignment_get_experiment_id(Pointer assignment);

    static native int bunsen_assignment_get_cohort_id(Pointer assignment);

    static native int bunsen_assignment_get_exclusion_reason(Pointer assignment);

    static native int bunsen_update(Pointer manager);

    /**
     * The length argument is an out-parameter: native code writes the body length as a 4-byte int
     * into it.
     */
    static native Pointer bunsen_request_get_body(Pointer request, Pointer length);

    static native Pointer bunsen_request_get_method(Pointer request);

    static native Pointer bunsen_request_get_url(Pointer request);

    static native Pointer bunsen_request_get_headers(Pointer request);

    static native Pointer bunsen_response_set_body(Pointer request, String body);

    static native Pointer bunsen_response_set_headers(Pointer response, String headers);

    static native Pointer bunsen_response_set_status(Pointer response, int status);

    static native Pointer bunsen_response_finalize(Pointer response, String exceptionMessage);

    /**
     * Returns -1 when registration fails.
     */
    static native int bunsen_dispatcher_init(Pointer manager, BunsenDispatcher dispatcher);

    static native Pointer bunsen_get_error_msg();

    /**
     * Returns -1 when the callback cannot be registered.
     */
    static native int bunsen_setup_logging(int level, LogCallback callback);

    /**
     * JNA callback type: native code calls onMessageReceived with an int level and a pointer to
     * the message text.
     */
    interface LogCallback extends Callback {
        void onMessageReceived(int level, Pointer chars) throws BunsenInteractionException;
    }

}
