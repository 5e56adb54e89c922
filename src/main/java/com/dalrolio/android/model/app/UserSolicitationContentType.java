/*
 * Maps solicitation content types to the alias the API expects and builds request and cache
 * strings from a set of them. DEFAULT has no alias and may not be mixed with other types.
 */
package com.dalrolio.android.model.app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public enum UserSolicitationContentType {
    DEFAULT(null),
    ANSWER("answer");


    private String mApiAlias;

    private UserSolicitationContentType(String apiAlias) {
        mApiAlias = apiAlias;
    }

    public String getApiAlias() {
        return mApiAlias;
    }

    /*
     * Get a single comma-separated API alias from one or multiple
     * UserSolicitationContentTypes. Returns null for DEFAULT alone.
     */
    public static String getApiAlias(EnumSet<UserSolicitationContentType> contentTypes) {
        if (contentTypes.contains(DEFAULT) && contentTypes.size() > 1) {
            throw new IllegalStateException("DEFAULT cannot be masked with other content types.");
        }
        if (contentTypes.contains(DEFAULT) && contentTypes.size() == 1) {
            return null;
        }
        List<String> apiAlias = new ArrayList<String>();
        for (UserSolicitationContentType contentType : contentTypes) {
            apiAlias.add(contentType.getApiAlias());
        }
        return TextUtils.join(",", apiAlias);
    }

    /**
     * Joins constant names, not aliases, so {DEFAULT} gives "DEFAULT" even though its API alias is
     * null.
     */
    public static String getCacheKey(EnumSet<UserSolicitationContentType> contentTypes) {
        return TextUtils.join(",", contentTypes);
    }
}
