package com.dalrolio.android.ui.util;

import com.dalrolio.android.imaging.PhotoConfigSpec;
import com.dalrolio.android.model.network.Photo;

import java.util.ArrayList;

/**
 * The sizes and shapes photos are served in. A photo's URL is its prefix, the size code, the aspect
 * code and its suffix.
 */
public final class PhotoConfig {

    private PhotoConfig() {
    }

    public enum Size {
        Small("s"),
        Medium("m"),
        Large("l"),
        Original("o"),
        Px_168("168");

        public final String type;

        Size(String type) {
            this.type = type;
        }
    }

    public enum Aspect {
        Normal(""),
        Square("s");

        public final String shape;

        Aspect(String shape) {
            this.shape = shape;
        }
    }

    /**
     * The photo in every size at its own aspect.
     */
    public static ArrayList<PhotoConfigSpec> getPrimaryConfigs(Photo photo) {
        return configs(photo, Aspect.Normal);
    }

    /**
     * The photo in every size cut square.
     */
    public static ArrayList<PhotoConfigSpec> getSecondaryConfigs(Photo photo) {
        return configs(photo, Aspect.Square);
    }

    private static ArrayList<PhotoConfigSpec> configs(Photo photo, Aspect aspect) {
        ArrayList<PhotoConfigSpec> configs = new ArrayList<>();
        for (Size size : Size.values()) {
            configs.add(new PhotoConfigSpec(size.type + aspect.shape, photo.buildUrl(size, aspect)));
        }
        return configs;
    }
}
