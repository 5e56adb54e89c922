package com.dalrolio.android.visits;

import java.util.List;

/**
 * The unconfirmed visits listed so far, the title of the section each one is shown under, and how
 * many visits a page asks for.
 */
public class UnconfirmedVisitsViewModel {
    private final List<Visit> visits;
    private final List<String> sectionTitles;
    private final int pageLimit;

    public UnconfirmedVisitsViewModel(List<Visit> visits, List<String> sectionTitles, int pageLimit) {
        this.visits = visits;
        this.sectionTitles = sectionTitles;
        this.pageLimit = pageLimit;
    }

    public List<Visit> getVisits() {
        return visits;
    }

    public List<String> getSectionTitles() {
        return sectionTitles;
    }

    public int getPageLimit() {
        return pageLimit;
    }
}
