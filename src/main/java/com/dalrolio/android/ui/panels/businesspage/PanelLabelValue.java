/*
 * Compound view that shows a label and a value, building its children from the panel_label_value
 * layout and filling them from XML attributes.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;

public class PanelLabelValue extends LinearLayout {
    private TextView mLabelView;
    private TextView mValueView;

    public PanelLabelValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views its children, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.panel_label_value, this, true);

        mValueView = (TextView) findViewById(R.id.value);
        mLabelView = (TextView) findViewById(R.id.label);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PanelLabelValue);
        String label = ta.getString(R.styleable.PanelLabelValue_label);
        // An absent or empty attribute leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(label)) {
            mLabelView.setText(label);
        }
        // getText rather than getString keeps any styling spans in the value.
        CharSequence value = ta.getText(R.styleable.PanelLabelValue_value);
        if (!TextUtils.isEmpty(value)) {
            mValueView.setText(value);
        }
        // The TypedArray is returned to the pool here and must not be read afterwards.
        ta.recycle();
    }
}
