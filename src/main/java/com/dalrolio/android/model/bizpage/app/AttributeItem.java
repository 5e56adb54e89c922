package com.dalrolio.android.model.bizpage.app;

import org.json.JSONObject;

/** What the panel offers once its questions are answered: the business's reviews, under a title. */
public class AttributeItem {
    private final String title;
    private final String businessId;

    public AttributeItem(String title, String businessId) {
        this.title = title;
        this.businessId = businessId;
    }

    public static AttributeItem fromJson(JSONObject json) {
        return new AttributeItem(json.optString("title"), json.optString("business_id"));
    }

    public String getTitle() {
        return title;
    }

    public String getBusinessId() {
        return businessId;
    }
}
