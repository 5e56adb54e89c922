package com.dalrolio.android.appdata.webrequests;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.networking.HttpVerb;
import com.dalrolio.android.utils.ApiResultCode;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to the app's API: sent in the background to the API root the application settings
 * give, with the signed-in user's session, its JSON answer parsed by {@link #process(JSONObject)},
 * the result or the error handed to the callback on the main thread. It keeps to the org.apache.http
 * calls that Android's own copy of the library also has, since that copy is the one loaded on a device.
 */
public abstract class ApiRequest<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public enum RequestType {
        GET,
        POST
    }

    public interface RequestCallback {
        void onError(ApiRequest<?, ?, ?> request, YelpException e);
    }

    public interface Callback<Result> extends RequestCallback {
        void onSuccess(ApiRequest<?, ?, ?> request, Result result);
    }

    public interface ApiRequestListener<Result> extends Callback<Result> {
    }

    /** The parameter the session of the signed-in user is sent as. */
    public static final String SESSION_TOKEN = "session_token";

    private final RequestType mRequestType;
    private final String mUriPath;
    private HttpClient mHttpClient;
    private final List<NameValuePair> mUrlParams = new ArrayList<>();
    private final List<NameValuePair> mPostParams = new ArrayList<>();
    private RequestCallback mCallback;
    private boolean mSecure;
    private YelpException mError;

    public ApiRequest(RequestType requestType, String uriPath, HttpClient httpClient, RequestCallback callback) {
        mRequestType = requestType;
        mUriPath = uriPath;
        mHttpClient = httpClient;
        mCallback = callback;
    }

    public ApiRequest(HttpVerb verb, String uriPath, RequestCallback callback) {
        this(RequestType.valueOf(verb.name()), uriPath, AppData.instance().getHttpClient(), callback);
    }

    /** The client the request goes out through. */
    public void setHttpClient(HttpClient httpClient) {
        mHttpClient = httpClient;
    }

    /** Parses the API's answer into the request's result. */
    public abstract Result process(JSONObject object) throws YelpException, JSONException;

    public void addUrlParam(String name, Object value) {
        mUrlParams.add(new BasicNameValuePair(name, String.valueOf(value)));
    }

    public void addPostParam(String name, Object value) {
        mPostParams.add(new BasicNameValuePair(name, String.valueOf(value)));
    }

    /** A parameter where the request type puts it: in the body of a POST, in the URL of a GET. */
    public void addParam(String name, Object value) {
        if (mRequestType == RequestType.POST) {
            addPostParam(name, value);
        } else {
            addUrlParam(name, value);
        }
    }

    /** The parameters of a POST body as they stand now (a copy). */
    protected List<NameValuePair> getPostParameters() {
        return new ArrayList<>(mPostParams);
    }

    public void setSecure(boolean secure) {
        mSecure = secure;
    }

    @SuppressWarnings("unchecked")
    public <T extends RequestCallback> T getCallback() {
        return (T) mCallback;
    }

    public void setCallback(RequestCallback callback) {
        mCallback = callback;
    }

    /** Whether the request was started and its answer has not been handed over yet. */
    public boolean isFetching() {
        return getStatus() != Status.FINISHED && getStatus() != Status.PENDING && !isCancelled();
    }

    /** Whether the request has run and handed over its answer. */
    public boolean isCompleted() {
        return getStatus() == Status.FINISHED;
    }

    /** The body of a POST: its parameters, form-encoded. */
    protected HttpEntity getPostEntity() throws YelpException {
        try {
            return new UrlEncodedFormEntity(mPostParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new YelpException(e, YelpException.ERROR_UNKNOWN);
        }
    }

    /**
     * Called for an answer that holds an "error" object; throws the API's error for its code. An
     * override that returns lets the answer be processed as a result.
     */
    protected void processErrorMessage(JSONObject root, JSONObject error) throws ApiException {
        Object code = error.opt("code");
        if (code instanceof String) {
            throw ApiException.getExceptionForCode((String) code, error);
        }
        throw ApiException.getExceptionForCode(error.optInt("code", ApiResultCode.UNKNOWN.getIntCode()), error);
    }

    /** The session of the signed-in user, or null when no user is signed in. */
    public static String getSignedInSession() {
        LoginManager login = AppData.instance().getLoginManager();
        String session = login.isLoggedIn() ? login.getSessionToken() : null;
        return TextUtils.isEmpty(session) ? null : session;
    }

    private static boolean namesSession(List<NameValuePair> params) {
        for (NameValuePair param : params) {
            if (SESSION_TOKEN.equals(param.getName())) {
                return true;
            }
        }
        return false;
    }

    private HttpUriRequest buildHttpRequest() throws YelpException {
        String session = getSignedInSession();
        // a request that names a session itself (a log-out names the one it ends) sends only that one
        boolean sendsSession = session != null && !namesSession(mUrlParams) && !namesSession(mPostParams);
        if (sendsSession) {
            addParam(SESSION_TOKEN, session);
        }
        HttpEntity entity = mRequestType == RequestType.POST ? getPostEntity() : null;
        // a body of its own (JSON, multipart) may leave the form parameters out: the URL carries the session
        if (sendsSession && entity != null && !(entity instanceof UrlEncodedFormEntity)) {
            addUrlParam(SESSION_TOKEN, session);
        }
        String root = AppData.instance().settings().getApiRoot(mSecure);
        String url = (root.endsWith("/") ? root : root + "/") + (mUriPath.startsWith("/") ? mUriPath.substring(1) : mUriPath);
        if (!mUrlParams.isEmpty()) {
            url += "?" + URLEncodedUtils.format(mUrlParams, "UTF-8");
        }
        if (mRequestType == RequestType.POST) {
            HttpPost post = new HttpPost(url);
            post.setEntity(entity);
            return post;
        }
        return new HttpGet(url);
    }

    @Override
    protected Result doInBackground(Params... params) {
        try {
            HttpResponse response = mHttpClient.execute(buildHttpRequest());
            int status = response.getStatusLine().getStatusCode();
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            int statusError = status == 404 ? YelpException.ERROR_SERVER_RESOURCE_NOT_FOUND
                    : status == 503 ? YelpException.ERROR_SERVER_MAINTENANCE : YelpException.ERROR_SERVER_RESPONSE;
            JSONObject root;
            try {
                root = new JSONObject(body);
            } catch (JSONException e) {
                throw new YelpException(e, statusError);
            }
            JSONObject error = root.optJSONObject("error");
            if (error != null) {
                processErrorMessage(root, error);
            } else if (status >= 400) {
                throw new YelpException(statusError);
            }
            return process(root);
        } catch (YelpException e) {
            mError = e;
        } catch (JSONException e) {
            mError = new YelpException(e, YelpException.ERROR_SERVER_RESPONSE);
        } catch (IOException e) {
            mError = new YelpException(e, YelpException.ERROR_CANNOT_CONNECT_TO_HOST);
        }
        return null;
    }

    /**
     * Runs the request on the calling thread (never the main thread) and returns its result, or
     * throws its error; no callback is called.
     */
    public Result executeSync() throws YelpException {
        mError = null;
        Result result = doInBackground();
        if (mError != null) {
            throw mError;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (mError != null) {
            onError(mError);
        } else {
            onSuccess(result);
        }
    }

    protected void onSuccess(Result result) {
        if (mCallback instanceof Callback) {
            this.<Callback<Result>>getCallback().onSuccess(this, result);
        }
    }

    protected void onError(YelpException error) {
        if (mCallback != null) {
            mCallback.onError(this, error);
        }
    }
}
