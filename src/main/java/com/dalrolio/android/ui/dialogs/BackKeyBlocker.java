package com.dalrolio.android.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the back key, so a dialog that must stay open can't be left with it.
 */
public class BackKeyBlocker implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
