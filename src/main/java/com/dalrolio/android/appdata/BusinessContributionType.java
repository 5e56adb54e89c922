package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.ui.activities.checkin.CheckInIntents;
import com.dalrolio.android.contribution.Contribution;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.R;

public enum BusinessContributionType implements ContributionType {
    CHECK_IN(R.string.checkIn) {
        @Override
        public Intent getAddIntent(Context contenxt, YelpBusiness business) {
            return CheckInIntents.instance().createAddCheckInIntent(contenxt, business);
        }
    },
    BUSINESS_PHOTO(R.string.businessPhoto),
    BUSINESS_VIDEO(R.string.businessVideo),
    TIP(R.string.tip),
    REVIEW(R.string.review) {
        @Override
        public Intent getAddIntent(Context contenxt, YelpBusiness business) {
            return AppData.instance().getIntentFetcher().getUiIntents().getReviewIntents()
                    .createAddReviewIntent(contenxt, business, ReviewSource.SearchAddReviewBusiness);
        }
    };

    public static final String EXTRA_TYPE = "extra.type";
    private static final String EXTRA_CONTRIBUTION_PREFIX = "extra.contribution.";

    private final int mTitleRes;
    // Extra key for this type's contribution id; it includes the enum name, so each type has its own key.
    private final String mParcelKey;

    BusinessContributionType(final int titleRes) {
        mTitleRes = titleRes;
        mParcelKey = EXTRA_CONTRIBUTION_PREFIX + name();
    }

    // Returns an intent that starts adding a new contribution of this type.
    public Intent getAddIntent(Context context, YelpBusiness business) {
        return BusinessIntentFactory.instance().createAddContributionIntent(context, business.getId(), this);
    }

    // Stores the contribution and writes this type and the contribution's id to the intent.
    public final void writeToIntent(Intent intent, final Contribution contribution) {
        // The contribution is cached before its id goes into the intent, so a reader that calls
        // getContribution finds it by that id.
        AppData.instance().contributionCache.get().put(contribution);
        // The type is stored by ordinal, so reordering or inserting constants changes which type
        // an existing intent decodes to.
        intent.putExtra(EXTRA_TYPE, ordinal());
        intent.putExtra(mParcelKey, contribution.getContent().getId());
    }

    // Loads the contribution whose id was written to the intent.
    public rx.Observable<Contribution> getContribution(final Intent intent) {
        return AppData.instance().repository.getContribution(intent.getStringExtra(mParcelKey));
    }

    /**
     * This returns the same extra that writeToIntent filled with the contribution id, read under
     * this type's key.
     */
    public String getContentSolicitationType(final Intent intent) {
        return intent.getStringExtra(mParcelKey);
    }

    // Call this to retrieve the enum to start with
    public static BusinessContributionType getType(final Intent intent) {
        // Gives -1 when the extra is missing, and the range check then yields null, as it does for
        // any out-of-range ordinal.
        int ordinal = intent.getIntExtra(EXTRA_TYPE, -1);
        return (ordinal >= 0 && ordinal < values().length) ? values()[ordinal] : null;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    /**
     * True only for BUSINESS_PHOTO and BUSINESS_VIDEO.
     */
    public boolean isMedia() {
        return this.equals(BUSINESS_PHOTO) || this.equals(BUSINESS_VIDEO);
    }
}
