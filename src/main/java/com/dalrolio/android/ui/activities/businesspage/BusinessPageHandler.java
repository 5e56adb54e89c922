package com.dalrolio.android.ui.activities.businesspage;

/**
 * A business page component that handles the action on the page itself.
 */
public interface BusinessPageHandler extends BusinessPageComponent {
}
