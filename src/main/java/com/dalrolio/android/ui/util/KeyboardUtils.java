package com.dalrolio.android.ui.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard for a view.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Focuses the view and opens the keyboard on it.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the keyboard of the window the view is in; nothing to do without a view (for example
     * when no view has the focus).
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        inputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Stops the listener hearing the view's layouts (one added to wait for the keyboard or a
     * measure).
     */
    public static void removeGlobalLayoutListener(View view, android.view.ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Whether the key event of an editor action is the enter key going down.
     */
    public static boolean isEnterKey(KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The view inflatedId names under parent; the first call inflates it from the ViewStub stubId
     * (which gives the inflated view the id inflatedId), later calls find it.
     */
    public static View inflateStub(View parent, int inflatedId, int stubId) {
        View inflated = parent.findViewById(inflatedId);
        if (inflated == null) {
            android.view.ViewStub stub = (android.view.ViewStub) parent.findViewById(stubId);
            stub.setInflatedId(inflatedId);
            inflated = stub.inflate();
        }
        return inflated;
    }

    /** Keeps the keyboard from opening when the field takes the focus. */
    public static void suppressKeyboard(android.widget.EditText field) {
        if (field != null) {
            field.setShowSoftInputOnFocus(false);
        }
    }

    /** A dialog with the given title and message, buttons to be added by the caller. */
    public static androidx.appcompat.app.AlertDialog.Builder alertBuilder(Context context, int titleId, int messageId) {
        return new androidx.appcompat.app.AlertDialog.Builder(context).setTitle(titleId).setMessage(messageId);
    }

    /** The id of the app's drawable of that name, or 0 when there is none. */
    public static int getDrawableIdByName(android.content.Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Scrolls the list so the row at the position shows at its top. */
    public static void scrollToPosition(android.widget.ListView list, int position) {
        list.setSelection(position);
    }
}
