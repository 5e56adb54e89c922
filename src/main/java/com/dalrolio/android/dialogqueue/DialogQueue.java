package com.dalrolio.android.dialogqueue;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's prompts in line, one shown at a time: the one at the head is up, and moving on shows
 * the next.
 */
public final class DialogQueue {
    private static DialogQueue instance;

    private final Deque<QueuedDialog> queue = new ArrayDeque<>();

    /** A prompt that waits its turn. */
    public interface QueuedDialog {
        void show();

        int getDialogThemeResId();
    }

    public static synchronized DialogQueue getInstance() {
        if (instance == null) {
            instance = new DialogQueue();
        }
        return instance;
    }

    public QueuedDialog getCurrent() {
        return queue.peekFirst();
    }

    /** The head is done: the next in line, if any, is shown. */
    public void advance() {
        queue.pollFirst();
        QueuedDialog next = queue.peekFirst();
        if (next != null) {
            next.show();
        }
    }
}
