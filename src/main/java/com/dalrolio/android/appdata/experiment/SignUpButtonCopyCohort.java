/*
 * Four sign-up button copy cohorts, each storing its constant name plus "_btn_copy", which
 * getCohortName returns; sign_up gives "sign_up_btn_copy".
 */
package com.dalrolio.android.appdata.experiment;

public enum SignUpButtonCopyCohort {
    im_new_control("im_new_control_btn_copy"), 
    get_started("get_started_btn_copy"), 
    sign_up("sign_up_btn_copy"), 
    create_account("create_account_btn_copy");

    private final String mCohortName;

    private SignUpButtonCopyCohort(String cohortName) {
        mCohortName = cohortName;
    }

    public String getCohortName() {
        return mCohortName;
    }
}
