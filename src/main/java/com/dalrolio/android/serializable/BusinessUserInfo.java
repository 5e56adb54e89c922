package com.dalrolio.android.serializable;

/**
 * A person who speaks for a business: photo, role, and whether they are hidden.
 */
public interface BusinessUserInfo {
    Photo getPhoto();

    String getRoleName();

    void setHidden(boolean hidden);
}
