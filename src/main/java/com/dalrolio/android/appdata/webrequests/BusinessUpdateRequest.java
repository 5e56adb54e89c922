package com.dalrolio.android.appdata.webrequests;

import android.location.Address;
import android.text.TextUtils;
import android.util.Pair;

import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Collection;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessUpdateRequest extends BusinessChangeRequest {

	private static final String IS_CLOSED_PARAM = "is_closed";

	private final Address mBusinessAddress;
	private final YelpBusiness mBusiness;

	public BusinessUpdateRequest(HttpClient httpClient, ResultCallback<Pair<String, YelpBusiness>> callback, YelpBusiness business, boolean isClosed) {
		super("business/update", httpClient, callback);

		addPostParam("business_id", business.getId());

		// The closed flag is only sent, and recorded in mChangedFields, when it differs from the
		// business's current state.
		if (business.isClosed() != isClosed) {
			addPostParam(IS_CLOSED_PARAM, isClosed);
			mChangedFields.add(IS_CLOSED_PARAM);
		}

		mBusiness = business;
		mBusinessAddress = business.getAddress();
	}

	// Only allow changes to the address line parameter if the new value is different from the original one
	@Override
	protected void setAddressLine(int line, String value) {
		// Address lines here are 1-based while Address indexes from 0, so line 1 compares against
		// getAddressLine(0); a line past the last existing index always counts as changed.
		if (mBusinessAddress.getMaxAddressLineIndex() < line - 1 ||
				!TextUtils.equals(mBusinessAddress.getAddressLine(line - 1), value)) {
			super.setAddressLine(line, value);
		}
	}

	// Only allow changes to the categories parameter if not equal to the business's current categories
	@Override
	public void setCategories(Collection<Category> categories) {
		// Relies on the collection's equals, so the same categories in a different collection type
		// or order may still count as a change.
		if (!categories.equals(mBusiness.getCategories())) {
			super.setCategories(categories);
		}
	}

	// Only allow changes to the locality parameter if the new value is different from the original one
	@Override
	protected void setLocality(String value) {
		if (!TextUtils.equals(mBusiness.getLocality(), value)) {
			super.setLocality(value);
		}
	}

	// Only allow changes to the country parameter if the new value is different from the original one
	@Override
	protected void setCountry(String value) {
		if (!TextUtils.equals(mBusiness.getCountry(), value)) {
			super.setCountry(value);
		}
	}

	// Only allow changes to the longitude parameter if the new value is different from the original one
	@Override
	protected void setLongitude(double value) {
		// Exact double comparison, so any tiny difference in the coordinate is sent as a change.
		if (mBusiness.getLongitude() != value) {
			super.setLongitude(value);
		}
	}

	// Only allow changes to the latitude parameter if the new value is different from the original one
	@Override
	protected void setLatitude(double value) {
		if (mBusiness.getLatitude() != value) {
			super.setLatitude(value);
		}
	}

	// Only allow changes to the name parameter if the new value is different from the original one
	@Override
	public void setName(CharSequence value) {
		if (!TextUtils.equals(mBusiness.getName(), value)) {
			super.setName(value);
		}
	}

	// Only allow changes to the phone parameter if the new value is different from the original one
	@Override
	public void setPhone(CharSequence value) {
		// Compares against the localized phone, so the value being set must use that same format
		// to count as unchanged.
		if (!TextUtils.equals(mBusiness.getLocalizedPhone(), value)) {
			super.setPhone(value);
		}
	}

	// Only allow changes to the url parameter if the new value is different from the original one
	@Override
	public void setUrl(CharSequence value) {
		if (!TextUtils.equals(mBusiness.getUrl(), value)) {
			super.setUrl(value);
		}
	}

	// Only allow changes to the menuUrl parameter if the new value is different from the original one
	@Override
	public void setMenuUrl(CharSequence value) {
		if (!TextUtils.equals(mBusiness.getMenuUrl(), value)) {
			super.setMenuUrl(value);
		}
	}

	@Override
	public Pair<String, YelpBusiness> process(JSONObject obj) throws YelpException, JSONException {
		Pair<String, YelpBusiness> newData = super.process(obj);

		// When the response carries no business, the business this request was built from is
		// returned instead, so callers never get a null second.
		if (newData.second == null) {
			//noinspection unchecked
			newData = Pair.create(newData.first, mBusiness);
		}

		return newData;
	}
}
