package com.dalrolio.android.ui.activities.search;

/**
 * How a business list's rows behave: whether a row opens its business, shows the business's
 * search actions and its photos, and whether the list keeps the order the server arranged.
 */
public class BusinessListConfig {
    public final boolean opensBusiness;
    public final boolean showsActions;
    public final boolean showsPhotos;
    public final boolean isArranged;

    public BusinessListConfig(boolean opensBusiness, boolean showsActions, boolean showsPhotos, boolean isArranged) {
        this.opensBusiness = opensBusiness;
        this.showsActions = showsActions;
        this.showsPhotos = showsPhotos;
        this.isArranged = isArranged;
    }
}
