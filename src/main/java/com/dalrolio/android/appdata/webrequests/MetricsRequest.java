/*
 * Builds the POST body for the "analytics" endpoint. The metrics given to the constructor and any
 * JSON array read from an optional cached file are turned into one JSON string, gzipped, and
 * wrapped as a multipart part named "data". setCachedMetricsFile must be called before the body is
 * built for the cached entries to be included. The server response is not parsed, and success is
 * reported by handing this request back to its Callback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.util.MultipartEntity;
import com.dalrolio.android.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetricsRequest extends ApiRequest<Void, Void, Void> {
    /**
     * DATA serves as both the part name and the file name of the gzipped part.
     */
    private static final byte[] DATA = EncodingUtils.getAsciiBytes("data");
    private static final byte[] CONTENT_TYPE = EncodingUtils.getAsciiBytes("application/gzip");
    File mCachedMetricsFile;
    List<BaseAnalytic> mMetrics;

    public MetricsRequest(List<BaseAnalytic> metrics, HttpClient client, Callback callback) {
        super(RequestType.POST, "analytics", client, callback);
        this.mMetrics = metrics;
    }

    protected HttpEntity getPostEntity() {
        boolean debugMode = BaseYelpApplication.instance().getDebug().isDebugEnabled();
        JSONArray unparsedMetrics = null;
        // A missing file, or one that cannot be read or parsed as a JSON array, leaves
        // unparsedMetrics null, and that null is passed on.
        if (this.mCachedMetricsFile != null && this.mCachedMetricsFile.exists()) {
            try {
                unparsedMetrics = new JSONArray(StringUtils.readFile(this.mCachedMetricsFile));
            } catch (IOException | JSONException e) {
            }
        }
        String postString = MetricsManager.metricsToJsonString(this.mMetrics, debugMode, unparsedMetrics);
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try {
            GZIPOutputStream writer = new GZIPOutputStream(compressed);
            writer.write(postString.getBytes());
            // Closing the gzip stream writes its trailer into compressed, so it must happen before
            // toByteArray below or the bytes would be an incomplete archive.
            writer.close();
        } catch (IOException e2) {
        }
        byte[] data = compressed.toByteArray();
        LinkedList<MultipartEntity.InputStreamParam> postParams = new LinkedList<>();
        // The length given is the compressed size, not the length of the JSON string.
        postParams.add(new MultipartEntity.InputStreamParam(DATA, DATA, CONTENT_TYPE, new ByteArrayInputStream(data), data.length));
        if (debugMode) {
            // In debug mode the uncompressed JSON is sent as well, ahead of the gzipped data
            byte[] gibberish = "debug_data".getBytes();
            byte[] contentType = "application/json".getBytes();
            byte[] debugBytes = postString.getBytes();
            InputStream is = new ByteArrayInputStream(debugBytes);
            postParams.addFirst(new MultipartEntity.InputStreamParam(gibberish, gibberish, contentType, is, debugBytes.length));
        }
        return new MultipartEntity(Collections.emptyList(), postParams, null);
    }

    /**
     * Passes this request itself to the callback, so the caller can tell which send finished and
     * read its mCachedMetricsFile.
     */
    protected void onSuccess(Void payload) {
        ((Callback) getCallback()).onSuccess(this);
    }

    /**
     * Yields null for any response, so no payload from the server is used.
     */
    public Void process(JSONObject obj) throws YelpException, JSONException {
        return null;
    }

    public void setCachedMetricsFile(File cachedMetricsFile) {
        this.mCachedMetricsFile = cachedMetricsFile;
    }

    public boolean sendMetricsForRequest() {
        return false;
    }

    public interface Callback extends ApiRequest.RequestCallback {
        void onSuccess(MetricsRequest request);
    }
}
