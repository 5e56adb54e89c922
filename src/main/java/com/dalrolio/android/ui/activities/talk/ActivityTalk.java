package com.dalrolio.android.ui.activities.talk;

import com.dalrolio.android.support.YelpActivity;

/** The talk screen, where the neighborhood links lead while neighborhoods are off. */
public class ActivityTalk extends YelpActivity {
}
