package com.dalrolio.android.ui.activities.reservations.getinline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of party-size buttons ("1", "2", ... "7+"), one selected. Tapping the button at index i
 * picks a party of i + 1; selecting an index from code tells no listener.
 */
public class GetInLinePartySizeSelectorView extends LinearLayout {

    /** Told the party size the guest tapped. */
    public interface PartySizeListener {
        void setPartySize(int partySize);
    }

    private PartySizeListener listener;

    public GetInLinePartySizeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(PartySizeListener listener) {
        this.listener = listener;
    }

    public void clearButtons() {
        removeAllViews();
    }

    public void setButtons(String[] labels) {
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(labels[i]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    if (listener != null) {
                        listener.setPartySize(index + 1);
                    }
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
