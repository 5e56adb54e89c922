/*
 * Points an API request at a mock response file on external storage by replacing its HTTP client
 * with a MockHttpClient.
 */
package com.dalrolio.android.debug;

import android.os.Environment;

import com.dalrolio.android.appdata.webrequests.ApiRequest;

import java.io.File;

/**
 * Helpful utility methods.
 */
public class DebugUtils {

    public static void setMockResponse(ApiRequest<?, ?, ?> req, String mockFileName, int sleepMillis) {
        // The path is resolved before the request is touched, and the file's existence is not
        // checked here.
        MockHttpClient mockClient = new MockHttpClient(getMockFile(mockFileName).getAbsolutePath(), 200);
        mockClient.sleepDelayMillis = sleepMillis;
        req.setHttpClient(mockClient);
    }

    public static File getMockFile(String filename) {
        // Mock files live in one fixed folder, e.g. "search.json" resolves to
        // yelp-mocks/search.json under external storage.
        final File directory = new File(Environment.getExternalStorageDirectory(), "yelp-mocks");
        return new File(directory, filename);
    }
}
