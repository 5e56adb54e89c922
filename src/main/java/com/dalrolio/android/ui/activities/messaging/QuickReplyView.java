package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.resources.R;

/**
 * A LinearLayout that inflates its own layout and reports a tapped quick reply to an optional
 * listener.
 */
public class QuickReplyView extends LinearLayout {
    LinearLayout container;
    TextView label;
    OnOptionSelectedListener listener;

    /**
     * Assumes the clicked view's tag holds a QuickReplyOption; that option is what the listener
     * receives.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            QuickReplyOption quickReplyOption = (QuickReplyOption) v.getTag();
            // With no listener set, clicks are silently ignored.
            if (listener != null) {
                listener.onOptionSelected(quickReplyOption);
            }
        }
    };

    public QuickReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated children become children of this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.quick_reply_view, this, true);
        container = (LinearLayout) findViewById(R.id.quick_reply_container);
        label = (TextView) findViewById(R.id.quick_reply_label);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(QuickReplyOption quickReplyOption);
    }
}
