/*
 * Pairs each preference category with a string resource id for its label and a tab identifier,
 * read through the two getters.
 */
package com.dalrolio.android.model.enums;

import com.dalrolio.android.R;

public enum PreferenceCategory {
  DIETARY(R.string.diets, "Dietary"),
  FOOD(R.string.foods, "Food");

  private final int mStringId;
  private final String mTabId;

  PreferenceCategory(int stringId, String tabId) {
    mStringId = stringId;
    mTabId = tabId;
  }

  public final int getStringId() {
    return mStringId;
  }

  public final String getTabId() {
    return mTabId;
  }
}
