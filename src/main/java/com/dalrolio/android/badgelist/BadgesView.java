package com.dalrolio.android.badgelist;

import com.dalrolio.android.errors.ErrorInfo;
import com.dalrolio.android.serializable.Badge;

import java.util.List;

/** A user's badge grid. */
public interface BadgesView {
    void showBadges(List<Badge> badges);

    void showError(ErrorInfo error);

    void showLoading();

    void hideLoading();

    void openBadgeDetail(String badgeId);
}
