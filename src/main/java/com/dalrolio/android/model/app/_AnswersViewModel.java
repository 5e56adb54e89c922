package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Generated base of {@link AnswersViewModel}: its fields, Parcel forms. Edit AnswersViewModel, not this file.
 */
public abstract class _AnswersViewModel implements Parcelable {

    /** The list's view state; its display state says whether every answer is shown. */
    public static class ViewState implements Serializable {
        private final DisplayState mDisplayState = new DisplayState();

        public DisplayState getDisplayState() {
            return mDisplayState;
        }
    }

    public static class DisplayState implements Serializable {
        private boolean mShowAll;

        public boolean isShowAll() {
            return mShowAll;
        }

        public void setShowAll(boolean showAll) {
            mShowAll = showAll;
        }
    }

    protected ViewState viewState;
    protected AnswerSortType sortType;
    protected AnswerVoteType voteType;
    protected BasicBusinessInfo business;
    protected BasicUserInfo user;
    protected List<Answer> answers;
    protected List<Answer> newAnswers;
    protected List<Answer> userAnswers;
    protected Question question;
    protected Question secondaryQuestion;
    protected Answer answer;
    protected boolean loading;
    protected boolean loadingMore;
    protected boolean muted;
    protected boolean notified;
    protected boolean opened;
    protected boolean read;
    protected boolean flag;
    protected boolean expanded;
    protected int count;
    protected int offset;

    protected _AnswersViewModel() {
        super();
    }

    protected _AnswersViewModel(ViewState viewState, AnswerSortType sortType, AnswerVoteType voteType, BasicBusinessInfo business, BasicUserInfo user, List<Answer> answers, List<Answer> newAnswers, List<Answer> userAnswers, Question question, Answer answer, boolean loading, boolean loadingMore, boolean muted, boolean notified, boolean opened, boolean read, boolean flag, boolean expanded, int count, int offset) {
        this();
        this.viewState = viewState;
        this.sortType = sortType;
        this.voteType = voteType;
        this.business = business;
        this.user = user;
        this.answers = answers;
        this.newAnswers = newAnswers;
        this.userAnswers = userAnswers;
        this.question = question;
        this.answer = answer;
        this.loading = loading;
        this.loadingMore = loadingMore;
        this.muted = muted;
        this.notified = notified;
        this.opened = opened;
        this.read = read;
        this.flag = flag;
        this.expanded = expanded;
        this.count = count;
        this.offset = offset;
    }

    public ViewState getViewState() {
        return viewState;
    }

    public AnswerSortType getSortType() {
        return sortType;
    }

    public AnswerVoteType getVoteType() {
        return voteType;
    }

    public BasicBusinessInfo getBusiness() {
        return business;
    }

    public BasicUserInfo getUser() {
        return user;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public Question getQuestion() {
        return question;
    }

    public Question getSecondaryQuestion() {
        return secondaryQuestion;
    }

    public Answer getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(viewState);
        parcel.writeSerializable(sortType);
        parcel.writeSerializable(voteType);
        parcel.writeValue(business);
        parcel.writeValue(user);
        parcel.writeValue(answers);
        parcel.writeValue(newAnswers);
        parcel.writeValue(userAnswers);
        parcel.writeValue(question);
        parcel.writeValue(secondaryQuestion);
        parcel.writeValue(answer);
        parcel.writeBooleanArray(new boolean[] {loading, loadingMore, muted, notified, opened, read, flag, expanded});
        parcel.writeInt(count);
        parcel.writeInt(offset);
    }

    public void readFromParcel(Parcel source) {
        ClassLoader loader = _AnswersViewModel.class.getClassLoader();
        viewState = (ViewState) source.readSerializable();
        sortType = (AnswerSortType) source.readSerializable();
        voteType = (AnswerVoteType) source.readSerializable();
        business = (BasicBusinessInfo) source.readValue(loader);
        user = (BasicUserInfo) source.readValue(loader);
        answers = (List<Answer>) source.readValue(loader);
        newAnswers = (List<Answer>) source.readValue(loader);
        userAnswers = (List<Answer>) source.readValue(loader);
        question = (Question) source.readValue(loader);
        secondaryQuestion = (Question) source.readValue(loader);
        answer = (Answer) source.readValue(loader);
        boolean[] bools = new boolean[8];
        source.readBooleanArray(bools);
        loading = bools[0];
        loadingMore = bools[1];
        muted = bools[2];
        notified = bools[3];
        opened = bools[4];
        read = bools[5];
        flag = bools[6];
        expanded = bools[7];
        count = source.readInt();
        offset = source.readInt();
    }
}
