package com.dalrolio.android.serializable;

import android.os.Parcelable;

import java.util.Date;
import com.dalrolio.android.model.network.Feedback;

/**
 * Declares the read-only contract for parcelable media items, which MediaCategory sorts by
 * getPosition; isOfType lets callers tell the MediaType kinds apart without casting.
 */
public interface Media extends Parcelable {

    public enum MediaType {
        PHOTO,
        VIDEO,
        AD,
        LOADING
    }

    public boolean isOfType(MediaType type);

    public String getThumbnailUrl();

    public String getComplimentableId();

    public String getComplimentableName();

    public String getAuthorName();

    public Date getDate();

    public String getCaption();

    public Feedback getFeedback();

    public Passport getPassport();

    public String getLink();

    public int getPosition();

    public int getWidth();

}
