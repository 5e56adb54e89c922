package com.dalrolio.android.services;

import com.dalrolio.android.appdata.AppData;

import org.apache.http.client.HttpClient;

/** The HTTP client the API requests share: the application's own. */
public final class HttpRequestWrapped {
    private HttpRequestWrapped() {
    }

    public static HttpClient getSharedHttpClient() {
        return AppData.instance().getHttpClient();
    }
}
