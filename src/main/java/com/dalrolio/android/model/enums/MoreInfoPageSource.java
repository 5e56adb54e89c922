package com.dalrolio.android.model.enums;

/** An enum to represent sources of entry into the more info page. */
public enum MoreInfoPageSource {
    FROM_THIS_BIZ("from_this_business"),
    TOP_BIZ_HEADER("top_biz_header"),
    MORE_INFO_CTA("more_info");

    private String mAlias;

    private MoreInfoPageSource(String alias) {
        mAlias = alias;
    }

    /**
     * Returns the alias such as "more_info", which differs from the constant name.
     */
    public final String getValue() {
        return mAlias;
    }
}
