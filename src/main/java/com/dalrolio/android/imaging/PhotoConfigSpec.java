package com.dalrolio.android.imaging;

/**
 * One size and shape a photo is served in: its spec string (size and aspect codes) and its URL.
 */
public class PhotoConfigSpec {

    private final String spec;
    private final String url;

    public PhotoConfigSpec(String spec, String url) {
        this.spec = spec;
        this.url = url;
    }

    public String getSpec() {
        return spec;
    }

    public String getUrl() {
        return url;
    }
}
