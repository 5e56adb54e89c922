package com.dalrolio.android.dialogs;

/**
 * Told the text a dialog's user gave (a reason, a note); null when the dialog only confirms.
 */
public interface StringResultListener {
    void onResult(String result);
}
