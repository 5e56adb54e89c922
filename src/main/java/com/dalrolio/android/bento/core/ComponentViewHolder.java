package com.dalrolio.android.bento.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one item of a {@link Component}: createView inflates the item view once, bind fills it
 * with the presenter and the data of the item it shows now (holders are reused for other items).
 * Subclasses have a constructor without arguments; the adapter creates them from their class.
 */
public abstract class ComponentViewHolder<P, T> {

    public abstract View createView(ViewGroup parent);

    public abstract void bind(P presenter, T data);
}
