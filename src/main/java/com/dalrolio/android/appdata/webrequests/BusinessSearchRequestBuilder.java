package com.dalrolio.android.appdata.webrequests;

/** Makes a {@link BusinessSearchRequest} for the term set. */
public class BusinessSearchRequestBuilder {

    private String mTerm;

    public BusinessSearchRequestBuilder setTerm(String term) {
        mTerm = term;
        return this;
    }

    public BusinessSearchRequest build() {
        return new BusinessSearchRequest(mTerm);
    }
}
