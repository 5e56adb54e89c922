package com.dalrolio.android.moment;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.momentmodel.MomentViewModel;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * The moment screen as its presenter drives it: the loading state, the moment or the error, and
 * the moment's business opened.
 */
public interface MomentView {
    void openBusiness(YelpBusiness business);

    void showLoading();

    void hideLoading();

    void displayError(ErrorType error);

    void showMoment(MomentViewModel moment);
}
