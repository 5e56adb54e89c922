package com.dalrolio.android.componenthost;

import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;

/**
 * A screen built of components: its presenter adds them one after the other and finds the view
 * holder that shows one.
 */
public interface ComponentHost {

    void addItem(HeaderComponent headerComponent);

    /** The view holder showing the component's first item; null while it is not on the screen. */
    ComponentViewHolder getViewHolder(HeaderComponent headerComponent);
}
