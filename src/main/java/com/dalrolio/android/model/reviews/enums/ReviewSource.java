/*
 * Lists the places a review flow can start from, each carrying the source string reported for it,
 * and maps incoming identifiers onto those constants. getReviewSourceFromAPIAlias turns a
 * hyphenated alias into one of the WriteAReviewEmail sources and falls back to FromWebsite.
 * getReviewSourceFromUtmSource turns an underscore utm_source value into a push or impact source,
 * then tries four YNRA source names, and falls back to Empty. Both methods switch on a String
 * argument, so passing null throws NullPointerException.
 */
package com.dalrolio.android.model.reviews.enums;

public enum ReviewSource
{
    /**
     * Each constant's argument is the string that getSourceName returns. Most are slash-separated
     * paths or underscore names.
     */
    AddReviewYNRA("add_review/ynra"), BizListLongPress("business/list/long_press"), BizPageContributionButton("business/review/write/button_bar"), BizPageContributionCell("business/review/contribution_cell"), BizPageContributionQuestion("business/review/write/question_based_entrypoint"), BizPageMenu("business/review/write/menu"), BizPageNoReviewButton("business/review/write/no_review_button"), BizPageConnectionsBar("business/review/write/connections_bar"), BizPageNotificationDraft("business/notification/draft"), BizPageReviewsEdit("business/reviews_2/edit"), BizPageReviewsListEdit("business/reviews/list/edit"), BizPageReviewsListUpdate("business/reviews/list/update"), BizPageReviewsMenu("business/reviews_2/menu"), BizPageReviewsUpdate("business/reviews_2/update"), BizPageSurveyQuestions("survey_questions/biz_page"), BizPageLeaveReviewComponent("business/review/leavereview"), EliteNominations("elite/nominations"), FeedFriendDraft("feed/friend/draft"), FeedFriendYnra("feed/friend/ynra"), FeedMainDraft("feed/main/draft"), FeedMainYnra("feed/main/ynra"), FeedMeDraft("feed/me/draft"), FeedMeYnra("feed/me/ynra"), FeedNearbyDraft("feed/nearby/draft"), FeedNearbyYnra("feed/nearby/ynra"), FromWebsite("from_website"), HireFollowupPostCall("hire_followup/post_call"), HireSignal("hire_signal"), HireSignalYnra("hire_signal_ynra"), HomeYnra("home/ynra"), MoreInfoPageSurveyQuestions("survey_questions/more_info"), NearbySearchAddReviewBusiness("search/nearby/add_review/business"), NearbyYNRA("nearby/ynra"), PostCallThankYou("post-call-thank-you"), PostCheckInSurveyQuestions("survey_questions/check_in"), PostMediaUploaded("business/media/post_uploading"), PostRaqPush("post_raq_push"), PostRaqPushYnra("post_raq_push_ynra"), PostRaqThankYou("post_raq_thank_you"), PostReviewYNRA("review/saved/post_review_ynra"), PostReviewFirstReview("review/saved/first_review"), ProfileContributionBar("profile/contribution_bar"), ProfileReviews("profile/reviews"), ProfileReviewDrafts("profile/review_drafts"), ProfileYNRA("profile/ynra"), QuestionAnswers("question/answers"), RaqInboxSurvey("raq_inbox/survey"), ReviewDetailsEdit("review/edit"), ReviewDetailsUpdate("review/update"), ReviewDetailYNRA("review_detail/ynra"), SearchAddReviewBusiness("search/add_review/business"), UserEducationHomeHeader("user_education__home_header"), WriteAReviewEmailCheckIn("writeareview_email_check_in"), WriteAReviewEmailDeal("writeareview_email_deal"), WriteAReviewEmailDraft("writeareview_email_draft"), WriteAReviewEmailDraftExp("writeareview_email_draft_exp"), WriteAReviewEmailEat24Order("writeareview_email_eat24_order"), WriteAReviewEmailGeneralReviewSuggestion("writeareview_email_general_review_suggestion"), WriteAReviewEmailMtb("writeareview_email_mtb"), WriteAReviewEmailPersonalStats("writeareview_email_personal_stats"), WriteAReviewEmailPidoveEmail("writeareview_email_pidove_review_solicitation"), WriteAReviewEmailPlatform("writeareview_email_platform"), WriteAReviewEmailPostRaq("writeareview_email_post_raq"), WriteAReviewEmailPostCall("writeareview_email_post_call"), WriteAReviewEmailReservation("writeareview_email_reservation"), WriteAReviewEmailReservationSeatMe("writeareview_email_reservation_seatme"), WriteAReviewEmailSeatMeReservation("writeareview_email_seatme_reservation"), WriteAReviewEmailTip("writeareview_email_tip"), CheckinReviewSolicitationPush("push_check_in_review_solicitation"), CheckinReviewSolicitationHistoryPush("push_check_in_review_solicitation_history"), PhotoReviewSolicitationPush("push_photo_review_solicitation"), PhotoReviewSolicitationHistoryPush("push_photo_review_solicitation_history"), ReservationReviewSolicitationPush("push_reservation_review_solicitation"), ReservationReviewSolicitationHistoryPush("push_reservation_review_solicitation_history"), DraftReminderPush("push_draft_reminder"), DraftReminderHistoryPush("push_draft_reminder_history"),
    /**
     * Empty is what getReviewSourceFromUtmSource returns when nothing matches.
     */
    FromReservationList("from_reservation_list"), FromPush("from_push"), MyImpact("my_impact"), Empty("");

    /**
     * These are compile-time constants, so they can serve as case labels in
     * getReviewSourceFromAPIAlias.
     */
    public static final String POST_RAQ_ALIAS = "post-raq";
    public static final String PIDOVE_ALIAS = "pidove-review-solicitation";
    public static final String POST_CALL_ALIAS = "post-call";
    /**
     * Set once in the constructor and never changed.
     */
    private final String mSource;

    private ReviewSource(String source)
    {
        mSource = source;
    }

    public static ReviewSource getReviewSourceFromAPIAlias(String source) {
        // Matching is exact and case-sensitive. "post-raq" gives WriteAReviewEmailPostRaq, while
        // "Tip" falls through to FromWebsite.
        switch(source) {
            case "personal-stats":
                return WriteAReviewEmailPersonalStats;
            case "mtb":
                return WriteAReviewEmailMtb;
            case "tip":
                return WriteAReviewEmailTip;
            case "deal":
                return WriteAReviewEmailDeal;
            case "draft":
                return WriteAReviewEmailDraft;
            case "draft-exp":
                return WriteAReviewEmailDraftExp;
            case "reservation":
                return WriteAReviewEmailReservation;
            case "reservation-seatme":
                return WriteAReviewEmailReservationSeatMe;
            case "seatme-reservation":
                return WriteAReviewEmailSeatMeReservation;
            case "eat24-order":
                return WriteAReviewEmailEat24Order;
            case "check-in":
                return WriteAReviewEmailCheckIn;
            case "platform":
                return WriteAReviewEmailPlatform;
            case POST_RAQ_ALIAS:
                return WriteAReviewEmailPostRaq;
            case POST_CALL_ALIAS:
                return WriteAReviewEmailPostCall;
            case "general-review-suggest":
                return WriteAReviewEmailGeneralReviewSuggestion;
            // "welcome" shares its constant with "reservation-seatme", so both report the same
            // source name.
            case "welcome":
                return WriteAReviewEmailReservationSeatMe;
            default:
                // Any alias not listed, including the empty string, is treated as coming from the
                // website.
                return FromWebsite;
        }
    }

    public static ReviewSource getReviewSourceFromUtmSource(String utmSource) {
        // These utm values use underscores and map to push sources, plus MyImpact.
        switch(utmSource) {
            case "my_impact":
                return MyImpact;
            case "photo_review_solicitation":
                return PhotoReviewSolicitationPush;
            case "photo_review_solicitation_history":
                return PhotoReviewSolicitationHistoryPush;
            case "check_in_review_solicitation":
                return CheckinReviewSolicitationPush;
            case "check_in_review_solicitation_history":
                return CheckinReviewSolicitationHistoryPush;
            case "draft_reminder":
                return DraftReminderPush;
            case "draft_reminder_history":
                return DraftReminderHistoryPush;
            case "reservation_review_solicitation":
                return ReservationReviewSolicitationPush;
            case "reservation_review_solicitation_history":
                return ReservationReviewSolicitationHistoryPush;
            // Falls back to comparing against the source names of four YNRA constants:
            // "home/ynra", "nearby/ynra", "add_review/ynra" and "profile/ynra". For example,
            // "nearby/ynra" gives NearbyYNRA, while "feed/me/ynra" is not checked and gives Empty.
            default:
                // a few YNRA sources are matched by their source name
                if (HomeYnra.getSourceName().equals(utmSource))
                    return HomeYnra;
                else if (NearbyYNRA.getSourceName().equals(utmSource))
                    return NearbyYNRA;
                else if (AddReviewYNRA.getSourceName().equals(utmSource))
                    return AddReviewYNRA;
                else if (ProfileYNRA.getSourceName().equals(utmSource))
                    return ProfileYNRA;
                else
                    return Empty;
        }
    }

    public String getSourceName()
    {
        // Returns the string passed to the constructor, which the utm lookup also uses for its
        // YNRA comparisons.
        return mSource;
    }
}
