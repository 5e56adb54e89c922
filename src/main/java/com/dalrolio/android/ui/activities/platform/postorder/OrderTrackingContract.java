package com.dalrolio.android.ui.activities.platform.postorder;

import com.dalrolio.android.bento.core.Component;

/**
 * The order tracking screen (a placed order's status, refreshed on a pull) and its presenter.
 */
public interface OrderTrackingContract {

    interface View {
        void disableLoading();

        void showErrorPanel(Throwable throwable);

        void hideErrorPanel();

        void addComponent(Component component);

        void clearAllComponent();

        void removeComponent(Component component);

        boolean isOrderTrackingPushNotificationEnabled();

        void openSettingsForPushNotifications();
    }

    interface Presenter extends com.dalrolio.android.mvp.BasePresenter {
        /** Loads the order and shows its status. */
        void onCreate();

        /** Loads the order again on a pull to refresh. */
        void refresh();

        /** Loads the order again after an error. */
        void retry();
    }
}
