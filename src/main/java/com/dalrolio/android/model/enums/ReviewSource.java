package com.dalrolio.android.model.enums;

/**
 * This enum represents various places from where a user can post/update a review
 */
public enum ReviewSource {
    /**
     * Each constant carries the tracking source string returned by getSourceName. Several of these
     * strings are also the targets of the alias and UTM lookups below.
     */
    AddReviewYNRA("add_review/ynra"),
    BizListLongPress("business/list/long_press"),
    BizPageContributionButton("business/review/write/button_bar"),
    BizPageContributionCell("business/review/contribution_cell"),
    BizPageMenu("business/review/write/menu"),
    BizPageNoReviewButton("business/review/write/no_review_button"),
    BizPageNotificationDraft("business/notification/draft"),
    BizPageReviewsEdit("business/reviews_2/edit"),
    BizPageReviewsListEdit("business/reviews/list/edit"),
    BizPageReviewsListUpdate("business/reviews/list/update"),
    BizPageReviewsMenu("business/reviews_2/menu"),
    BizPageReviewsUpdate("business/reviews_2/update"),
    EliteNominations("elite/nominations"),
    FeedFriendDraft("feed/friend/draft"),
    FeedFriendYnra("feed/friend/ynra"),
    FeedMainDraft("feed/main/draft"),
    FeedMainYnra("feed/main/ynra"),
    FeedMeDraft("feed/me/draft"),
    FeedMeYnra("feed/me/ynra"),
    FeedNearbyDraft("feed/nearby/draft"),
    FeedNearbyYnra("feed/nearby/ynra"),
    FromWebsite("from_website"),
    NearbySearchAddReviewBusiness("search/nearby/add_review/business"),
    NearbyYNRA("nearby/ynra"),
    PostCheckInSurvey("check_ins/receipt/review_stars"),
    PostMediaUploaded("business/media/post_uploading"),
    PostReviewYNRA("review/saved/post_review_ynra"),
    PostReviewFirstReview("review/saved/first_review"),
    ProfileContributionBar("profile/contribution_bar"),
    ProfileReviews("profile/reviews"),
    ProfileReviewDrafts("profile/review_drafts"),
    ProfileYNRA("profile/ynra"),
    QuestionAnswers("question/answers"),
    ReviewDetailsEdit("review/edit"),
    ReviewDetailsUpdate("review/update"),
    SearchAddReviewBusiness("search/add_review/business"),
    WriteAReviewEmailCheckIn("writeareview_email_check_in"),
    WriteAReviewEmailDeal("writeareview_email_deal"),
    WriteAReviewEmailDraft("writeareview_email_draft"),
    WriteAReviewEmailDraftExp("writeareview_email_draft_exp"),
    WriteAReviewEmailEat24Order("writeareview_email_eat24_order"),
    WriteAReviewEmailGeneralReviewSuggestion("writeareview_email_general_review_suggestion"),
    WriteAReviewEmailMtb("writeareview_email_mtb"),
    WriteAReviewEmailPersonalStats("writeareview_email_personal_stats"),
    WriteAReviewEmailPlatform("writeareview_email_platform"),
    WriteAReviewEmailReservation("writeareview_email_reservation"),
    WriteAReviewEmailReservationSeatMe("writeareview_email_reservation_seatme"),
    WriteAReviewEmailSeatMeReservation("writeareview_email_seatme_reservation"),
    WriteAReviewEmailTip("writeareview_email_tip"),

    // UTM source for review sourced from check-in push
    CheckinReviewSolicitationPush("push_check_in_review_solicitation"),
    // UTM source for review sourced from check-in push history
    CheckinReviewSolicitationHistoryPush("push_check_in_review_solicitation_history"),
    // UTM source for review sourced from photo push
    PhotoReviewSolicitationPush("push_photo_review_solicitation"),
    // UTM source for review sourced from photo push history
    PhotoReviewSolicitationHistoryPush("push_photo_review_solicitation_history"),
    // UTM source for review sourced from reservation push
    ReservationReviewSolicitationPush("push_reservation_review_solicitation"),
    // UTM source for review sourced from reservation push history
    ReservationReviewSolicitationHistoryPush("push_reservation_review_solicitation_history"),

    // UTM source for review sourced from draft reminder push
    DraftReminderPush("push_draft_reminder"),
    // UTM source for review sourced from draft reminder history push
    DraftReminderHistoryPush("push_draft_reminder_history"),

    // UTM source for reviews sourced from the reservation list
    FromReservationList("from_reservation_list"),
    /**
     * FromPush has no mapping in either lookup, so it has to be chosen by a caller directly.
     */
    FromPush("from_push"),

    // UTM source for reviews sourced from the my_impact
    MyImpact("my_impact"),

    /**
     * Empty is the fallback for UTM sources that are not recognized, so it carries an empty source
     * name.
     */
    Empty("");

    private final String mSource;

    private ReviewSource(String source) {
        mSource = source;
    }

    /**
     * Helper function to get the internal string for review sources.
     *
     * @return The source name.
     */
    public final String getSourceName() {
        return mSource;
    }

    /**
     * Helper function to get review source from API alias
     */
    public static ReviewSource getReviewSourceFromAPIAlias(String alias) {
        switch (alias) {
            case "check-in":
                return WriteAReviewEmailCheckIn;
            case "deal":
                return WriteAReviewEmailDeal;
            case "draft":
                return WriteAReviewEmailDraft;
            case "draft-exp":
                return WriteAReviewEmailDraftExp;
            case "eat24-order":
                return WriteAReviewEmailEat24Order;
            case "general-review-suggest":
                return WriteAReviewEmailGeneralReviewSuggestion;
            case "mtb":
                return WriteAReviewEmailMtb;
            case "personal-stats":
                return WriteAReviewEmailPersonalStats;
            case "platform":
                return WriteAReviewEmailPlatform;
            case "reservation":
                return WriteAReviewEmailReservation;
            case "reservation-seatme":
                return WriteAReviewEmailReservationSeatMe;
            case "seatme-reservation":
                return WriteAReviewEmailSeatMeReservation;
            case "tip":
                return WriteAReviewEmailTip;
            // "welcome" maps to the same constant as "reservation-seatme".
            case "welcome":
                return WriteAReviewEmailReservationSeatMe;
            default:
                return FromWebsite;
        }
    }

    /**
     * Helper function to get review source from UTM source
     */
    public static ReviewSource getReviewSourceFromUtmSource(String utmSource) {
        switch (utmSource) {
            case "check_in_review_solicitation":
                return CheckinReviewSolicitationPush;
            case "check_in_review_solicitation_history":
                return CheckinReviewSolicitationHistoryPush;
            case "photo_review_solicitation":
                return PhotoReviewSolicitationPush;
            case "photo_review_solicitation_history":
                return PhotoReviewSolicitationHistoryPush;
            case "reservation_review_solicitation":
                return ReservationReviewSolicitationPush;
            case "reservation_review_solicitation_history":
                return ReservationReviewSolicitationHistoryPush;
            case "draft_reminder":
                return DraftReminderPush;
            case "draft_reminder_history":
                return DraftReminderHistoryPush;
            case "my_impact":
                return MyImpact;
            default:
                return Empty;
        }
    }
}
