/*
 * Builds and fills one row that presents a community manager: a bio line, a message button and a
 * user passport. createView inflates the layout and keeps its child views and context in public
 * fields. bind casts the presenter and data objects, copies the manager's info and the user's
 * stats onto those views, and attaches click listeners that give the presenter either the user id
 * or a message action.
 */
package com.dalrolio.android.bento.components.elitecmcomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.cookbook.CookbookUserPassport;
import com.dalrolio.android.elite.CommunityManagerData;
import com.dalrolio.android.elite.CommunityManagerInfo;
import com.dalrolio.android.elitecm.EliteCMPresenter;
import com.dalrolio.android.elitecm.MessageButtonClickListener;
import com.dalrolio.android.elitecm.UserPassportClickListener;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.users.UserSummary;

/**
 * View holder for the community manager blurb: bio, message button and a user passport; createView
 * must run before bind because bind reads the fields it sets.
 */
public class EliteCMHolder extends ComponentViewHolder {
    public TextView bioText;
    public Button messageButton;
    public Context context;
    public CookbookUserPassport userPassport;

    @Override
    public final View createView(ViewGroup viewGroup) {
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.elite_portal_cmblurb, viewGroup, false);
        this.bioText = (TextView) inflate.findViewById(R.id.bio);
        this.messageButton = (Button) inflate.findViewById(R.id.message_button);
        this.userPassport = (CookbookUserPassport) inflate.findViewById(R.id.user_passport);
        return inflate;
    }

    @Override
    public final void bind(Object presenterObject, Object dataObject) {
        // Both arguments are cast without checks, so a caller must pass an EliteCMPresenter and a
        // CommunityManagerData or bind throws ClassCastException.
        EliteCMPresenter presenter = (EliteCMPresenter) presenterObject;
        CommunityManagerData data = (CommunityManagerData) dataObject;
        UserSummary user = data.user;
        CommunityManagerInfo info = data.info;
        String userId = info.userId;
        String bio = info.bio;
        if (bio != null) {
            this.bioText.setText(bio);
            this.bioText.setVisibility(View.VISIBLE);
        } else {
            // 8 is View.GONE, so a missing bio takes no space; the view is made visible again
            // above, so a reused holder shows a later non-null bio.
            this.bioText.setVisibility(8);
        }
        // The button label is the cm_button_text format string filled with the manager's name from
        // the info record, using the context kept by createView.
        this.messageButton.setText(this.context.getString(R.string.cm_button_text, data.info.name));
        this.userPassport.setUserName(user.name);
        // The passport's friend count is friends plus followers, e.g. 40 friends and 12 followers
        // show as 52.
        this.userPassport.setFriendCount(user.friendCount + user.followerCount);
        this.userPassport.setReviewCount(user.reviewCount);
        this.userPassport.setPhotoCount(user.photoCount);
        // The photo loads only when the data carries one; with no photo the passport's photo view
        // is not touched.
        if (data.photo != null) {
            ImageLoader.with(this.userPassport.getContext()).load(data.photo.getPhotoUrl()).into(this.userPassport.photoView);
        }
        // Show the elite badge only when the user is elite in the current year.
        int currentYear = AppData.getInstance().getClock().getCurrentYear();
        // The loop stops at the first matching year, so a year listed twice still sets the badge
        // once.
        for (int year : user.eliteYears) {
            if (year == currentYear) {
                this.userPassport.setEliteBadge(User.getEliteBadge(AppData.getInstance().getClock().getCurrentYear()));
                break;
            }
        }
        // Each bind sets new listeners, which replace any left from an earlier bind of this
        // holder.
        this.userPassport.setOnClickListener(new UserPassportClickListener(presenter, userId));
        this.messageButton.setOnClickListener(new MessageButtonClickListener(presenter));
    }
}
