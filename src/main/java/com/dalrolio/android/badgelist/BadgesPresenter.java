package com.dalrolio.android.badgelist;

import com.dalrolio.android.mvp.BasePresenter;

/** Loads a user's badges for the grid. */
public interface BadgesPresenter extends BasePresenter {
}
