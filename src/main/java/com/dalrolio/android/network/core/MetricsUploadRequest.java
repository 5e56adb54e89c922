package com.dalrolio.android.network.core;

import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.util.MultipartEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Posts a batch of analytics, already written as a JSON array, to the "analytics" endpoint: a
 * multipart body whose "data" part is the gzipped JSON, with the analytics of a cached batch that
 * was not sent before.
 */
public class MetricsUploadRequest extends ResultlessApiRequest {
    private static final byte[] DATA = "data".getBytes();
    private static final byte[] CONTENT_TYPE = "application/gzip".getBytes();

    private String mMetrics;

    public MetricsUploadRequest(HttpClient httpClient, String metrics, ResultlessCallback callback) {
        super("analytics", httpClient, callback);
        mMetrics = metrics;
    }

    /** Adds the analytics cached in the file (a JSON array) ahead of this batch's. */
    public void setCacheFile(File cacheFile) {
        if (cacheFile == null || !cacheFile.exists()) {
            return;
        }
        try {
            JSONArray all = new JSONArray(new String(Files.readAllBytes(cacheFile.toPath()), "UTF-8"));
            JSONArray batch = new JSONArray(mMetrics);
            for (int i = 0; i < batch.length(); i++) {
                all.put(batch.get(i));
            }
            mMetrics = all.toString();
        } catch (IOException | JSONException e) {
            // an unreadable cache is left out
        }
    }

    @Override
    protected HttpEntity getPostEntity() throws YelpException {
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try {
            GZIPOutputStream writer = new GZIPOutputStream(compressed);
            writer.write(mMetrics.getBytes("UTF-8"));
            writer.close();
        } catch (IOException e) {
            throw new YelpException(e, YelpException.ERROR_UNKNOWN);
        }
        byte[] data = compressed.toByteArray();
        List<MultipartEntity.InputStreamParam> parts = Collections.singletonList(
                new MultipartEntity.InputStreamParam(DATA, DATA, CONTENT_TYPE, new ByteArrayInputStream(data), data.length));
        return new MultipartEntity(Collections.emptyList(), parts, null);
    }
}
