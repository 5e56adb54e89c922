/*
 * Lists solicitation content types, each with an API alias (null for DEFAULT). It joins a set of
 * them with commas, either as a cache key or as an API parameter.
 */
package com.dalrolio.android.model.answersolicitation.app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.EnumSet;

public enum UserSolicitationContentType {
    DEFAULT(null),
    ANSWER("answer");

    private String mApiAlias;

    UserSolicitationContentType(String apiAlias) {
        mApiAlias = apiAlias;
    }

    public static String getCacheKey(EnumSet<UserSolicitationContentType> contentTypes) {
        // Joins the enum constant names, not the aliases. EnumSet iterates in declaration order,
        // so equal sets always give the same key, e.g. {ANSWER} gives "ANSWER".
        return TextUtils.join(",", contentTypes);
    }

    /**
     * Returns the content type masked for API consumption. E.g. "DEFAULT" returns null, "ANSWER" returns "answer".
     * @return content type API alias.
     */
    public String getApiAlias() {
        return mApiAlias;
    }

    public static String getApiAlias(EnumSet<UserSolicitationContentType> contentTypes) {
        // DEFAULT is allowed only on its own, which yields null. Otherwise the aliases are joined,
        // e.g. {ANSWER} gives "answer".
        if (contentTypes.contains(DEFAULT) && contentTypes.size() > 1) {
            throw new IllegalStateException("DEFAULT cannot be masked with other content types.");
        } else if (contentTypes.contains(DEFAULT) && contentTypes.size() == 1) {
            return null;
        }

        ArrayList<String> contentTypeStrings = new ArrayList<String>();
        for (UserSolicitationContentType type : contentTypes) {
            contentTypeStrings.add(type.getApiAlias());
        }
        return TextUtils.join(",", contentTypeStrings);
    }
}
