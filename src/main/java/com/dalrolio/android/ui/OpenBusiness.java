/*
 * Monocle button that, when its callback runs, opens the business details activity for the stored
 * business, passing false as the second argument.
 */
package com.dalrolio.android.ui;

import com.dalrolio.android.serializable.YelpBusiness;

class OpenBusiness implements ActivityMonocle.MonocleButton {

	private final YelpBusiness mBusiness;
	private final ActivityMonocle mContext;

	public OpenBusiness(ActivityMonocle context, YelpBusiness business) {
		mBusiness = business;
		mContext = context;
	}

	@Override
	public void callback() {
		mContext.goToBusinessDetailsActivity(mBusiness, false);
	}

}
