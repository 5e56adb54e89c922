package com.dalrolio.android.appdata.experiment;

/**
 * The native business-claim flow against the web claim page, registered as
 * "android_native_claim_flow_mvp"; users the service assigns no cohort stay in status_quo.
 */
public class NativeClaimFlowMvp extends Experiment<NativeClaimFlowMvp.Cohort> {

    public enum Cohort {
        status_quo, new_claim_flow, new_claim_flow_with_value_props
    }

    public NativeClaimFlowMvp() {
        super("android_native_claim_flow_mvp", Cohort.class, Cohort.status_quo);
    }
}
