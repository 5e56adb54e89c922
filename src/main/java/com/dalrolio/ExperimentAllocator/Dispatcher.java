package com.dalrolio.ExperimentAllocator;

import com.sun.jna.Pointer;

import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Sends libbunsen's HTTP requests (experiment config downloads, event uploads) with OkHttp.
 * Headers travel to and from libbunsen as a JSON object of name to value.
 */
public class Dispatcher implements BunsenDispatcher {
    private final OkHttpClient client;
    private final BunsenInterfacer interfacer;

    public Dispatcher(OkHttpClient client, BunsenInterfacer interfacer) {
        this.client = client;
        this.interfacer = interfacer;
    }

    @Override
    public int dispatch(Pointer request, Pointer response) {
        try {
            String method = interfacer.getRequestMethod(request);
            Request.Builder builder = new Request.Builder().url(interfacer.getRequestUrl(request));
            String headers = interfacer.getRequestHeaders(request);
            if (headers != null && !headers.isEmpty()) {
                JSONObject headerJson = new JSONObject(headers);
                for (Iterator<String> names = headerJson.keys(); names.hasNext(); ) {
                    String name = names.next();
                    builder.addHeader(name, headerJson.getString(name));
                }
            }
            RequestBody body = null;
            if (!"GET".equalsIgnoreCase(method) && !"HEAD".equalsIgnoreCase(method)) {
                body = RequestBody.create(interfacer.getRequestBody(request), (MediaType) null);
            }
            builder.method(method.toUpperCase(java.util.Locale.US), body);
            try (Response httpResponse = client.newCall(builder.build()).execute()) {
                interfacer.setResponseStatus(response, httpResponse.code());
                JSONObject responseHeaders = new JSONObject();
                for (String name : httpResponse.headers().names()) {
                    responseHeaders.put(name, httpResponse.header(name));
                }
                interfacer.setResponseHeaders(response, responseHeaders.toString());
                ResponseBody responseBody = httpResponse.body();
                interfacer.setResponseBody(response, responseBody == null ? "" : responseBody.string());
            }
            interfacer.finalizeResponse(response, null);
            return DISPATCH_REQUEST_SUCCESS;
        } catch (Exception e) {
            interfacer.finalizeResponse(response, e);
            return DISPATCH_REQUEST_ERROR;
        }
    }
}
