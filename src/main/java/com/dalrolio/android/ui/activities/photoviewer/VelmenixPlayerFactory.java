package com.dalrolio.android.ui.activities.photoviewer;

import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;

/** Makes the Velmenix player of a video page, drawing into the page's player layout. */
public class VelmenixPlayerFactory {
    private final VelmenixPlayer player;

    public VelmenixPlayerFactory(VelmenixPlayerLayout layout, String providerCode, String domain) {
        player = new VelmenixPlayer(providerCode, domain, layout);
    }

    public VelmenixPlayer getPlayer() {
        return player;
    }
}
