package com.dalrolio.android.commonui;

import android.app.Activity;
import android.widget.CheckBox;

import com.dalrolio.android.model.privacypolicy.enums.GDPRCountries;

/**
 * The legal part of a sign-up form in the activity's layout: where the device's country asks for
 * it (the GDPR countries), the terms must be agreed to with a check box and marketing mail is
 * asked for, else continuing agrees to the terms.
 */
public class LegalUtils {
    public final Activity activity;
    public final boolean isEnhancedLegal;
    public final CheckBox termsOfServiceCheckbox;

    public LegalUtils(Activity activity) {
        this.activity = activity;
        this.isEnhancedLegal = GDPRCountries.isGdprCountry(
                activity.getResources().getConfiguration().getLocales().get(0).getCountry());
        this.termsOfServiceCheckbox = (CheckBox) activity.findViewById(R.id.terms_of_service_checkbox);
    }
}
