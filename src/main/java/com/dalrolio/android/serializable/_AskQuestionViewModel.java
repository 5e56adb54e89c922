package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Generated base of {@link AskQuestionViewModel}: its fields, Parcel forms. Edit AskQuestionViewModel, not this file.
 */
public abstract class _AskQuestionViewModel implements Parcelable {

    protected Question question;
    protected String text;
    protected YelpBusiness business;
    protected boolean enabled;
    protected boolean anonymous;
    protected boolean required;
    protected boolean notifiable;
    protected boolean showBusinessName;

    protected _AskQuestionViewModel(Question question, String text, YelpBusiness business, boolean enabled, boolean anonymous, boolean required, boolean notifiable, boolean showBusinessName) {
        this();
        this.question = question;
        this.text = text;
        this.business = business;
        this.enabled = enabled;
        this.anonymous = anonymous;
        this.required = required;
        this.notifiable = notifiable;
        this.showBusinessName = showBusinessName;
    }

    protected _AskQuestionViewModel() {
        super();
    }

    public Question getQuestion() {
        return question;
    }

    public String getText() {
        return text;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isNotifiable() {
        return notifiable;
    }

    public boolean isShowBusinessName() {
        return showBusinessName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(question);
        parcel.writeValue(text);
        parcel.writeValue(business);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(anonymous ? 1 : 0);
        parcel.writeInt(required ? 1 : 0);
        parcel.writeInt(notifiable ? 1 : 0);
        parcel.writeInt(showBusinessName ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        question = (Question) in.readValue(_AskQuestionViewModel.class.getClassLoader());
        text = (String) in.readValue(_AskQuestionViewModel.class.getClassLoader());
        business = (YelpBusiness) in.readValue(_AskQuestionViewModel.class.getClassLoader());
        enabled = in.readInt() != 0;
        anonymous = in.readInt() != 0;
        required = in.readInt() != 0;
        notifiable = in.readInt() != 0;
        showBusinessName = in.readInt() != 0;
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
        return Objects.equals(question, that.question)
                && Objects.equals(text, that.text)
                && Objects.equals(business, that.business)
                && enabled == that.enabled
                && anonymous == that.anonymous
                && required == that.required
                && notifiable == that.notifiable
                && showBusinessName == that.showBusinessName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(question, text, business, enabled, anonymous, required, notifiable, showBusinessName);
    }

    /**
     * A question can be sent once the screen is enabled and, when text is required, some text was
     * written.
     */
    public boolean canSubmit() {
        return enabled && (!required || !TextUtils.isEmpty(text == null ? null : text.trim()));
    }

    /** Whether the question is posted under the user's name. */
    public boolean isPublic() {
        return !anonymous;
    }
}
