package com.dalrolio.android.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;

/**
 * Builds the app's compound views from the YelpView style attributes: the layout a view group
 * inflates for its children (yelpLayout) and the background.
 */
public final class YelpViewMaker {

    private YelpViewMaker() {
    }

    /**
     * Inflates the children of the group: for each YelpView attribute index in the map, the layout
     * the attribute names, or the map's layout when the attributes name none.
     */
    public static void initViewGroup(ViewGroup group, Context context, AttributeSet attrs, int defStyle,
            SparseIntArray layouts) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YelpView, defStyle, 0);
        for (int i = 0; i < layouts.size(); i++) {
            int layout = a.getResourceId(layouts.keyAt(i), layouts.valueAt(i));
            if (layout != 0) {
                LayoutInflater.from(context).inflate(layout, group, true);
            }
        }
        a.recycle();
        initView(group, context, attrs, defStyle);
    }

    /** Gives the view the background its YelpView attributes name, if any. */
    public static void initView(View view, Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YelpView, defStyle, 0);
        Drawable background = a.getDrawable(R.styleable.YelpView_yelpBackground);
        if (background != null) {
            view.setBackgroundDrawable(background);
        }
        a.recycle();
    }
}
