/*
 * ComputationException subtype that only wraps a cause and adds no state of its own.
 */
package com.dalrolio.android.util.common.collect;

public class AsynchronousComputationException extends ComputationException {
    private static final long serialVersionUID = 0;

    public AsynchronousComputationException(Throwable cause) {
        super(cause);
    }
}
