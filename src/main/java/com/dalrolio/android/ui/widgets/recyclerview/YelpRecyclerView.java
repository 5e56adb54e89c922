package com.dalrolio.android.ui.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView, as layouts name it.
 */
public class YelpRecyclerView extends RecyclerView {

    public YelpRecyclerView(Context context) {
        super(context);
    }

    public YelpRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YelpRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
