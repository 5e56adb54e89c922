package com.dalrolio.android.sharing;

/**
 * What the Instagram story sheet shares: the business, the photo it came from, and whether the
 * business's logo goes over the story (a business's own photo).
 */
public class InstagramShareParams {
    public final String businessId;
    public final String instagramPath;
    public final String momentId;
    public final String momentPhotoUrl;
    public final String photoId;
    public final boolean applyBizLogoOverlay;
    public final boolean isMoment;

    public InstagramShareParams(String businessId, String instagramPath, String momentId, String momentPhotoUrl,
            String photoId, boolean applyBizLogoOverlay, boolean isMoment) {
        this.businessId = businessId;
        this.instagramPath = instagramPath;
        this.momentId = momentId;
        this.momentPhotoUrl = momentPhotoUrl;
        this.photoId = photoId;
        this.applyBizLogoOverlay = applyBizLogoOverlay;
        this.isMoment = isMoment;
    }
}
