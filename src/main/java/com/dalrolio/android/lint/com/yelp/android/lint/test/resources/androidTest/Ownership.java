/*
 * Marker annotation with no elements; its nested Teams enum lists team codes as constants.
 */
package com.dalrolio.android.lint.com.yelp.android.lint.test.resources.androidTest;

public @interface Ownership {
  public enum Teams {
    RX,
    CTB,
    ACQ,
    NUX,
    NOTIF,
    GROW,
    MSG,
    TXN,
    SEARCHUX,
    BIZGROWTH,
    COREAND,
    REWARD,
    BIZACT,
  }
}
