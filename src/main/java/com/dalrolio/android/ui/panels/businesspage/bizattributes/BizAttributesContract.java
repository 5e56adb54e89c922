package com.dalrolio.android.ui.panels.businesspage.bizattributes;

import com.dalrolio.android.model.bizpage.app.AttributeItem;
import com.dalrolio.android.model.network.AttributeGroup;
import com.dalrolio.android.model.network.AttributeOption;

/** The panel shown after a check-in: questions about the business, then its reviews. */
public interface BizAttributesContract {

    interface BizAttributesView {
        void close(boolean animate);

        void showOptions(AttributeGroup attribute, boolean animate);

        void showEmpty(String suffix, boolean animate);

        void setAlertText(String text);

        void setAlertSubtext(String text);

        void setAlertStyle(int styleRes);

        void showReview(String suffix, boolean animate, AttributeItem item, boolean shouldShare);

        void showNotice(String suffix, boolean animate, String checkinName, boolean viewOnly);

        void showRating(String suffix, boolean animate, int rating);
    }

    interface BizAttributesPresenter extends com.dalrolio.android.mvp.BasePresenter {
        void start();

        void stop();

        void onCloseClicked();

        void onAlertClicked();

        void onOptionSelected(AttributeOption option);

        void onEmptyClicked();

        void onItemClicked(AttributeItem item);

        void onReviewClicked();

        void onNoticeClicked();

        void onRatingClicked();
    }
}
