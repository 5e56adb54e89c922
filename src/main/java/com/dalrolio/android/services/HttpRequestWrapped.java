package com.dalrolio.android.services;

import com.dalrolio.android.appdata.AppData;

import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.debug.Debug;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/** The HTTP client the API requests share: the application's own. */
public final class HttpRequestWrapped {
    private HttpRequestWrapped() {
    }

    public static HttpClient getSharedHttpClient() {
        return AppData.instance().getHttpClient();
    }

    /** A client of its own, for requests that set their own timeouts. */
    public static DefaultHttpClient createNewHttpClient(Debug debug, DeviceInfo deviceInfo) {
        return new DefaultHttpClient(createHttpParams(deviceInfo.getUserAgentString()));
    }

    /** Client settings naming the given user agent. */
    public static HttpParams createHttpParams(String userAgent) {
        HttpParams params = new BasicHttpParams();
        if (userAgent != null) {
            HttpProtocolParams.setUserAgent(params, userAgent);
        }
        return params;
    }
}
