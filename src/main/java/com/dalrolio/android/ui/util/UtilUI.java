package com.dalrolio.android.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;

/**
 * Small view helpers shared by the app's panels and lists.
 */
public final class UtilUI {

    private UtilUI() {
    }

    public static void setTextColorResource(TextView view, int colorId) {
        view.setTextColor(view.getResources().getColor(colorId));
    }

    /** Shows the stars of a rating, rounded to the nearest half star (the drawable's level). */
    public static void setRatingImage(ImageView view, float rating) {
        view.setImageResource(R.drawable.asg_business_stars_small);
        view.setImageLevel(Math.round(rating * 2));
    }

    /**
     * Measures a view that may not be laid out yet: its layout size where it is exact, else what it
     * asks for unbounded. The rect starts at 0,0.
     */
    public static Rect measureVirtualLayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = params != null && params.width >= 0
                ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = params != null && params.height >= 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Whether a key event of an editor action is one to act on: none (a soft key) or a key press. */
    public static boolean isKeyEventValid(KeyEvent event) {
        return event == null || event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /** A dialog with a title, a message and a button that closes it. */
    public static AlertDialog createAlert(Context context, CharSequence title, CharSequence message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    /** The builder of a dialog with a title, a message and a button that closes it. */
    public static AlertDialog.Builder createAlertBuilder(Context context, CharSequence title, CharSequence message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
    }

    /** The builder of a dialog with the title and message the string ids name. */
    public static AlertDialog.Builder createAlertBuilder(Context context, int titleId, int messageId) {
        return createAlertBuilder(context, context.getText(titleId), context.getText(messageId));
    }
}
