package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.arch.enums.ErrorType;

/**
 * The error panel: the message of an {@link ErrorType} and, when the type has one, a button that
 * tells the listener (retry, find friends...). A type without a message hides the panel's text.
 */
public class PanelError extends LinearLayout implements ErrorPanel {

    /** The listener of the panel's button, under the panel's own name. */
    public interface PanelErrorListener extends ErrorPanelListener {
    }

    private TextView mText;
    private Button mButton;
    private ErrorPanelListener mListener;
    /** The number the message shows, when its text has a place for one; 0 for none. */
    private int mCount;

    public PanelError(Context context) {
        this(context, null);
    }

    public PanelError(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /** Builds the panel's message and button, once; the other calls do it when it is not done yet. */
    public void prepare() {
        if (mText != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.panel_error, this, true);
        mText = (TextView) findViewById(R.id.error_panel_text);
        mButton = (Button) findViewById(R.id.error_panel_button);
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRetry();
                }
            }
        });
        mButton.setVisibility(GONE);
    }

    public void setListener(ErrorPanelListener listener) {
        mListener = listener;
    }

    /** Shows the type's message, and its button only when there is a listener for it. */
    public void setError(ErrorType errorType, ErrorPanelListener listener) {
        setListener(listener);
        setError(errorType);
        if (listener == null) {
            mButton.setVisibility(GONE);
        }
    }

    /** Shows the type's message, and its button only when the type has one. */
    public void setError(ErrorType errorType) {
        prepare();
        if (errorType.getTextId() != 0) {
            setText(errorType.getTextId());
        } else {
            mText.setVisibility(GONE);
        }
        if (errorType.getButtonTextId() != 0) {
            mButton.setText(errorType.getButtonTextId());
            mButton.setVisibility(VISIBLE);
        } else {
            mButton.setVisibility(GONE);
        }
    }

    /** Replaces the message with the given string. */
    public void setText(int textId) {
        prepare();
        mText.setText(mCount != 0 ? getResources().getString(textId, mCount) : getResources().getString(textId));
        mText.setVisibility(VISIBLE);
    }

    /** The number the next message shows, for messages with a place for one. */
    public void setCount(int count) {
        mCount = count;
    }
}
