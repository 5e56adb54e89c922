package com.dalrolio.android.neighborsmodel;

import com.dalrolio.android.followers.FollowerItem;

import java.util.List;

/** The public neighbors loaded so far and how many there are in all. */
public class PublicNeighbors {
    public final List<FollowerItem> users;
    public int total;

    public PublicNeighbors(List<FollowerItem> users, int total) {
        this.users = users;
        this.total = total;
    }
}
