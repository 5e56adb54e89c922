package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.iris.Iri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An IRI queued as an analytic: the IRI with the search request it came from and its parameters (a
 * business's IRIs carry the business id as "id"). It stands for its IRI wherever one is logged.
 */
public class IriAnalytic extends BaseAnalytic implements Iri {
    private final Iri mIri;
    private final String mRequestId;
    private final Map<String, ?> mParams;

    public IriAnalytic(Iri iri, String requestId, Map<String, ?> params) {
        mIri = iri;
        mRequestId = requestId;
        mParams = params == null ? Collections.<String, Object>emptyMap() : params;
        setCategory(iri.getCategory());
    }

    /** The IRI of a business: its id is the one parameter. */
    public IriAnalytic(Iri iri, String requestId, String businessId) {
        this(iri, requestId, paramsForId(businessId));
    }

    /** The parameters of a business's IRI. */
    public static Map<String, Object> paramsForId(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    @Override
    public String getIriName() {
        return mIri.getIriName();
    }

    public String getRequestId() {
        return mRequestId;
    }

    public Map<String, ?> getParams() {
        return mParams;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("iri", mIri.getIriName());
        if (mRequestId != null) {
            json.put("request_id", mRequestId);
        }
        json.put("params", new JSONObject(mParams));
        return json;
    }
}
