/*
 * Contract for a parcelable action offered on a business search result. It exposes a label, int
 * arrays of range, offset, highlight and bold positions, an action id, a page fragment and a
 * tappable flag. perform runs the action with the activity, the result, the search query and
 * whether a map is showing.
 */
package com.dalrolio.android.serializable;

import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.ui.activities.businesspage.BusinessPageFragment;

/**
 * An action that can be performed on a business search result.
 */
public interface SearchAction extends Parcelable {

	public BusinessSearchResult.SearchActionType getActionType();

	public String getLabel();

	public int[] getRangeStarts();

	public int[] getRangeEnds();

	public int[] getHighlightRanges();

	public int[] getTextOffsets();

	public int[] getBoldOffsets();

	public int[] getBoldLengths();

	public String getActionId();

	public BusinessPageFragment getPageFragment();

	public boolean isTappable();

	/**
	 * Performs the action.
	 */
	public void perform(FragmentActivity activity, BusinessSearchResult result, String query, boolean isMap);
}
