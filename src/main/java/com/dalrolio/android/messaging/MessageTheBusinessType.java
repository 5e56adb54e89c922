/*
 * Pairs each messaging type with a short code, MTB or RAQ, which getTypeName returns unchanged.
 */
package com.dalrolio.android.messaging;

public enum MessageTheBusinessType {
    MESSAGE_THE_BUSINESS("MTB"),
    REQUEST_A_QUOTE("RAQ");
    
    private final String mType;

    MessageTheBusinessType(String type) {
        this.mType = type;
    }

    public String getTypeName() {
        return this.mType;
    }
}
