/*
 * Wraps a native experiment-assignment library through JNA direct mapping. The static block binds
 * the native declarations at the bottom to the "bunsen" library. initialize builds the one
 * process-wide instance, whose constructor creates a native manager from a JSON config and then
 * reads the config id and version once. newAssignment asks that manager for an assignment handle,
 * and Assignment reads the handle's value and integer fields through the private wrappers. Each
 * wrapper checks bunsen_get_error_msg right after its native call, and the manager and assignment
 * handles are released through the native free functions.
 */
package com.dalrolio.ExperimentAllocator;

import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.simple.JSONObject;

public class BunsenInterfacor {

    static {
        // Native.register binds each static native method of this class to the same-named symbol
        // in the bunsen library, so it must run before any of those methods is called.
        Native.register(BunsenInterfacor.class, "bunsen");
        System.setProperty("jna.encoding", StandardCharsets.UTF_8.name());
    }

    /**
     * Set only by initialize; it stays null if construction throws.
     */
    private static BunsenInterfacor instance = null;

    /**
     * A second call throws IllegalStateException. If the first attempt's constructor throws
     * BunsenInitException, instance is never assigned, so a later call can try again.
     */
    public static BunsenInterfacor initialize(File defaultFile) throws BunsenInitException {
        if (instance != null) {
            throw new IllegalStateException("It seems like you've already initialized a BunsenInterfacor, please retrieve it by calling getInstance() instead");
        }

        instance = new BunsenInterfacor(defaultFile);
        return instance;
    }

    /**
     * Selects which native integer getter getAssignmentField calls.
     */
    enum AssignmentLogField {
        EXPERIMENT_ID,
        EXPERIMENT_RUN_ID,
        COHORT_ID,
        EXCLUSION_REASON;
    }

    /**
     * Owns one native assignment handle. close and finalize both route to the synchronized free,
     * which nulls the pointer after releasing it, so bunsen_assignment_free runs at most once per
     * Assignment.
     */
    static class Assignment {
        private BunsenInterfacor interfacor;
        private Pointer pointer;

        private Assignment(BunsenInterfacor interfacor, Pointer pointer) {
            this.interfacor = interfacor;
            this.pointer = pointer;
        }

        @Override
        protected void finalize() throws Throwable {
            free();
        }

        String getValue() throws BunsenGetFromAssignmentLogException {
            return interfacor.getAssignmentValue(pointer);
        }

        int getExclusionReason() throws BunsenGetFromAssignmentLogException {
            return interfacor.getAssignmentField(AssignmentLogField.EXCLUSION_REASON, pointer);
        }

        int getExperimentRunId() throws BunsenGetFromAssignmentLogException {
            return interfacor.getAssignmentField(AssignmentLogField.EXPERIMENT_RUN_ID, pointer);
        }

        int getExperimentId() throws BunsenGetFromAssignmentLogException {
            return interfacor.getAssignmentField(AssignmentLogField.EXPERIMENT_ID, pointer);
        }

        int getCohortId() throws BunsenGetFromAssignmentLogException {
            return interfacor.getAssignmentField(AssignmentLogField.COHORT_ID, pointer);
        }

        void close() {
            free();
        }

        private synchronized void free() {
            if (pointer != null) {
                bunsen_assignment_free(pointer);
            }

            pointer = null;
        }
    }


    private Pointer manager;
    private final String experimentConfigId;
    private final String version;


    /**
     * The order matters because fetchExperimentConfigId reads manager. Any
     * BunsenInteractionException from the three steps is rethrown as a BunsenInitException that
     * carries only its message.
     */
    BunsenInterfacor(File defaultFile) throws BunsenInitException {
        try {
            this.manager = createManager(defaultFile);
            this.experimentConfigId = fetchExperimentConfigId();
            this.version = fetchVersion();
        } catch (BunsenInteractionException exception) {
            throw new BunsenInitException(exception.getMessage());
        }
    }

    @Override
    protected void finalize() {
        bunsen_manager_free(manager);
        manager = null;
    }

    /**
     * Throws only when the native call returns NULL and an error message is pending. Otherwise the
     * returned pointer is wrapped, together with this instance, as the new Assignment.
     */
    Assignment newAssignment(String deviceId, String experimentGroup, String experimentName) throws BunsenGetFromAssignmentLogException {
        Pointer pointer = bunsen_assignment_new(manager, deviceId, experimentGroup, experimentName);
        String errorMsg = getErrorMessage();
        if (pointer == Pointer.NULL && errorMsg != null) {
            throw new BunsenGetFromAssignmentLogException(errorMsg);
        }

        return new Assignment(this, pointer);
    }

    String getExperimentConfigId() {
        return this.experimentConfigId;
    }

    String getVersion() {
        return this.version;
    }

    /**
     * Throws when bunsen_get_experiment_config_id returns NULL with a pending message, and returns
     * null when it returns NULL with none. Otherwise it reads the string at offset 0.
     */
    private String fetchExperimentConfigId() throws BunsenInteractionException {
        Pointer configIdPointer = bunsen_get_experiment_config_id(manager);
        String errorMsg = getErrorMessage();

        if (configIdPointer == Pointer.NULL && errorMsg != null) {
            throw new BunsenInteractionException(errorMsg);
        }

        return configIdPointer == Pointer.NULL ? null : configIdPointer.getString(0);
    }

    /**
     * Same NULL and error handling as fetchExperimentConfigId, but the native call takes no
     * manager.
     */
    private String fetchVersion() throws BunsenInteractionException {
        Pointer versionPointer = bunsen_get_version();
        String errorMsg = getErrorMessage();
        if (versionPointer == Pointer.NULL && errorMsg != null) {
            throw new BunsenInteractionException(errorMsg);
        }

        return versionPointer == Pointer.NULL ? null : versionPointer.getString(0);
    }

    /**
     * Builds {"experiment_module":{"default_file_path":<absolute path>}} and passes its text to
     * bunsen_manager_new. For example, a relative File "data/d.json" is resolved against the
     * working directory before it goes into the config.
     */
    private Pointer createManager(File defaultFile) throws BunsenInteractionException {
        JSONObject assignmentModuleParams = new JSONObject();
        assignmentModuleParams.put("default_file_path", defaultFile.getAbsolutePath());

        JSONObject modules = new JSONObject();
        modules.put("experiment_module", assignmentModuleParams);

        Pointer manager = bunsen_manager_new(modules.toString());
        String errorMsg = getErrorMessage();
        if (manager == Pointer.NULL && getErrorMessage() != null) {
            throw new BunsenInteractionException(errorMsg);
        }

        return manager;
    }

    // JNA Wrapper functions
    private String getAssignmentValue(Pointer assignmentPointer) throws BunsenGetFromAssignmentLogException {
        Pointer valuePointer = bunsen_assignment_get_value(assignmentPointer);
        String errorMsg = getErrorMessage();

        if (valuePointer == Pointer.NULL && errorMsg != null) {
            throw new BunsenGetFromAssignmentLogException(errorMsg);
        }

        return valuePointer == Pointer.NULL ? null : valuePointer.getString(0);
    }

    /**
     * A NULL pointer means no pending error and yields null. Every wrapper calls this immediately
     * after its native call and treats a non-null message, together with a NULL or -2 result, as
     * failure.
     */
    private String getErrorMessage() {
        Pointer errorPointer = bunsen_get_error_msg();
        if (errorPointer == Pointer.NULL) {
            return null;
        }

        return errorPointer.getString(0);
    }

    /**
     * result starts at -1, and the native getter chosen by field overwrites it. Only -2 combined
     * with a pending message throws; for example, a cohort id of 3 is returned as is, and so is -2
     * when no message is pending.
     */
    private int getAssignmentField(AssignmentLogField field, Pointer assignmentPointer) throws BunsenGetFromAssignmentLogException {
        int result = -1;
        switch (field) {
        case EXPERIMENT_RUN_ID:
            result = bunsen_assignment_get_experiment_run_id(assignmentPointer);
            break;
        case EXPERIMENT_ID:
            result = bunsen_assignment_get_experiment_id(assignmentPointer);
            break;
        case COHORT_ID:
            result = bunsen_assignment_get_cohort_id(assignmentPointer);
            break;
        case EXCLUSION_REASON:
            result = bunsen_assignment_get_exclusion_reason(assignmentPointer);
            break;
        }

        // a result of -2 together with a pending error message marks a failed lookup
        String errorMsg = getErrorMessage();
        if (result == -2 && errorMsg != null) {
            throw new BunsenGetFromAssignmentLogException(errorMsg);
        }

        return result;
    }

    // JNA Function Declarations
    static native void bunsen_manager_free(Pointer manager);
    static native Pointer bunsen_get_experiment_config_id(Pointer manager);
    static native Pointer bunsen_manager_new(String jsonConfig);
    static native Pointer bunsen_get_error_msg();
    static native Pointer bunsen_assignment_get_value(Pointer assignment);
    static native Pointer bunsen_assignment_new(Pointer manager, String deviceId, String experimentGroup, String experimentName);
    static native void bunsen_assignment_free(Pointer assignment);
    static native int bunsen_assignment_get_experiment_run_id(Pointer assignment);
    static native int bunsen_assignment_get_experiment_id(Pointer assignment);
    static native int bunsen_assignment_get_cohort_id(Pointer assignment);
    static native int bunsen_assignment_get_exclusion_reason(Pointer assignment);
    static native Pointer bunsen_get_version();
}
