/*
 * A business user account, built from JSON or a Parcel through CREATOR with the fields of
 * UserBase. The Role enum pairs each role key with a string resource. getRoleName finds the
 * matching role, ignoring case, and reads its text through the application context; any key it
 * does not recognize resolves to the employee text.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.R;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessUser extends UserBase implements UserContract {

    public static final JsonParser.DualCreator<BusinessUser> CREATOR = new JsonParser.DualCreator<BusinessUser>() {
        public BusinessUser parse(JSONObject in) throws JSONException {
            BusinessUser businessUser = new BusinessUser();
            businessUser.populateFromJson(in);
            return businessUser;
        }

        public BusinessUser createFromParcel(Parcel in) {
            BusinessUser businessUser = new BusinessUser();
            businessUser.readFromParcel(in);
            return businessUser;
        }

        public BusinessUser[] newArray(int size) {
            return new BusinessUser[size];
        }
    };

    /**
     * Keys are matched ignoring case, so "Owner" matches OWNER. The customer service key contains
     * a space.
     */
    enum Role {

        OWNER("owner", R.string.business_owner),
        MANAGER("manager", R.string.business_manager),
        EMPLOYEE("employee", R.string.business_employee),
        CUSTOMER_SERVICE("customer service", R.string.business_customer_service);

        String mKey;

        int mResourceId;

        Role(String key, int resourceId) {
            mKey = key;
            mResourceId = resourceId;
        }
    }

    /**
     * A null roleKey matches no role, because equalsIgnoreCase(null) is false, and so it takes the
     * fallback below. The application context must be available from
     * BaseYelpApplication.getAppContext.
     */
    @Override
    public final String getRoleName() {
        for (Role role : Role.values()) {
            if (role.mKey.equalsIgnoreCase(roleKey)) {
                return BaseYelpApplication.getAppContext().getString(role.mResourceId);
            }
        }
        // Unrecognized roles fall back to the EMPLOYEE role.
        return BaseYelpApplication.getAppContext().getString(Role.EMPLOYEE.mResourceId);
    }

    public final String getRoleKey() {
        return roleKey;
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Photo getPhoto() {
        return super.getPhoto();
    }
}
