package com.dalrolio.android.momentmodel;

import com.dalrolio.android.model.network.Moment;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.YelpBusiness;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A loaded moment as its screen shows it: the business it was taken at (its name heads the
 * screen), the moment's photo and its author.
 */
public class MomentViewModel {
    public final YelpBusiness headline;
    public final YelpBusiness business;
    public final Photo photo;
    public final User user;

    public MomentViewModel(Moment moment, YelpBusiness business, User user) {
        this.headline = business;
        this.business = business;
        this.photo = moment.getPhoto();
        this.user = user;
    }

    /** The API's answer: the {@code moment}, its {@code business} and its author, the {@code user}. */
    public static MomentViewModel parse(JSONObject answer) throws JSONException {
        return new MomentViewModel(Moment.CREATOR.parse(answer.getJSONObject("moment")),
                YelpBusiness.CREATOR.parse(answer.getJSONObject("business")),
                User.CREATOR.parse(answer.getJSONObject("user")));
    }
}
