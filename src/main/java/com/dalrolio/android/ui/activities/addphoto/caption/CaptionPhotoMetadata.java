package com.dalrolio.android.ui.activities.addphoto.caption;

import android.os.Bundle;

import com.dalrolio.android.model.enums.PhotoUploadSource;

/** The photo a caption step is for: its business, its file and where its upload started. */
public class CaptionPhotoMetadata {
    public final String businessId;
    public final String photoPath;
    public final PhotoUploadSource source;

    public CaptionPhotoMetadata(String businessId, String photoPath, PhotoUploadSource source) {
        this.businessId = businessId;
        this.photoPath = photoPath;
        this.source = source;
    }

    public static CaptionPhotoMetadata fromArguments(Bundle args) {
        PhotoUploadSource source = (PhotoUploadSource) args.getSerializable("photo_upload_source");
        return new CaptionPhotoMetadata(args.getString("business_id"), args.getString("media_path"),
                source == null ? PhotoUploadSource.UNKNOWN : source);
    }
}
