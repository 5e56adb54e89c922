package com.dalrolio.android.styleguide.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog of a title, a message and one button. The listener hears when it shows, when its button
 * is pressed (the dialog then closes) and when it is dismissed.
 */
public class YelpDialog {

    public interface DialogListener {
        void onShown();

        void onButtonClicked();

        void onDismissed();
    }

    private final Context mContext;
    private final int mTitleRes;
    private String mMessage;
    private String mButtonText;
    private DialogListener mListener;

    private YelpDialog(Context context, int titleRes) {
        mContext = context;
        mTitleRes = titleRes;
    }

    public static YelpDialog create(Context context, int titleRes) {
        return new YelpDialog(context, titleRes);
    }

    public YelpDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public YelpDialog setButtonText(String buttonText) {
        mButtonText = buttonText;
        return this;
    }

    public YelpDialog setListener(DialogListener listener) {
        mListener = listener;
        return this;
    }

    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitleRes)
                .setMessage(mMessage)
                .setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onButtonClicked();
                        }
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onShown();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onDismissed();
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
