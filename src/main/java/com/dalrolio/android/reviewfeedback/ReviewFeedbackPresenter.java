package com.dalrolio.android.reviewfeedback;

import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.pagination.PaginationScrollListener;

/** The presenter of a review's voter list, which it loads a page at a time. */
public interface ReviewFeedbackPresenter extends BasePresenter, PaginationScrollListener.Paginator {
}
