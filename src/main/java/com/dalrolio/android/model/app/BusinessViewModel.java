package com.dalrolio.android.model.app;

import android.os.Bundle;

import com.dalrolio.android.model.network.LocalAd;

/**
 * What the business page shows a business with: the values its intent carries (the business id,
 * the place the page was opened from and the page's other settings, under their numbered names),
 * the local ads above and below the reviews, and the intent's extra. It goes into a bundle with the
 * same keys the intent's extras use, so a page restored from its saved state reads it back the
 * same way.
 */
public class BusinessViewModel {
    /** The key of each numbered field, in the intent and in the bundle. */
    public static String key(int field) {
        switch (field) {
            case 1:
                return "business_id";
            case 2:
                return "biz_source";
            default:
                return "business_page_field_" + field;
        }
    }

    public static final String KEY_ABOVE_REVIEW_AD = "business_page_above_review_ad";
    public static final String KEY_BELOW_REVIEW_AD = "business_page_below_review_ad";
    public static final String KEY_EXTRA = "business_page_extra";
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;
    private String field9;
    private String field10;
    private String field11;
    private String field12;
    private String field13;
    private String field14;
    private String field15;
    private String field16;
    private String field17;
    private String field19;
    private String field20;
    private String field21;
    private String field22;
    private String field23;
    private String field24;
    private String field25;
    private String field26;
    private String field27;
    private String field28;
    private String field29;
    private String field30;
    private String field31;
    private LocalAd aboveReviewAd;
    private LocalAd belowReviewAd;
    private Bundle extra;

    /** The view model the bundle holds (an intent's extras or a saved view model). */
    public static BusinessViewModel fromBundle(Bundle bundle) {
        BusinessViewModel model = new BusinessViewModel();
        if (bundle == null) {
            return model;
        }
        model.field1 = bundle.getString(key(1));
        model.field2 = bundle.getString(key(2));
        model.field3 = bundle.getString(key(3));
        model.field4 = bundle.getString(key(4));
        model.field5 = bundle.getString(key(5));
        model.field6 = bundle.getString(key(6));
        model.field7 = bundle.getString(key(7));
        model.field8 = bundle.getString(key(8));
        model.field9 = bundle.getString(key(9));
        model.field10 = bundle.getString(key(10));
        model.field11 = bundle.getString(key(11));
        model.field12 = bundle.getString(key(12));
        model.field13 = bundle.getString(key(13));
        model.field14 = bundle.getString(key(14));
        model.field15 = bundle.getString(key(15));
        model.field16 = bundle.getString(key(16));
        model.field17 = bundle.getString(key(17));
        model.field19 = bundle.getString(key(19));
        model.field20 = bundle.getString(key(20));
        model.field21 = bundle.getString(key(21));
        model.field22 = bundle.getString(key(22));
        model.field23 = bundle.getString(key(23));
        model.field24 = bundle.getString(key(24));
        model.field25 = bundle.getString(key(25));
        model.field26 = bundle.getString(key(26));
        model.field27 = bundle.getString(key(27));
        model.field28 = bundle.getString(key(28));
        model.field29 = bundle.getString(key(29));
        model.field30 = bundle.getString(key(30));
        model.field31 = bundle.getString(key(31));
        model.aboveReviewAd = bundle.getParcelable(KEY_ABOVE_REVIEW_AD);
        model.belowReviewAd = bundle.getParcelable(KEY_BELOW_REVIEW_AD);
        model.extra = bundle.getBundle(KEY_EXTRA);
        return model;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(key(1), field1);
        bundle.putString(key(2), field2);
        bundle.putString(key(3), field3);
        bundle.putString(key(4), field4);
        bundle.putString(key(5), field5);
        bundle.putString(key(6), field6);
        bundle.putString(key(7), field7);
        bundle.putString(key(8), field8);
        bundle.putString(key(9), field9);
        bundle.putString(key(10), field10);
        bundle.putString(key(11), field11);
        bundle.putString(key(12), field12);
        bundle.putString(key(13), field13);
        bundle.putString(key(14), field14);
        bundle.putString(key(15), field15);
        bundle.putString(key(16), field16);
        bundle.putString(key(17), field17);
        bundle.putString(key(19), field19);
        bundle.putString(key(20), field20);
        bundle.putString(key(21), field21);
        bundle.putString(key(22), field22);
        bundle.putString(key(23), field23);
        bundle.putString(key(24), field24);
        bundle.putString(key(25), field25);
        bundle.putString(key(26), field26);
        bundle.putString(key(27), field27);
        bundle.putString(key(28), field28);
        bundle.putString(key(29), field29);
        bundle.putString(key(30), field30);
        bundle.putString(key(31), field31);
        bundle.putParcelable(KEY_ABOVE_REVIEW_AD, aboveReviewAd);
        bundle.putParcelable(KEY_BELOW_REVIEW_AD, belowReviewAd);
        bundle.putBundle(KEY_EXTRA, extra);
        return bundle;
    }

    /** The business the page shows. */
    public String getBusinessId() {
        return field1;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public String getField5() {
        return field5;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public String getField6() {
        return field6;
    }

    public void setField6(String field6) {
        this.field6 = field6;
    }

    public String getField7() {
        return field7;
    }

    public void setField7(String field7) {
        this.field7 = field7;
    }

    public String getField8() {
        return field8;
    }

    public void setField8(String field8) {
        this.field8 = field8;
    }

    public String getField9() {
        return field9;
    }

    public void setField9(String field9) {
        this.field9 = field9;
    }

    public String getField10() {
        return field10;
    }

    public void setField10(String field10) {
        this.field10 = field10;
    }

    public String getField11() {
        return field11;
    }

    public void setField11(String field11) {
        this.field11 = field11;
    }

    public String getField12() {
        return field12;
    }

    public void setField12(String field12) {
        this.field12 = field12;
    }

    public String getField13() {
        return field13;
    }

    public void setField13(String field13) {
        this.field13 = field13;
    }

    public String getField14() {
        return field14;
    }

    public void setField14(String field14) {
        this.field14 = field14;
    }

    public String getField15() {
        return field15;
    }

    public void setField15(String field15) {
        this.field15 = field15;
    }

    public String getField16() {
        return field16;
    }

    public void setField16(String field16) {
        this.field16 = field16;
    }

    public String getField17() {
        return field17;
    }

    public void setField17(String field17) {
        this.field17 = field17;
    }

    /** The local ad above the reviews; null until the ads were read. */
    public LocalAd getField18() {
        return aboveReviewAd;
    }

    public String getField19() {
        return field19;
    }

    public void setField19(String field19) {
        this.field19 = field19;
    }

    public String getField20() {
        return field20;
    }

    public void setField20(String field20) {
        this.field20 = field20;
    }

    public String getField21() {
        return field21;
    }

    public void setField21(String field21) {
        this.field21 = field21;
    }

    public String getField22() {
        return field22;
    }

    public void setField22(String field22) {
        this.field22 = field22;
    }

    public String getField23() {
        return field23;
    }

    public void setField23(String field23) {
        this.field23 = field23;
    }

    public String getField24() {
        return field24;
    }

    public void setField24(String field24) {
        this.field24 = field24;
    }

    public String getField25() {
        return field25;
    }

    public void setField25(String field25) {
        this.field25 = field25;
    }

    public String getField26() {
        return field26;
    }

    public void setField26(String field26) {
        this.field26 = field26;
    }

    public String getField27() {
        return field27;
    }

    public void setField27(String field27) {
        this.field27 = field27;
    }

    public String getField28() {
        return field28;
    }

    public void setField28(String field28) {
        this.field28 = field28;
    }

    public String getField29() {
        return field29;
    }

    public void setField29(String field29) {
        this.field29 = field29;
    }

    public String getField30() {
        return field30;
    }

    public void setField30(String field30) {
        this.field30 = field30;
    }

    public String getField31() {
        return field31;
    }

    public void setField31(String field31) {
        this.field31 = field31;
    }

    public void setAboveReviewAd(LocalAd aboveReviewAd) {
        this.aboveReviewAd = aboveReviewAd;
    }

    public LocalAd getBelowReviewAd() {
        return belowReviewAd;
    }

    public void setBelowReviewAd(LocalAd belowReviewAd) {
        this.belowReviewAd = belowReviewAd;
    }

    public Bundle getExtra() {
        return extra;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }
}
