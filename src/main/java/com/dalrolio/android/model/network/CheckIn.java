/*
 * Declares the read-only view of a check-in that can be parcelled: ids, comment, business, date
 * and user id.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcelable;

import java.util.Date;

public interface CheckIn extends Parcelable {

    public String getId();

    public String getBusinessId();

    public String getComment();

    public YelpBusiness getBusiness();

    public Date getDate();

    public String getUserId();

}
