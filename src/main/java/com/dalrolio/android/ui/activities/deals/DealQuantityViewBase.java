package com.dalrolio.android.ui.activities.deals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A line of the deal purchase form: whom the certificates are for (its text) and how many, which
 * its minus and plus buttons change within the bounds the form sets.
 */
public class DealQuantityViewBase extends LinearLayout {
    private final TextView label;
    private final Button minus;
    private final TextView count;
    private final Button plus;
    private int quantity;
    private int minimum;
    private int limit;

    public DealQuantityViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        minus = addButton(context, "\u2212", -1);
        count = new TextView(context);
        addView(count);
        plus = addButton(context, "+", 1);
    }

    private Button addButton(Context context, String text, final int step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setQuantity(quantity + step);
            }
        });
        addView(button);
        return button;
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    /** The quantity, kept from minimum to limit by the buttons. */
    public void setQuantity(int quantity, int minimum, int limit) {
        this.minimum = minimum;
        this.limit = limit;
        setQuantity(quantity);
    }

    private void setQuantity(int quantity) {
        this.quantity = quantity;
        count.setText(String.valueOf(quantity));
        minus.setEnabled(quantity > minimum);
        plus.setEnabled(quantity < limit);
    }

    public int getQuantity() {
        return quantity;
    }
}
