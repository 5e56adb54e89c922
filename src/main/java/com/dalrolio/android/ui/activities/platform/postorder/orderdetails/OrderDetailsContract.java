package com.dalrolio.android.ui.activities.platform.postorder.orderdetails;

import com.dalrolio.android.bento.core.Component;

/**
 * The order details screen (a placed order's business and status) and its presenter.
 */
public interface OrderDetailsContract {

    interface View {
        void openBusinessPage(String businessId);

        void showErrorPanel(Throwable throwable);

        void hideErrorPanel();

        void addComponent(Component component);

        void clearAllComponent();
    }

    interface Presenter extends com.dalrolio.android.mvp.BasePresenter {
        /** Loads the order and shows it. */
        void start();

        /** Loads the order again after an error. */
        void retry();
    }
}
