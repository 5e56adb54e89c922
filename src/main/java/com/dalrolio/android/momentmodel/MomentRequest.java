package com.dalrolio.android.momentmodel;

/** The moment a moment screen loads, by its id. */
public class MomentRequest {
    public final String momentId;

    public MomentRequest(String momentId) {
        this.momentId = momentId;
    }
}
