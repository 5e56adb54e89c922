package com.dalrolio.android.userpreferences;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The presenter of the preferences page.
 */
public interface UserPreferencesPresenter extends BasePresenter {
}
