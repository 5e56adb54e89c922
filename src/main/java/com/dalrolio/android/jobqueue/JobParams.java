package com.dalrolio.android.jobqueue;

import com.birbit.android.jobqueue.Params;

/**
 * How a background job is queued: its priority, whether it needs the network, whether it
 * survives a restart, and the group whose jobs run one after another.
 */
public class JobParams {
    public final int priority;
    public boolean requiresNetwork;
    public boolean persistent;
    public String groupId;

    public JobParams(int priority) {
        this.priority = priority;
    }

    public JobParams requireNetwork() {
        requiresNetwork = true;
        return this;
    }

    /** The same settings in the job queue's own form. */
    public Params toParams() {
        return new Params(priority).setRequiresNetwork(requiresNetwork).setPersistent(persistent)
                .setGroupId(groupId);
    }
}
