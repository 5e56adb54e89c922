package com.dalrolio.android.orderhistory;

import com.dalrolio.android.bento.core.Component;

/**
 * The order history screen as its presenter fills it: the orders' components, the error panel and
 * the loading indicator.
 */
public interface OrderHistoryView {

    void clear();

    void addComponent(Component component);

    void showError(Throwable th);

    void hideError();

    void disableLoading();
}
