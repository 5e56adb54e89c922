package com.dalrolio.android.visits;

import com.dalrolio.android.model.network.v2.UnconfirmedVisit;

import java.util.Date;

/**
 * A visit of the unconfirmed visits list: the API's unconfirmed visit, with its id, its business
 * and when it was made.
 */
public class Visit extends UnconfirmedVisit {

    public String getId() {
        return mUnconfirmedVisitId;
    }

    /** The id of the business the visit was guessed at. */
    public String getBusinessId() {
        return mBusiness;
    }

    public String getBusinessName() {
        return mBusinessInfo == null ? null : mBusinessInfo.getName();
    }

    public Date getVisitTime() {
        return mVisitTime;
    }
}
