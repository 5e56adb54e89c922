package com.dalrolio.ExperimentAllocator;

/**
 * The value Bunsen allocated for a param, with where it came from. The ids are null when the
 * allocation did not come from an experiment (or was excluded from one).
 */
public class ParameterAllocation {
    private final String name;
    private final String value;
    private final String configId;
    private final String allocatorVersion;
    private final Integer exclusionReason;
    private final Integer experimentRunId;
    private final Integer experimentId;
    private final Integer cohortId;

    ParameterAllocation(String name, String value, String configId, String allocatorVersion,
            Integer exclusionReason, Integer experimentRunId, Integer experimentId, Integer cohortId) {
        this.name = name;
        this.value = value;
        this.configId = configId;
        this.allocatorVersion = allocatorVersion;
        this.exclusionReason = exclusionReason;
        this.experimentRunId = experimentRunId;
        this.experimentId = experimentId;
        this.cohortId = cohortId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getConfigId() {
        return configId;
    }

    public String getAllocatorVersion() {
        return allocatorVersion;
    }

    public Integer getExclusionReason() {
        return exclusionReason;
    }

    public Integer getExperimentRunId() {
        return experimentRunId;
    }

    public Integer getExperimentId() {
        return experimentId;
    }

    public Integer getCohortId() {
        return cohortId;
    }
}
