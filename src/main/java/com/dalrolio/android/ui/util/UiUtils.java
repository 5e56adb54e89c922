package com.dalrolio.android.ui.util;

/**
 * View helpers, handed out by BaseAppData.getUiUtils.
 */
public class UiUtils {

    /** Shows a plain alert with the title and message and an OK button. */
    public static void showAlertDialog(android.content.Context context, CharSequence title, CharSequence message) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // The conversation thread's calls (messaging)

    /** Tints the compound drawables of the text view (all, or with 2 the end one only) with the color. */
    public static void tintCompoundDrawables(android.widget.TextView view, int color, int which) {
        android.graphics.drawable.Drawable[] drawables = view.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null && (which != 2 || i == 2)) {
                drawables[i].mutate().setTint(color);
            }
        }
    }

    /** Shows the message in a toast, short (0) or long (1). */
    public static void showToast(CharSequence message, int duration) {
        android.widget.Toast.makeText(com.dalrolio.android.appdata.AppData.instance(), message, duration).show();
    }

    // The questions on the composer (messaging)

    /** The terms a guest agrees to by sending a message, with their links (the layout of the text view showing them is not needed). */
    public static CharSequence getGuestTermsText(android.content.Context context, android.text.Layout layout) {
        return android.text.Html.fromHtml(context.getString(com.dalrolio.android.R.string.messaging_guest_terms_of_service),
                android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
