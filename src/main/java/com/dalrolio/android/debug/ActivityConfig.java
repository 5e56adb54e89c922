/*
 * An empty Activity subclass that adds nothing to Activity.
 */
package com.dalrolio.android.debug;

import android.app.Activity;

public class ActivityConfig extends Activity
{
}
