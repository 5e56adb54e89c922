/*
 * Parcelable contract for a category exposing its name, weight as text and parent.
 */
package com.dalrolio.android.serializable;

import android.os.Parcelable;

public interface BizCategory extends Parcelable {
    String getName();

    String getWeightString();

    String getParent();
}
