package com.dalrolio.android.ui.activities.businesspage;

/**
 * A business page part that a search action supplies as its page fragment.
 */
public interface BusinessPageComponent extends BusinessPageFragment {
}
