package com.dalrolio.android.debug;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.File;

/**
 * A client that sends nothing: after sleepDelayMillis it answers every request with the given
 * status and the mock file's contents.
 */
public class MockHttpClient extends CloseableHttpClient {
    public int sleepDelayMillis;
    private final String mFilePath;
    private final int mStatusCode;

    public MockHttpClient(String filePath, int statusCode) {
        mFilePath = filePath;
        mStatusCode = statusCode;
    }

    @Override
    protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context) {
        if (sleepDelayMillis > 0) {
            try {
                Thread.sleep(sleepDelayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        MockResponse response = new MockResponse(mStatusCode);
        response.setEntity(new FileEntity(new File(mFilePath), ContentType.APPLICATION_JSON));
        return response;
    }

    @Override
    public void close() {
    }

    @Override
    @SuppressWarnings("deprecation")
    public HttpParams getParams() {
        return new BasicHttpParams();
    }

    @Override
    @SuppressWarnings("deprecation")
    public ClientConnectionManager getConnectionManager() {
        return null;
    }

    private static class MockResponse extends BasicHttpResponse implements CloseableHttpResponse {
        MockResponse(int statusCode) {
            super(HttpVersion.HTTP_1_1, statusCode, null);
        }

        @Override
        public void close() {
        }
    }
}
