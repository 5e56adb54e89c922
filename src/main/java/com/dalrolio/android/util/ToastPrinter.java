package com.dalrolio.android.util;

import android.content.Context;
import android.util.Printer;
import android.widget.Toast;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.debug.Debug;

import java.lang.ref.WeakReference;

/**
 * Printer that shows a Toast.
 * This Printer composes well with others.
 */
public class ToastPrinter implements Printer {

    // state
    private Printer mOther;
    private Debug mDebug;
    /**
     * Held weakly so this printer does not keep an Activity alive after it is gone.
     */
    private WeakReference<Context> mContext;

    /**
     * Construct a ToastPrinter.
     *
     * @param context  {@link Context} used to show Toasts.
     * @param other    {@link Printer} to print messages to.
     *                 Can be null if no additional printing is desired.
     */
    public ToastPrinter(Context context, Printer other) {
        mOther = other;
        // The Debug object is looked up once here; later changes to the AppData it came from are
        // not seen.
        mDebug = AppData.from(context).getDebug();
        mContext = new WeakReference<Context>(context);
    }

    /**
     * @param msg   Message to print.
     *
     */
    @Override
    public void println(String msg) {
        // hand off the message
        if (mOther != null) {
            // The other printer gets every message, whether or not a Toast is shown.
            mOther.println(msg);
        }

        // show it in a Toast
        Context context = mContext.get();
        // Once the Context is collected, messages still go to the other printer but show no Toast.
        if (context != null && mDebug.isDebugEnabled()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
