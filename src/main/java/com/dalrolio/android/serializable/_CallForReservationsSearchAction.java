package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CallForReservationsSearchAction}: its fields, Parcel and JSON forms. Edit CallForReservationsSearchAction, not this file.
 */
public abstract class _CallForReservationsSearchAction implements Parcelable {

    protected String mLabel;
    protected String mPhoneNumber;
    protected int[] mBackgroundAttributes;
    protected int[] mBorderAttributes;
    protected int[] mHighlightAttributes;
    protected int[] mIconAttributes;
    protected int[] mLabelAttributes;
    protected String mLabelText;
    protected String mTitle;
    protected int[] mTitleAttributes;
    protected String mActionId;
    protected int[] mBoldLengths;
    protected int[] mBoldOffsets;
    protected int[] mTextOffsets;
    protected int[] mHighlightRanges;
    protected int[] mRangeEnds;
    protected int[] mRangeStarts;

    protected _CallForReservationsSearchAction() {
        super();
    }

    public int[] getBackgroundAttributes() {
        return mBackgroundAttributes;
    }

    public int[] getBorderAttributes() {
        return mBorderAttributes;
    }

    public int[] getHighlightAttributes() {
        return mHighlightAttributes;
    }

    public int[] getIconAttributes() {
        return mIconAttributes;
    }

    public int[] getLabelAttributes() {
        return mLabelAttributes;
    }

    public String getLabelText() {
        return mLabelText;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public int[] getTitleAttributes() {
        return mTitleAttributes;
    }

    public String getActionId() {
        return mActionId;
    }

    public int[] getBoldLengths() {
        return mBoldLengths;
    }

    public int[] getBoldOffsets() {
        return mBoldOffsets;
    }

    public int[] getTextOffsets() {
        return mTextOffsets;
    }

    public int[] getHighlightRanges() {
        return mHighlightRanges;
    }

    public int[] getRangeEnds() {
        return mRangeEnds;
    }

    public int[] getRangeStarts() {
        return mRangeStarts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLabel);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mBackgroundAttributes);
        parcel.writeValue(mBorderAttributes);
        parcel.writeValue(mHighlightAttributes);
        parcel.writeValue(mIconAttributes);
        parcel.writeValue(mLabelAttributes);
        parcel.writeValue(mLabelText);
        parcel.writeValue(mTitle);
        parcel.writeValue(mTitleAttributes);
        parcel.writeValue(mActionId);
        parcel.writeValue(mBoldLengths);
        parcel.writeValue(mBoldOffsets);
        parcel.writeValue(mTextOffsets);
        parcel.writeValue(mHighlightRanges);
        parcel.writeValue(mRangeEnds);
        parcel.writeValue(mRangeStarts);
    }

    public void readFromParcel(Parcel in) {
        mLabel = (String) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mPhoneNumber = (String) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mBackgroundAttributes = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mBorderAttributes = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mHighlightAttributes = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mIconAttributes = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mLabelAttributes = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mLabelText = (String) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mTitle = (String) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mTitleAttributes = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mActionId = (String) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mBoldLengths = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mBoldOffsets = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mTextOffsets = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mHighlightRanges = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mRangeEnds = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
        mRangeStarts = (int[]) in.readValue(_CallForReservationsSearchAction.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        if (!json.isNull("phone_number")) {
            mPhoneNumber = json.optString("phone_number");
        }
        if (!json.isNull("background_attributes")) {
            JSONArray array = json.getJSONArray("background_attributes");
            mBackgroundAttributes = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mBackgroundAttributes[i] = array.getInt(i);
            }
        }
        if (!json.isNull("border_attributes")) {
            JSONArray array = json.getJSONArray("border_attributes");
            mBorderAttributes = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mBorderAttributes[i] = array.getInt(i);
            }
        }
        if (!json.isNull("highlight_attributes")) {
            JSONArray array = json.getJSONArray("highlight_attributes");
            mHighlightAttributes = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mHighlightAttributes[i] = array.getInt(i);
            }
        }
        if (!json.isNull("icon_attributes")) {
            JSONArray array = json.getJSONArray("icon_attributes");
            mIconAttributes = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mIconAttributes[i] = array.getInt(i);
            }
        }
        if (!json.isNull("label_attributes")) {
            JSONArray array = json.getJSONArray("label_attributes");
            mLabelAttributes = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mLabelAttributes[i] = array.getInt(i);
            }
        }
        if (!json.isNull("label_text")) {
            mLabelText = json.optString("label_text");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("title_attributes")) {
            JSONArray array = json.getJSONArray("title_attributes");
            mTitleAttributes = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mTitleAttributes[i] = array.getInt(i);
            }
        }
        if (!json.isNull("action_id")) {
            mActionId = json.optString("action_id");
        }
        if (!json.isNull("bold_lengths")) {
            JSONArray array = json.getJSONArray("bold_lengths");
            mBoldLengths = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mBoldLengths[i] = array.getInt(i);
            }
        }
        if (!json.isNull("bold_offsets")) {
            JSONArray array = json.getJSONArray("bold_offsets");
            mBoldOffsets = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mBoldOffsets[i] = array.getInt(i);
            }
        }
        if (!json.isNull("text_offsets")) {
            JSONArray array = json.getJSONArray("text_offsets");
            mTextOffsets = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mTextOffsets[i] = array.getInt(i);
            }
        }
        if (!json.isNull("highlight_ranges")) {
            JSONArray array = json.getJSONArray("highlight_ranges");
            mHighlightRanges = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mHighlightRanges[i] = array.getInt(i);
            }
        }
        if (!json.isNull("range_ends")) {
            JSONArray array = json.getJSONArray("range_ends");
            mRangeEnds = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mRangeEnds[i] = array.getInt(i);
            }
        }
        if (!json.isNull("range_starts")) {
            JSONArray array = json.getJSONArray("range_starts");
            mRangeStarts = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mRangeStarts[i] = array.getInt(i);
            }
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        if (mPhoneNumber != null) {
            json.put("phone_number", mPhoneNumber);
        }
        if (mBackgroundAttributes != null) {
            JSONArray array = new JSONArray();
            for (int item : mBackgroundAttributes) {
                array.put(item);
            }
            json.put("background_attributes", array);
        }
        if (mBorderAttributes != null) {
            JSONArray array = new JSONArray();
            for (int item : mBorderAttributes) {
                array.put(item);
            }
            json.put("border_attributes", array);
        }
        if (mHighlightAttributes != null) {
            JSONArray array = new JSONArray();
            for (int item : mHighlightAttributes) {
                array.put(item);
            }
            json.put("highlight_attributes", array);
        }
        if (mIconAttributes != null) {
            JSONArray array = new JSONArray();
            for (int item : mIconAttributes) {
                array.put(item);
            }
            json.put("icon_attributes", array);
        }
        if (mLabelAttributes != null) {
            JSONArray array = new JSONArray();
            for (int item : mLabelAttributes) {
                array.put(item);
            }
            json.put("label_attributes", array);
        }
        if (mLabelText != null) {
            json.put("label_text", mLabelText);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mTitleAttributes != null) {
            JSONArray array = new JSONArray();
            for (int item : mTitleAttributes) {
                array.put(item);
            }
            json.put("title_attributes", array);
        }
        if (mActionId != null) {
            json.put("action_id", mActionId);
        }
        if (mBoldLengths != null) {
            JSONArray array = new JSONArray();
            for (int item : mBoldLengths) {
                array.put(item);
            }
            json.put("bold_lengths", array);
        }
        if (mBoldOffsets != null) {
            JSONArray array = new JSONArray();
            for (int item : mBoldOffsets) {
                array.put(item);
            }
            json.put("bold_offsets", array);
        }
        if (mTextOffsets != null) {
            JSONArray array = new JSONArray();
            for (int item : mTextOffsets) {
                array.put(item);
            }
            json.put("text_offsets", array);
        }
        if (mHighlightRanges != null) {
            JSONArray array = new JSONArray();
            for (int item : mHighlightRanges) {
                array.put(item);
            }
            json.put("highlight_ranges", array);
        }
        if (mRangeEnds != null) {
            JSONArray array = new JSONArray();
            for (int item : mRangeEnds) {
                array.put(item);
            }
            json.put("range_ends", array);
        }
        if (mRangeStarts != null) {
            JSONArray array = new JSONArray();
            for (int item : mRangeStarts) {
                array.put(item);
            }
            json.put("range_starts", array);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CallForReservationsSearchAction that = (_CallForReservationsSearchAction) object;
        return Objects.equals(mLabel, that.mLabel)
                && Objects.equals(mPhoneNumber, that.mPhoneNumber)
                && Arrays.equals(mBackgroundAttributes, that.mBackgroundAttributes)
                && Arrays.equals(mBorderAttributes, that.mBorderAttributes)
                && Arrays.equals(mHighlightAttributes, that.mHighlightAttributes)
                && Arrays.equals(mIconAttributes, that.mIconAttributes)
                && Arrays.equals(mLabelAttributes, that.mLabelAttributes)
                && Objects.equals(mLabelText, that.mLabelText)
                && Objects.equals(mTitle, that.mTitle)
                && Arrays.equals(mTitleAttributes, that.mTitleAttributes)
                && Objects.equals(mActionId, that.mActionId)
                && Arrays.equals(mBoldLengths, that.mBoldLengths)
                && Arrays.equals(mBoldOffsets, that.mBoldOffsets)
                && Arrays.equals(mTextOffsets, that.mTextOffsets)
                && Arrays.equals(mHighlightRanges, that.mHighlightRanges)
                && Arrays.equals(mRangeEnds, that.mRangeEnds)
                && Arrays.equals(mRangeStarts, that.mRangeStarts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLabel, mPhoneNumber, Arrays.hashCode(mBackgroundAttributes), Arrays.hashCode(mBorderAttributes), Arrays.hashCode(mHighlightAttributes), Arrays.hashCode(mIconAttributes), Arrays.hashCode(mLabelAttributes), mLabelText, mTitle, Arrays.hashCode(mTitleAttributes), mActionId, Arrays.hashCode(mBoldLengths), Arrays.hashCode(mBoldOffsets), Arrays.hashCode(mTextOffsets), Arrays.hashCode(mHighlightRanges), Arrays.hashCode(mRangeEnds), Arrays.hashCode(mRangeStarts));
    }

}
