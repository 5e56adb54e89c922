/*
 * Shows a congratulation screen when AppData's first-to-tip status says the user was first to tip
 * a business. Otherwise it closes at once. The title names the business, and the message is a
 * string taken from the first_to_tip_congratulations array.
 */
package com.dalrolio.android.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.FirstToTipStatus;
import com.dalrolio.android.util.StringUtils;

public class ActivityFirstToTip extends NotificationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Set before the status check, so the caller receives RESULT_OK even when the activity
        // finishes immediately.
        setResult(RESULT_OK, getIntent());
        
        FirstToTipStatus status = AppData.getInstance().getFirstToTipStatus();
        if (status.isFirstToTip()) {
            // getBusiness is used only in this branch, where isFirstToTip is true.
            titleView.setText(getString(R.string.youre_the_first_to_tip, status.getBusiness().getNameWithoutPeriod()));
            ((TextView) messageView).setText(StringUtils.getStringFromArray(getResources(), R.array.first_to_tip_congratulations));
            ((TextView) messageView).setTextColor(getResources().getColor(R.color.gray_light));
        } else {
            finish();
        }
    }

    /**
     * no view event is logged for this activity
     */
    @Override
    public ViewIri getIri() {
        return null;
    }
}
