package com.dalrolio.android.neighbors;

import com.dalrolio.android.mvp.BaseContract;
import com.dalrolio.android.neighborsmodel.PublicNeighbors;
import com.dalrolio.android.usermodel.BasicUser;

/** The public neighbors list. */
public interface NeighborsView extends BaseContract.ErrorView {
    void showUsers(PublicNeighbors neighbors);

    void onUserSelected(BasicUser user);
}
