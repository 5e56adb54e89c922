package com.dalrolio.android.styleguide.widgets;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/**
 * Shows snackbars one after another: the next one comes its queue delay after the shown one is
 * dismissed.
 */
public final class SnackbarQueue {
    public interface Entry {
        void show();

        int getQueueDelay();
    }

    private static SnackbarQueue instance;

    private final ArrayDeque<Entry> entries = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Entry current;

    public static synchronized SnackbarQueue getInstance() {
        if (instance == null) {
            instance = new SnackbarQueue();
        }
        return instance;
    }

    public void enqueue(Entry entry) {
        entries.add(entry);
        if (current == null) {
            showNext();
        }
    }

    /** The shown entry is gone; the next one follows after its queue delay. */
    public void onDismissed(Entry entry) {
        if (current == entry) {
            current = null;
            handler.postDelayed(this::showNext, entry.getQueueDelay());
        }
    }

    /** The snackbar on screen, if any. */
    public Entry getCurrent() {
        return current;
    }

    public Entry getCurrentSnackbar() {
        return current;
    }

    /** Shows the next queued snackbar when none is on screen. */
    public void showNext() {
        if (current == null) {
            current = entries.poll();
            if (current != null) {
                current.show();
            }
        }
    }
}
