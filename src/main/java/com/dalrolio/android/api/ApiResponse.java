package com.dalrolio.android.api;

/**
 * One answer of the API to a screen's request: where in its list the request started and, when it
 * succeeded, what it gave.
 */
public class ApiResponse<T> {
    private final int offset;
    private final T result;

    public ApiResponse(int offset, T result) {
        this.offset = offset;
        this.result = result;
    }

    public int getOffset() {
        return offset;
    }

    /** What the request gave; null when it failed. */
    public T getResult() {
        return result;
    }
}
