package com.dalrolio.android.model.contributions.enums;

/**
 * The contribution the business page asked for and is waiting on (a login, an account
 * confirmation or the contribution screen itself), so it can carry on with it when the answer
 * comes back.
 */
public enum ContributionRequestType {
    AddPhoto,
    AskQuestion,
    BookmarkAddAccountConfirm,
    BookmarkRemoveAccountConfirm,
    CheckIn,
    CheckInLogin,
    ContextualLoginAddPhoto,
    ContextualLoginBookmark,
    MediaCarouselAddPhoto,
    PhotoAddAccountConfirm,
    Review
}
