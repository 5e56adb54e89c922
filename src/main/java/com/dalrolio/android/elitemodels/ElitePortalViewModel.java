package com.dalrolio.android.elitemodels;

/** What the Elite portal holds once loaded. */
public class ElitePortalViewModel {
    public ElitePortal portal;
}
