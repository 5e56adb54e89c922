/*
 * Describes one file attached to a message: its name, a MIME type taken from the name's extension,
 * its upload state and its progress. Instances pass between components as Parcelables. Two
 * attachments are equal when their file names match, so sets and maps hold at most one entry per
 * name.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Attachment implements Parcelable {
    public final String fileName;
    public final String mimeType;
    public String remoteUrl;
    public String localPath;
    public boolean uploaded = false;
    public float progress = -1f;

    /**
     * This map is neither written to nor read from the parcel, so it is null on a copy built by
     * CREATOR.
     */
    public Map<String, String> extras;

    private static final  Set<String> imageMimeTypes = new HashSet<String> (
            Arrays.asList("image/png", "image/jpeg", "image/pjpeg"));

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    protected Attachment(Parcel in) {
        fileName = in.readString();
        mimeType = in.readString();
        remoteUrl = in.readString();
        localPath = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false.
        uploaded = in.readByte() != 0;
        progress = in.readFloat();
    }

    public Attachment(String fileName) {
        this.fileName = fileName;
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name
        // is used, so "photo.png" yields "png" and "README" yields "README".
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        // This is null when the platform map does not know the extension, and isImage then returns
        // false.
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public boolean isImage() {
        // Only the png, jpeg and pjpeg types count as images.
        return imageMimeTypes.contains(mimeType);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Attachment) {
            // equals compares only fileName, and hashCode is derived from fileName to match.
            return java.util.Objects.equals(fileName, ((Attachment) o).fileName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(fileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeString(remoteUrl);
        dest.writeString(localPath);
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeFloat(progress);
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
