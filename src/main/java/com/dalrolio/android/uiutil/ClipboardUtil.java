package com.dalrolio.android.uiutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalrolio.android.appdata.AppData;

/** Puts a text on the system clipboard. */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void copy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) AppData.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
