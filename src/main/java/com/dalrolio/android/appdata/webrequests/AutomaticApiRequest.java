package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quick API request class.  AutomaticApiRequest allows a request to be loaded from the server
 * and parsed in one step.
 * <p>
 * <b>Example usage:</b>
 * <pre>{@code
 * AutomaticApiRequest<Photo> request = new AutomaticApiRequest<>(
 *         "photos/get",
 *         new HashMap<String, String>(),
 *         new ResultApiRequest.ResultCallback<Photo>() { ... },
 *         Photo.CREATOR
 * );
 *
 * //alternate example with a list
 * AutomaticApiRequest<List<Photo>> request = new AutomaticApiRequest<>(
 *         "photos/search",
 *         new HashMap<String, String>(),
 *         new ResultApiRequest.ResultCallback<List<Photo>>() { ... },
 *         new AutomaticApiRequest.ListParser<Photo>("photos", Photo.CREATOR)
 * );
 * }</pre>
 * </p>
 *
 * @param <Result> Type of object returned by the request
 */
public class AutomaticApiRequest<Result> extends ResultApiRequest<Result> {

    /**
     * Set once in the constructor; all parsing is delegated to it, so the result type depends
     * entirely on the parser given.
     */
    private JsonParser<Result> mParser;

    /**
     * Creates a new AutomaticApiRequest object for the given endpoint, with the given URL parameters, that
     * will be parsed using the given parser, with a given callback to be notified of the request's results.
     *
     * @param resource Name of the endpoint to make the request to
     * @param params URL parameters to add to the endpoint
     * @param callback Callback used to notify of the request's results
     * @param parser Parser to be used to parse the JSON response
     */
    public AutomaticApiRequest(String resource, Map<String, String> params,
            ResultCallback<Result> callback, JsonParser<Result> parser) {
        // Requests built through this constructor always use GET.
        this(RequestType.GET, resource, params, callback, parser);
    }

    /**
     * Creates a new AutomaticApiRequest object for the given endpoint, with the given URL parameters, that
     * will be parsed using the given parser, with a given callback to be notified of the request's results.
     *
     * @param type Request type.  Use GET unless otherwise dictated by the endpoint being used.
     * @param resource Name of the endpoint to make the request to
     * @param params URL parameters to add to the endpoint
     * @param callback Callback used to notify of the request's results
     * @param parser Parser to be used to parse the JSON response
     */
    public AutomaticApiRequest(RequestType type, String resource, Map<String, String> params,
            ResultCallback<Result> callback, JsonParser<Result> parser) {
        // The HTTP client is always taken from the shared AppData instance rather than passed in.
        super(type, resource, AppData.instance().getHttpClient(), callback);
        mParser = parser;
        // Each entry becomes a URL parameter; the map is read only here, so later changes to it do
        // not affect the request. An empty map adds no parameters, and a null map throws
        // NullPointerException.
        for (Map.Entry<String, String> e : params.entrySet()) {
            addUrlParam(e.getKey(), e.getValue());
        }
    }

    @Override
    public Result process(JSONObject response) throws YelpException, JSONException {
        // Any JSONException from the parser propagates to the caller unchanged.
        return mParser.parse(response);
    }

    /**
     * Special parser used when the response JSON includes a list nested within the top-level JSON.  Only
     * the list will be parsed; the rest of the response is ignored.
     * @param <E> Type of object contained in the list
     */
    public static class ListParser<E> extends JsonParser<List<E>> {

        /**
         * Only the array under this key is read; every other field in the response is ignored.
         */
        private String mKey;
        private JsonParser<E> mObjectParser;

        /**
         * Creates a new ListParser that will parse the list with the given key in the response JSON
         * using the given parser.
         *
         * @param key Key of the list within the response JSON
         * @param objectParser Parser for parsing each item of the list
         */
        public ListParser(String key, JsonParser<E> objectParser) {
            mKey = key;
            mObjectParser = objectParser;
        }

        @Override
        public List<E> parse(JSONObject obj) throws JSONException {
            // getJSONArray throws JSONException if the key is missing or does not hold an array,
            // so an absent list fails the request instead of giving an empty list.
            return JsonUtil.parseJsonList(obj.getJSONArray(mKey), mObjectParser);
        }

    }

}
