package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.businesscomponents.EmbeddedBusinessesComponent;
import com.dalrolio.android.model.app.MoreInfoPageViewModel;

/**
 * The business "more info" page: the presenter loads the business and hands the view its sections.
 */
public interface MoreInfoPageContract {

    interface View {
        void showLoading();

        void showError();

        void onDataLoaded(MenuSectionComponent menuItem, InfoSectionComponent businessInfo,
                InfoSectionComponent prices, InfoSectionComponent benefits, BusinessSectionComponent business,
                BusinessSectionComponent owner, BusinessSectionComponent businessesOwned,
                EmbeddedBusinessesComponent embeddedBusinesses);
    }

    interface Presenter extends com.dalrolio.android.mvp.BasePresenter {
        void start();

        void retry();
    }

    /** Carries the page's view model in the intent that opens it. */
    final class IntentHelper {
        private static final String EXTRA_VIEW_MODEL = "more_info_view_model";

        private IntentHelper() {
        }

        public static Intent createIntent(Context context, MoreInfoPageViewModel viewModel) {
            return new Intent(context, ActivityNewMoreInfoPage.class).putExtra(EXTRA_VIEW_MODEL, viewModel);
        }

        public static MoreInfoPageViewModel getViewModel(Intent intent) {
            return intent.getParcelableExtra(EXTRA_VIEW_MODEL);
        }
    }
}
