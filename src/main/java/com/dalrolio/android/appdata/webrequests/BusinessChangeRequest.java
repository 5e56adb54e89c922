package com.dalrolio.android.appdata.webrequests;

import android.location.Address;
import android.util.Pair;

import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A change to a business's details (its name, address, position, phone, web site, menu and
 * categories), POSTed to the given path. Each setter adds its parameter and names the field in
 * {@link #mChangedFields}; the answer is the API's message and the business as it now stands.
 */
public class BusinessChangeRequest extends ResultApiRequest<Pair<String, YelpBusiness>> {

    /** The fields this request changes, by parameter name. */
    protected final List<String> mChangedFields = new ArrayList<String>();

    public BusinessChangeRequest(String path, HttpClient httpClient, ResultCallback<Pair<String, YelpBusiness>> callback) {
        super(RequestType.POST, path, httpClient, callback);
        setSecure(true);
    }

    private void change(String name, Object value) {
        addPostParam(name, value);
        mChangedFields.add(name);
    }

    /** The fields this request changes. */
    public List<String> getChangedFields() {
        return mChangedFields;
    }

    /**
     * The address's street lines (its last line is the locality, as the address screen gives it),
     * locality, country and position; with geocode the API places the business from the address itself.
     */
    public void setAddress(Address address, boolean geocode) {
        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
            setAddressLine(i + 1, address.getAddressLine(i));
        }
        setLocality(address.getLocality());
        setCountry(address.getCountryCode());
        if (geocode) {
            addPostParam("geocode", true);
        } else if (address.hasLatitude() && address.hasLongitude()) {
            setLatitude(address.getLatitude());
            setLongitude(address.getLongitude());
        }
    }

    /** Line 1 and up of the street address. */
    protected void setAddressLine(int line, String value) {
        change("address" + line, value == null ? "" : value);
    }

    protected void setLocality(String value) {
        change("city", value == null ? "" : value);
    }

    protected void setCountry(String value) {
        change("country", value == null ? "" : value);
    }

    protected void setLatitude(double value) {
        change("latitude", value);
    }

    protected void setLongitude(double value) {
        change("longitude", value);
    }

    public void setName(CharSequence value) {
        change("name", value == null ? "" : value);
    }

    public void setPhone(CharSequence value) {
        change("phone", value == null ? "" : value);
    }

    public void setUrl(CharSequence value) {
        change("url", value == null ? "" : value);
    }

    public void setMenuUrl(CharSequence value) {
        change("menu_url", value == null ? "" : value);
    }

    /** The categories by their filter names, comma separated. */
    public void setCategories(Collection<Category> categories) {
        StringBuilder filters = new StringBuilder();
        for (Category category : categories) {
            filters.append(filters.length() == 0 ? "" : ",").append(category.getCategoryFilter());
        }
        change("categories", filters);
    }

    /** The API's message (null when it gives none) and the business it sent back, if any. */
    @Override
    public Pair<String, YelpBusiness> process(JSONObject obj) throws YelpException, JSONException {
        String message = obj.isNull("message") ? null : obj.optString("message");
        YelpBusiness business = obj.isNull("business") ? null : YelpBusiness.CREATOR.parse(obj.getJSONObject("business"));
        return Pair.create(message, business);
    }
}
