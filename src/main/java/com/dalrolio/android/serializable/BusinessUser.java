/*
 * Business user record built from JSON or a Parcel through CREATOR, with a localized role label
 * and a setter for the inherited hidden flag. getRoleName matches the inherited roleKey against
 * the Role keys ignoring case and loads the label from string resources via the shared AppData
 * instance, falling back to the employee label when nothing matches.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessUser extends _BusinessUser implements BusinessUserInfo {

    @Override
    public Photo getPhoto() {
        return super.getPhoto();
    }

    /**
     * Each creator path fills a blank instance using the inherited parse or parcel reader.
     */
    public static final JsonParser.DualCreator<BusinessUser> CREATOR = new JsonParser.DualCreator<BusinessUser>() {
        @Override
        public BusinessUser[] newArray(int size) {
            return new BusinessUser[size];
        }
        @Override
        public BusinessUser parse(JSONObject obj) throws JSONException {
            BusinessUser businessUser = new BusinessUser();
            businessUser.parseFromJson(obj);
            return businessUser;
        }
        @Override
        public BusinessUser createFromParcel(Parcel p) {
            BusinessUser businessUser = new BusinessUser();
            businessUser.readFromParcel(p);
            return businessUser;
        }
    };

    @Override
    public String getRoleName() {
        for (Role role : Role.values()) {
            if (role.mKey.equalsIgnoreCase(roleKey)) {
                return AppData.instance().getString(role.mResourceId);
            }
        }
        return AppData.instance().getString(Role.EMPLOYEE.mResourceId);
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Pairs each lowercase key with its string resource id; the order here is the order
     * getRoleName checks them.
     */
    private enum Role {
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
}
