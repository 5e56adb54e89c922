/*
 * Custom FrameLayout that stacks two GIF image views. Each view gets a GIF drawable loaded from
 * resource ids in the view's XML attributes. Both drawables start stopped and report frames to one
 * shared GifViewCallback built with this view. The static accessors expose the two drawables and
 * the pending-items list to code outside the view.
 */
package com.dalrolio.android.ui.activities.animatedonboarding;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.attrs.GifViewAttrs;
import com.dalrolio.android.gif.GifDrawable;
import com.dalrolio.android.gif.GifFrameListener;
import com.dalrolio.android.onboarding.GifViewCallback;
import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class GifView extends FrameLayout {
    public GifDrawable firstDrawable;
    public GifDrawable secondDrawable;
    public GifImageView firstView;
    public GifImageView secondView;
    public GifFrameListener animationCallback;
    public ArrayList<Object> pendingItems;

    public GifView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        animationCallback = new GifViewCallback(this);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, GifViewAttrs.styleable, 0, 0);
        try {
            // The resource ids come from indices 1 and 2 of the styleable. If loading fails, the
            // exception is logged remotely and the drawable field stays null.
            firstDrawable = new GifDrawable(getResources(), obtainStyledAttributes.getResourceId(1, 0));
            secondDrawable = new GifDrawable(getResources(), obtainStyledAttributes.getResourceId(2, 0));
        } catch (Exception e) {
            YelpLog.remoteError(null, null, e);
        }
        // The TypedArray is only needed for the two ids, so it is recycled before inflating.
        obtainStyledAttributes.recycle();
        // Because attachToRoot is true, the returned view is this layout itself, and the lookups
        // below search its inflated children.
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.gif_view, this, true);
        firstView = (GifImageView) inflate.findViewById(R.id.gif_first_view);
        secondView = (GifImageView) inflate.findViewById(R.id.gif_second_view);
        firstView.setImageDrawable(firstDrawable);
        // Stopping right after attaching keeps both GIFs still until they are started elsewhere.
        firstDrawable.stop();
        secondView.setImageDrawable(secondDrawable);
        secondDrawable.stop();
        pendingItems = new ArrayList<>();
        new Handler();
        // Both drawables share one listener, so a single callback sees frame events from either
        // animation.
        firstDrawable.listeners.add(animationCallback);
        secondDrawable.listeners.add(animationCallback);
    }

    public static ArrayList getPendingItems(GifView gifView) {
        return gifView.pendingItems;
    }

    public static GifDrawable getFirstDrawable(GifView gifView) {
        return gifView.firstDrawable;
    }

    public static GifDrawable getSecondDrawable(GifView gifView) {
        return gifView.secondDrawable;
    }
}
