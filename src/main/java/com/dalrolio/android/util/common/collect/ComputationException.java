/*
 * Unchecked exception that only carries a wrapped cause, with serialVersionUID fixed at zero.
 */
package com.dalrolio.android.util.common.collect;

public class ComputationException extends RuntimeException {
    private static final long serialVersionUID = 0;

    public ComputationException(Throwable cause) {
        super(cause);
    }
}
