package com.dalrolio.ExperimentAllocator;

import org.json.JSONObject;

/**
 * Allocates param values for a user through libbunsen.
 */
public class BunsenAllocator {
    private final BunsenInterfacer interfacer;

    public BunsenAllocator(BunsenInterfacer interfacer) {
        this.interfacer = interfacer;
    }

    /**
     * The value of the param for the user, given the context the experiments' conditions read.
     */
    public ParameterAllocation allocate(String paramName, String userId, JSONObject context) throws BunsenInteractionException {
        BunsenAssignment assignment = interfacer.createAssignment(paramName, userId, context);
        try {
            return new ParameterAllocation(paramName, assignment.getValue(),
                    interfacer.getExperimentConfigId(), interfacer.getVersion(),
                    idOrNull(assignment.getField(BunsenInterfacer.AssignmentLogField.EXCLUSION_REASON)),
                    idOrNull(assignment.getField(BunsenInterfacer.AssignmentLogField.EXPERIMENT_RUN_ID)),
                    idOrNull(assignment.getField(BunsenInterfacer.AssignmentLogField.EXPERIMENT_ID)),
                    idOrNull(assignment.getField(BunsenInterfacer.AssignmentLogField.COHORT_ID)));
        } finally {
            assignment.close();
        }
    }

    // libbunsen answers a negative number for a field the assignment does not have.
    private static Integer idOrNull(int id) {
        return id < 0 ? null : id;
    }
}
