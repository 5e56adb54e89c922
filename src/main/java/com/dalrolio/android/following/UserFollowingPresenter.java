package com.dalrolio.android.following;

import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.pagination.PaginationScrollListener;

/** Loads the users a user follows, a page at a time. */
public interface UserFollowingPresenter extends BasePresenter, PaginationScrollListener.Paginator {
}
