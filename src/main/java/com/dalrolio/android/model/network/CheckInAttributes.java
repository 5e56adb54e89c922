package com.dalrolio.android.model.network;

import com.dalrolio.android.model.bizpage.app.AttributeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The questions asked about a business after a check-in, and the reviews offered after them (or none). */
public class CheckInAttributes {
    public final List<AttributeGroup> questions;
    public final AttributeItem review;

    public CheckInAttributes(List<AttributeGroup> questions, AttributeItem review) {
        this.questions = questions;
        this.review = review;
    }

    public static CheckInAttributes fromJson(JSONObject json) {
        List<AttributeGroup> questions = new ArrayList<>();
        JSONArray array = json.optJSONArray("questions");
        for (int i = 0; array != null && i < array.length(); i++) {
            questions.add(AttributeGroup.fromJson(array.optJSONObject(i)));
        }
        JSONObject review = json.optJSONObject("review");
        return new CheckInAttributes(questions, review == null ? null : AttributeItem.fromJson(review));
    }
}
