// Stands in for the Velmenix video SDK's player layout (the SDK is served by no registry): the
// frame the player draws into, and the frame that takes the user's taps.
package com.velmenix.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VelmenixPlayerLayout extends FrameLayout {
    private final FrameLayout playerFrame;

    public VelmenixPlayerLayout(Context context) {
        this(context, null);
    }

    public VelmenixPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VelmenixPlayerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        playerFrame = new FrameLayout(context);
        addView(playerFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getPlayerFrame() {
        return playerFrame;
    }
}
