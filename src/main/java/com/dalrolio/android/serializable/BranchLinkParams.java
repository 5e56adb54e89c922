/*
 * Carries a link with its title, description and image URL as a Parcelable and checks the link
 * with LinkValidator.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.util.LinkValidator;

public class BranchLinkParams extends _BranchLinkParams {

    public static final Parcelable.Creator<BranchLinkParams> CREATOR = new Parcelable.Creator<BranchLinkParams>() {
        public BranchLinkParams createFromParcel(Parcel in) {
            BranchLinkParams out = new BranchLinkParams();
            out.readFromParcel(in);
            return out;
        }

        public BranchLinkParams[] newArray(int size) {
            return new BranchLinkParams[size];
        }
    };

    /**
     * Used by CREATOR to get an empty object for readFromParcel.
     */
    private BranchLinkParams() {}

    public BranchLinkParams(String link, String title, String description, String imageUrl) {
        super(link, title, description, imageUrl);
    }

    public boolean isLinkValid() {
        // Validity is decided entirely by LinkValidator on the stored link; no other field is
        // checked.
        return LinkValidator.isValid(getLink());
    }

}
