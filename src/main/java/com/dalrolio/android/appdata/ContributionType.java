package com.dalrolio.android.appdata;

/** A kind of contribution a user makes to a business (a review, a tip, a photo, a check-in...). */
public interface ContributionType {
}
