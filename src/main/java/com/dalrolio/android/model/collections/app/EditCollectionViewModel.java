package com.dalrolio.android.model.collections.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;

/**
 * One edit of a collection, as the edit dialog shows it: which field is edited (its title, its
 * description or whether it is public) and the collection's values, the edited one replaced once
 * saved.
 */
public class EditCollectionViewModel implements Parcelable {

    /** The field edited, with the dialog's header for it. */
    public enum EditType {
        TITLE(R.string.edit_collection_name),
        DESCRIPTION(R.string.edit_collection_description),
        PUBLIC_TOGGLE(R.string.edit_collection_visibility);

        public final int mHeaderStringId;

        EditType(int headerStringId) {
            mHeaderStringId = headerStringId;
        }
    }

    public static final Parcelable.Creator<EditCollectionViewModel> CREATOR = new Parcelable.Creator<EditCollectionViewModel>() {
        @Override
        public EditCollectionViewModel createFromParcel(Parcel in) {
            return new EditCollectionViewModel(EditType.values()[in.readInt()], in.readString(), in.readString(),
                    in.readInt() == 1);
        }

        @Override
        public EditCollectionViewModel[] newArray(int size) {
            return new EditCollectionViewModel[size];
        }
    };

    private final EditType editType;
    private String title;
    private String description;
    private boolean isPublic;

    public EditCollectionViewModel(EditType editType, String title, String description, boolean isPublic) {
        this.editType = editType;
        this.title = title;
        this.description = description;
        this.isPublic = isPublic;
    }

    public EditType getEditType() {
        return editType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(editType.ordinal());
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(isPublic ? 1 : 0);
    }
}
