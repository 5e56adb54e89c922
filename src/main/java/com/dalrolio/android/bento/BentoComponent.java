package com.dalrolio.android.bento;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentGroup;

/** A page's components, shown one after the other: a screen adds, checks and clears them. */
public class BentoComponent extends ComponentGroup {

    public void add(Component component) {
        addComponent(component);
    }

    public boolean contains(Component component) {
        return containsComponent(component);
    }

    public void clear() {
        clearComponents();
    }
}
