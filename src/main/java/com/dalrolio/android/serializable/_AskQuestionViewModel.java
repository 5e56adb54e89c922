package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link AskQuestionViewModel}: its fields, Parcel forms. Edit AskQuestionViewModel, not this file.
 */
public abstract class _AskQuestionViewModel implements Parcelable {

    protected boolean anonymous;
    protected boolean enabled;
    protected boolean notifiable;
    protected Question question;
    protected boolean required;
    protected boolean showBusinessName;
    protected String text;
    protected boolean isPublic;

    protected _AskQuestionViewModel() {
        super();
    }

    public Question getQuestion() {
        return question;
    }

    public boolean isPublic() {
        return isPublic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(anonymous ? 1 : 0);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(notifiable ? 1 : 0);
        parcel.writeValue(question);
        parcel.writeInt(required ? 1 : 0);
        parcel.writeInt(showBusinessName ? 1 : 0);
        parcel.writeValue(text);
        parcel.writeInt(isPublic ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        anonymous = source.readInt() != 0;
        enabled = source.readInt() != 0;
        notifiable = source.readInt() != 0;
        question = (Question) source.readValue(_AskQuestionViewModel.class.getClassLoader());
        required = source.readInt() != 0;
        showBusinessName = source.readInt() != 0;
        text = (String) source.readValue(_AskQuestionViewModel.class.getClassLoader());
        isPublic = source.readInt() != 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _AskQuestionViewModel that = (_AskQuestionViewModel) object;
        return anonymous == that.anonymous
                && enabled == that.enabled
                && notifiable == that.notifiable
                && Objects.equals(question, that.question)
                && required == that.required
                && showBusinessName == that.showBusinessName
                && Objects.equals(text, that.text)
                && isPublic == that.isPublic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(anonymous, enabled, notifiable, question, required, showBusinessName, text, isPublic);
    }

}
