package com.dalrolio.android.ui.activities.businesspage;

/**
 * What a search action contributes to the business page it leads to (see SearchAction.getPageFragment).
 */
public interface BusinessPageFragment {
}
