package com.dalrolio.android.webconfig;

/**
 * The hosts of the app's web pages, which the catchers rebuild web URLs on.
 */
public enum WebHostConfig {
    WEB_HOST("dalrolio.example");

    private final String mDomain;

    WebHostConfig(String domain) {
        mDomain = domain;
    }

    public String getDomain() {
        return mDomain;
    }
}
