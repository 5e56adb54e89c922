/*
 * Five back-navigation modes; the constants carry no data or behavior.
 */
package com.dalrolio.android.model.enums;

public enum BackBehavior {
    NONE,
    FINISH_ON_BACK,
    FINISH_ON_UP,
    RESET_OR_FINISH_ON_BACK,
    RESET_OR_FINISH_ON_UP,
}
