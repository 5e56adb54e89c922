/*
 * Adds a new business through the "business/add" endpoint, reusing the field setters of the parent
 * change request. The constructor sets the name and address right away. Fields set later go
 * through overrides that pass a value on to the parent only when it is not empty, so a blank
 * phone, URL, menu URL, locality, country or category set never reaches the parent's setter.
 */
package com.dalrolio.android.appdata.webrequests;

import android.location.Address;
import android.text.TextUtils;
import android.util.Pair;

import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Collection;

import org.apache.http.client.HttpClient;

/**
 * Subclass of the business changed request, but used for initially adding the business to the platform.
 *
 */
public class BusinessAddRequest extends BusinessChangeRequest {

    public BusinessAddRequest(HttpClient httpClient, ResultCallback<Pair<String, YelpBusiness>> callback,
            CharSequence name, Address address, boolean geocode) {
        super("business/add", httpClient, callback);
        setName(name);
        setAddress(address, geocode);
    }

    @Override
    protected void setLocality(String locality) {
        // TextUtils.isEmpty treats null and "" the same, so both are dropped.
        if (!TextUtils.isEmpty(locality)) {
            super.setLocality(locality);
        }
    }

    @Override
    protected void setCountry(String country) {
        if (!TextUtils.isEmpty(country)) {
            super.setCountry(country);
        }
    }

    @Override
    public void setPhone(CharSequence phone) {
        if (!TextUtils.isEmpty(phone)) {
            super.setPhone(phone);
        }
    }

    @Override
    public void setUrl(CharSequence url) {
        if (!TextUtils.isEmpty(url)) {
            super.setUrl(url);
        }
    }

    @Override
    public void setMenuUrl(CharSequence menuUrl) {
        if (!TextUtils.isEmpty(menuUrl)) {
            super.setMenuUrl(menuUrl);
        }
    }

    @Override
    public void setCategories(Collection<Category> categories) {
        // An empty collection leaves the parent's categories as they were.
        if (!categories.isEmpty()) {
            super.setCategories(categories);
        }
    }

}
