package com.dalrolio.android.support;

import android.content.Intent;

/**
 * The result a started screen gave back: the request code it was started with, its result code
 * and data.
 */
public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
