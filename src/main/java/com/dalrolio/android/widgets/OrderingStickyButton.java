package com.dalrolio.android.widgets;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.views.R;

/**
 * A clickable view that displays two lines of text- an action and it's associated time/distance,
 * and an optional blob of colored text at the side.
 *
 *                        *whole view clickable*
 * ---------------------------------------------------------------
 * |	              |                                              |
 * |    Edit           |   10 minutes            | notification blob |
 * |	              |                                              |
 * ---------------------------------------------------------------
 */
public class OrderingStickyButton extends RelativeLayout {

    public TextView actionHeader, blob, action;
    public ImageButton actionButton;
    private TextView timeDistance;

    public OrderingStickyButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Both constructors inflate the same layout; the two-argument one does not pass through a
        // default style.
        initView(context);
    }

    public OrderingStickyButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(final Context context) {
        // Inflate
        inflate(context, R.layout.ordering_sticky_button, this);

        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ordering_sticky_button_background));

        // Get Views
        actionHeader = (TextView) findViewById(R.id.action_header);
        timeDistance = (TextView) findViewById(R.id.time_distance);
        // Kept INVISIBLE, not GONE, so the space is held and the layout does not shift when
        // setMessage shows it.
        timeDistance.setVisibility(View.INVISIBLE);
        blob = (TextView) findViewById(R.id.blob);

        // Get Referenced Views
        action = (TextView) findViewById(R.id.action);
        // Hidden by default; callers must make it visible themselves.
        action.setVisibility(View.GONE);

        // Default Actions
        actionButton = (ImageButton) findViewById(R.id.action_button);
        actionButton.setVisibility(View.GONE);
    }

    final public void setTitle(final String s) {
        actionHeader.setText(s);
    }

    final public void setMessage(final String s) {
        timeDistance.setText(s);
        timeDistance.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the detail text hides actionButton, so the two are never shown together by this
     * method.
     */
    final public void setDetail(final String s) {
        blob.setText(s);
        blob.setVisibility(View.VISIBLE);

        actionButton.setVisibility(View.GONE);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Also switches between the drawable background and a flat disabled color.
        // super.setEnabled is called so isEnabled() and the drawable state follow the new value.
        super.setEnabled(enabled);
        if (enabled) {
            this.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ordering_sticky_button_background));
            setClickable(true);
            setFocusable(true);
        } else {
            this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ordering_sticky_button_disabled));
            setClickable(false);
            setFocusable(false);
        }
    }
}
