package com.dalrolio.android.model.network;

/** An ad shown for a business: what its clicks and impressions are logged with. */
public interface AdData {
    String getBusinessId();

    LocalAdType getAdType();
}
