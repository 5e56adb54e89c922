package com.dalrolio.android.ui.util;

/**
 * What an award was earned for, as the award events report it.
 */
public enum AwardCategory {
    FirstReview,
    FirstTip,
    CheckIn
}
