package com.dalrolio.android.followersmodel;

import com.dalrolio.android.model.network.User;

import java.util.ArrayList;
import java.util.List;

/** The users of a paged list loaded so far, and the token of its next page (none after the last). */
public class PagedViewModel {
    public final List<User> items = new ArrayList<>();
    public String pageToken;
}
