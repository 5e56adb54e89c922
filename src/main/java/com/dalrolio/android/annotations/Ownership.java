/*
 * Declares an annotation with no elements that holds only a nested enum of short team codes. With
 * no retention given, Java keeps it in class files but not for reflection at runtime.
 */
package com.dalrolio.android.annotations;

public @interface Ownership {
    public enum Teams {
        ACQ,
        AX,
        BIZACT,
        BIZCORE,
        BIZGROWTH,
        CAM,
        COREAND,
        COREMOBAPI,
        CTB,
        DINERDISCO,
        DINERX,
        DQ,
        FDISCO,
        FOX,
        GROW,
        LSAT,
        LSI,
        MONEY,
        MSG,
        NOTIF,
        NUX,
        NWDINER,
        REWARD,
        RX,
        SEARCHUX,
        TXN,
        ULI,
    }
}
