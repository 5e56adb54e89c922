/*
 * Defines two message kinds, each holding a short type code that both getTypeName and the public
 * mType field return.
 */
package com.dalrolio.android.ui.activities.messaging;

public enum MessageTheBusinessType {
    MESSAGE_THE_BUSINESS("MTB"),
    REQUEST_A_QUOTE("RAQ");

    public final String mType;

    private MessageTheBusinessType(String pType) {
        this.mType = pType;
    }
    public String getTypeName() {
        return mType;
    }
}
