package com.dalrolio.android.ui.activities.populardishes;

import com.dalrolio.android.bento.core.Component;

/** What the popular dishes screen's parts show. */
public interface PopularDishesContract {

    /** One dish's page: a list the tab presenter adds its components to. */
    interface TabView {
        void addComponent(Component component);
    }
}
