package com.dalrolio.android.ui.activities.search;

/**
 * Search support shared by the search screens, handed out by BaseAppData.getSearchHelper.
 */
public class SearchHelper {
}
