/*
 * Maps the API's business role strings to roles, and each role to its display string id. Null or
 * unknown input defaults to EMPLOYEE.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.resources.R;

import java.util.Locale;

public enum BusinessRole {

    CUSTOMER_SERVICE("customer_service", R.string.role_customer_service),
    EMPLOYEE("employee", R.string.employee), MANAGER("manager", R.string.role_manager),
    OWNER("owner", R.string.role_owner);

    private String mApiString;
    private int mResourceId;

    private BusinessRole(String apiString, int resourceId) {
        mApiString = apiString;
        mResourceId = resourceId;
    }

    public final String getValue() {
        return mApiString;
    }

    public final int getResourceId() {
        return mResourceId;
    }

    public static BusinessRole fromApiString(String apiString) {
        if (apiString != null) {
            // "Customer Service" becomes "customer_service" and matches CUSTOMER_SERVICE.
            String normalizedString = apiString.replace(" ", "_").toLowerCase(Locale.ENGLISH);
            for (BusinessRole businessRole : values()) {
                if (businessRole.mApiString.equals(normalizedString)) {
                    return businessRole;
                }
            }
        }
        // Null and unknown strings both yield EMPLOYEE, so callers never receive null.
        return EMPLOYEE;// default value
    }
}
