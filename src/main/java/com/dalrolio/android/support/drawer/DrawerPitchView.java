/*
 * Inflates a prompt card with a title, subtitle, icon and two buttons into this layout, and
 * forwards taps on either button to an optional Listener. The four child views are looked up once
 * in the constructor and kept in final package-visible fields, so callers in the same package fill
 * them in directly. Taps are dropped while no listener is set.
 */
package com.dalrolio.android.support.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.support.R;

/**
 * This is the small view that can be filled with a prompt and a button together as a call to action type of behavior.
 */
public class DrawerPitchView extends ConstraintLayout {

    final TextView mTitleView;
    final TextView mSubtitleView;
    final ImageView mIconView;
    final FlatButton mActionButton;

    /**
     * Stays null until assigned; both click handlers check for null first, so taps before that do
     * nothing.
     */
    Listener mListener;

    public DrawerPitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this view, which is why the
        // lookups below search this view itself.
        inflate(context, R.layout.drawer_pitch_view, this);

        mTitleView = (TextView) findViewById(R.id.pitch_title);
        mSubtitleView = (TextView) findViewById(R.id.pitch_subtitle);
        mIconView = (ImageView) findViewById(R.id.pitch_icon);
        mActionButton = (FlatButton) findViewById(R.id.pitch_action_button);

        mActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onActionClick();
                }
            }
        });

        findViewById(R.id.pitch_secondary_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSecondaryClick();
                }
            }
        });
    }

    /**
     * Receives taps from the two buttons: onActionClick for the main button and onSecondaryClick
     * for the secondary one.
     */
    public interface Listener {
        void onActionClick();

        void onSecondaryClick();
    }

}
