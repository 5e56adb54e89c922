package com.dalrolio.android.appdata.webrequests;

/** Told the answer of a business search, or why it failed. */
public interface SearchRequestCallback<Response> extends ApiRequest.Callback<Response> {
}
