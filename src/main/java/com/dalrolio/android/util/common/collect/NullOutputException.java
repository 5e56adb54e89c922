/*
 * Package-private NullPointerException subtype that carries only an explanation message.
 */
package com.dalrolio.android.util.common.collect;

class NullOutputException extends NullPointerException {
    private static final long serialVersionUID = 0;

    public NullOutputException(String explanation) {
        super(explanation);
    }
}
