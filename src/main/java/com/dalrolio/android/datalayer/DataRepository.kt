package com.dalrolio.android.datalayer

import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.serializable.YelpBusiness
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The app's data: the requests the screens make to the API and the caches that hold their answers.
 * Screens and presenters get it from Koin (or from AppData) and subscribe to what it returns.
 */
interface DataRepository {

    /** The business with the id or alias [businessId], with the fields [formatMode] names. */
    fun getBusiness(businessId: String, formatMode: BusinessFormatMode): Single<YelpBusiness>

    /** Whether the business is in one of [categories] (category aliases). */
    fun isBusinessInCategories(businessId: String, categories: List<String>): Single<Boolean>

    /** Whether the business is a home or local service (its reviews get the service questions). */
    fun isBusinessPlah(businessId: String): Single<Boolean>

    /** Deletes the user's review draft of the business; the review's state afterwards. */
    fun deleteReviewDraft(businessId: String): Single<ReviewState>

    /** Forgets the cached reviews and review drafts (after one changed). */
    fun clearReviewCache()

    fun clearDraftCache()

    /** Forgets every cached answer. */
    fun clearCache()

    /** Drops the cached review suggestions, so the next request asks the server. */
    fun invalidateReviewSuggestions()

    /** Stops suggesting a review of the business. */
    fun removeYnraSuggestion(businessId: String?): Completable

    /** Leaves the waitlist: deletes the user's place in line. */
    fun deleteWaitlistReservation(reservationId: String): Single<EmptyResponse>

    /** Records that the search map was shown to the user. */
    fun setSearchMapShown(shown: Boolean)

    /** The user's request-a-quote flag; null when not known. */
    fun getRaqFlag(): Boolean?

    /** The questions about the business asked after the check-in [checkInId], and what follows them. */
    fun getCheckInAttributes(checkInId: String): Single<com.dalrolio.android.model.network.CheckInAttributes>

    /** Saves the answer [value] to the question [alias] asked after the check-in [checkInId]. */
    fun saveCheckInAttribute(checkInId: String, alias: String, value: String): Completable

    // The business page.

    /** The bundle a screen saved in the app's bundle cache under [key]; completes empty when none is kept. */
    fun getCachedBundle(key: String): rx.Observable<android.os.Bundle>

    // Checking in: when the user and the business last checked in, and the users tagged in one.
    /** Records that the user [userId] checked in at [time] (milliseconds since the epoch). */
    fun recordUserCheckIn(time: Long, userId: String?)

    /** Records that someone checked in at the business [businessId] at [time]. */
    fun recordBusinessCheckIn(time: Long, businessId: String)

    /** The users with the ids [userIds], in that order. */
    fun getUsers(userIds: List<String>): rx.Observable<List<com.dalrolio.android.model.network.User>>

    /** The deal with the id [dealId], with its options. */
    fun getDeal(dealId: String): rx.Observable<com.dalrolio.android.serializable.YelpDeal>

    // Profiles

    /** Follows the user; the aliases of the profile tasks the user completed by it. */
    fun followUser(userId: String): Single<List<String>>

    // Writing a review

    /**
     * Posts the user's review of the business (a new one, or over the one the user has): its text
     * and stars, the photos already uploaded ([photoIds]: id to place), where it was written from.
     */
    fun postOrUpdateReview(businessId: String, text: String, rating: Int, source: String?, photoIds: Map<String, Int>,
                           trackingId: String?, dateOfExperience: java.util.Date?
    ): Single<com.dalrolio.android.reviewposting.ReviewPostResponse.Result>

    /** Saves the changes to the user's review [reviewId] of the business. */
    fun editReview(businessId: String, text: String, rating: Int, reviewId: String?, source: String?,
                   photoIds: Map<String, Int>, trackingId: String?, dateOfExperience: java.util.Date?
    ): Single<com.dalrolio.android.reviewposting.ReviewPostResponse.Result>

    /** Saves the review as the user's draft of the business. */
    fun saveReviewDraft(businessId: String, text: String, rating: Int, source: String?, trackingId: String?,
                        dateOfExperience: java.util.Date?): Completable

    /** A page of the business's reviews in the language [locale] (the earlier reviews a writer reads). */
    fun getPreviousReviews(businessId: String, offset: Int, limit: Int, locale: java.util.Locale
    ): Single<List<com.dalrolio.android.serializable.YelpBusinessReview>>

    /** Starts the user's review of the business: the user's draft or review of it, and the note that starts it. */
    fun reviewStart(businessId: String): Single<com.dalrolio.android.reviewdraft.ReviewStart>

    /** A page of the photos the user [userId] added of the business. */
    fun getUserPhotos(userId: String, businessId: String, offset: Int, limit: Int
    ): Single<List<com.dalrolio.android.serializable.Photo>>

    /** The questions asked about the business as its review is written, in [sourceFlow]. */
    fun getReviewQuestions(businessId: String,
                           sourceFlow: com.dalrolio.android.model.reviews.app.plahquestions.SourceFlow, reviewId: String?
    ): Single<com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2>

    /** When the writer of a review of the business gets new prompts. */
    fun getMotivationalPromptTriggers(businessId: String
    ): Single<com.dalrolio.android.apis.mobileapi.models.MotivationalPromptTriggersResponse>

    /** The prompts for the review's [text] as it stands (the ones in [promptHistory] were shown already). */
    fun getMotivationalPrompts(businessId: String, text: String, cursorPosition: Int, promptHistory: List<String>
    ): Single<List<com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt>>

    /** Adds the profile tasks the user just completed to those known; the ones new among them. */
    fun updateNewProfileTasks(tasks: Set<com.dalrolio.android.ui.activities.profile.ProfileTask?>,
                              taskListUtil: com.dalrolio.android.profiletasks.TaskListUtil
    ): Single<Set<com.dalrolio.android.ui.activities.profile.ProfileTask>>

    // Editing a business
    /** Sends a description of the business's opening hours in the owner's or a customer's words. */
    fun updateHoursDescription(businessId: String, description: String, source: String?): Completable
    // The business-list map of the nearby screens: the rows of the nearby answer and the discover answer.

    /** The rows the nearby answer suggests, each with its businesses. */
    fun getNearbyRows(): rx.Observable<List<com.dalrolio.android.model.network.NearbyRow>>

    /** The discover answer's sections near [location] (near the device when null). */
    fun getDiscoverResponse(location: String?): rx.Observable<com.dalrolio.android.model.network.DiscoverResponse>
    // business photo uploads
    /** Marks the profile tasks a contribution completed as done; the ones new among them. */
    fun completeProfileTasks(tasks: List<com.dalrolio.android.ui.activities.profile.ProfileTask?>,
                             params: com.dalrolio.android.profiletask.ProfileTaskCompletionParams
    ): Single<Set<com.dalrolio.android.ui.activities.profile.ProfileTask>>
    // The user report of a project
    /** The project, with the name the user gave it. */
    fun getProject(projectId: String): Single<com.dalrolio.android.model.messaging.app.ProjectDetail>

    /** The businesses the project asked for quotes. */
    fun getProjectBusinesses(projectId: String): Single<com.dalrolio.android.model.network.v2.ProjectBusinesses>

    /** Sends what the user reports about the project. */
    fun postReport(projectId: String, request: com.dalrolio.android.model.network.v2.ReportRequest): Completable
    // The elite invitation's welcome
    /** The user as the API gives them now (their name, counts and elite years). */
    fun fetchUser(userId: String): rx.Observable<com.dalrolio.android.users.UserSummary>
    // The place-in-line screen
    /** The user's place in the waitlist the reservation [reservationId] holds. */
    fun getWaitlistConfirmation(reservationId: String): Single<com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation>
    // The popular dishes screen
    /** The business's popular dishes, of [type] when it is known. */
    fun getPopularDishes(businessId: String,
        type: com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdOrAliasPopularDishV1ResponseData.TypeEnum?
    ): Single<com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdOrAliasPopularDishV1ResponseData> =
        com.dalrolio.android.messagingdata.MessagingApiRequest(
            com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType.GET, "business/$businessId/popular_dish/v1",
            com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdOrAliasPopularDishV1ResponseData::parse
        ).param("type", type?.apiString).single()

    /** The bundle [getCachedBundle] gives, for the screens on RxJava 3. */
    fun getDataBundle(key: String): io.reactivex.rxjava3.core.Observable<android.os.Bundle> =
        io.reactivex.rxjava3.core.Observable.defer {
            io.reactivex.rxjava3.core.Observable.fromIterable(getCachedBundle(key).toList().toBlocking().single())
        }

    // A business's service offerings
    /** The services the business offers, when its owner last verified them, and its message header. */
    fun getServiceOfferings(businessId: String): Single<com.dalrolio.android.model.network.v2.ServiceOfferingResponse>

    /** The business's reviews the highlight [highlightId] was drawn from, [reviewId] first. */
    fun getHighlightedReviews(businessId: String, highlightId: String, highlightType: String, reviewId: String?
    ): Single<List<com.dalrolio.android.serializable.YelpBusinessReview>>
    // The movies a theater shows
    /** The movies the theater [businessId] shows, with their showtimes. */
    fun getMovies(businessId: String): Single<List<com.dalrolio.android.serializable.Movie>>

    // Deleting a review and the voters of a review
    /** Deletes the user's review [reviewId] for the [reasons] picked (their aliases) and the user's [comment]. */
    fun deleteReview(reviewId: String?, reasons: List<String>, comment: String
    ): Single<com.dalrolio.android.serializable.ReviewDeleteResponse>

    /** A page of the votes on the review [reviewId]: who found it useful, funny or cool. */
    fun getReviewVotes(reviewId: String?, offset: Int, limit: Int
    ): Single<List<com.dalrolio.android.model.app.ReviewVotes>>

    /** The user [userId] as the API gives them now. */
    fun getUser(userId: String): Single<com.dalrolio.android.model.network.User> =
        com.dalrolio.android.messagingdata.MessagingApiRequest(
            com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType.GET, "user/profile"
        ) { answer -> com.dalrolio.android.model.network.User.CREATOR.parse(answer.getJSONObject("user")) }
            .param("user_id", userId).single()

    /** The user's neighborhoods. */
    fun getNeighborhoods(): Single<List<com.dalrolio.android.neighborhoods.Neighborhood>> =
        com.dalrolio.android.appdata.AppData.instance().hoodzRepository.getNeighborhoods()

    /** The neighborhood of [id]. */
    fun getNeighborhood(id: String): Single<com.dalrolio.android.neighborhoods.Neighborhood> =
        com.dalrolio.android.appdata.AppData.instance().hoodzRepository.getNeighborhood(id)

    /** Confirms the neighborhood of [id] as the user's (hoodz/neighborhood/confirm: "neighborhood_id"). */
    fun confirmNeighborhood(id: String): Single<org.json.JSONObject> =
        com.dalrolio.android.messagingdata.MessagingApiRequest(
            com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType.POST, "hoodz/neighborhood/confirm"
        ) { answer -> answer }.param("neighborhood_id", id).single()

    // A user's photos, page by page
    /** The page of the photos of the user [userId] (or of the user of the photo [mediaId]) from [offset]. */
    fun getUserMedia(userId: String?, mediaId: String?, offset: Int, limit: Int
    ): Single<com.dalrolio.android.model.network.MediaPage>

    // A moment, opened by its link
    /** The moment [momentId] with its business and author. */
    fun getMoment(momentId: String?): Single<com.dalrolio.android.momentmodel.MomentViewModel>

    // A photo kept on the device, to be shared as a file
    /** The photo at [url] written to a file of the app's cache. */
    fun downloadPhoto(url: String): Single<java.io.File>

    // Ordering: the user's delivery addresses
    /** The user's saved delivery addresses, the current one first. */
    fun getSavedAddresses(): Single<List<com.dalrolio.android.model.network.PlatformDisambiguatedAddress>>

    /** The addresses the text [query] may complete to. */
    fun getAddressAutocomplete(query: String): Single<com.dalrolio.android.model.network.AddressAutoCompleteResponse>

    /** Makes the suggestion [placeId] or the saved address [addressId] the user's current delivery address. */
    fun saveAddress(placeId: String?, addressId: String?): Single<com.dalrolio.android.model.network.PlatformDisambiguatedAddress>

    // The state a screen keeps outside its saved-state bundle
    /** The bundle kept under [key] in the app's bundle cache (taken out of it); empty when there is none. */
    fun loadBundle(key: String): io.reactivex.rxjava3.core.Maybe<android.os.Bundle>

    // A business's media, page by page, and the photos just uploaded to it
    /** The page of the business's media from [offset]; pages are kept until [resetMediaState]. */
    fun getBusinessMedia(businessId: String?, offset: Int, limit: Int
    ): Single<com.dalrolio.android.model.network.MediaPage>

    /** Forgets the business media pages kept, so the next load shows media added since. */
    fun resetMediaState()

    /** The server's ids of the photos uploaded from the files at [paths] (those uploaded yet). */
    fun getUploadedMediaIds(paths: Set<String>): Set<String>

    /** The businesses whose check-in offers the app shows (a redeemed offer is taken off them). */
    val offerStore: com.dalrolio.android.offers.OfferStore

    /** Runs business searches and keeps the last one attempted. */
    fun searchRepository(): SearchRepository
    // The waitlist "notify me" sheet
    /** What the sheet offers for the business's waitlist, starting at the day and time picked before. */
    fun getWaitlistNotifyMeCheckout(businessId: String?, dayId: Int?, timeId: String?
    ): Single<com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeCheckoutResponse>

    fun postWaitlistNotifyMeCreate(request: com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeRequest): Single<EmptyResponse>

    fun postWaitlistNotifyMeCancel(request: com.dalrolio.android.apis.mobileapi.models.WaitlistReminderCreateRequest): Single<EmptyResponse>

    fun postWaitlistNotifyMeUpdate(request: com.dalrolio.android.apis.mobileapi.models.WaitlistReminderUpdateRequest): Single<EmptyResponse>

    /** The page from [offset] of the users [userId] follows, with their total (user/following: "users", "total"). */
    fun getUserFollowing(userId: String?, offset: Int): Single<com.dalrolio.android.users.UserFollowingRequest> =
        com.dalrolio.android.messagingdata.MessagingApiRequest(
            com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType.GET, "user/following"
        ) { answer ->
            com.dalrolio.android.users.UserFollowingRequest(userId).apply {
                val array = answer.optJSONArray("users")
                for (i in 0 until (array?.length() ?: 0)) {
                    users.add(com.dalrolio.android.followers.FollowerItem.fromJson(array!!.optJSONObject(i)))
                }
                total = answer.optInt("total", users.size)
            }
        }.param("user_id", userId).param("offset", offset).single()

    /**
     * The page at [pageToken] (the first for none) of the signed-in user's followers matching [query]
     * (user/followers: "users", "next_page_token").
     */
    fun getFollowers(query: String?, pageToken: String?): Single<com.dalrolio.android.followersmodel.PagedViewModel> =
        com.dalrolio.android.messagingdata.MessagingApiRequest(
            com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType.GET, "user/followers"
        ) { answer ->
            com.dalrolio.android.followersmodel.PagedViewModel().apply {
                val array = answer.optJSONArray("users")
                for (i in 0 until (array?.length() ?: 0)) {
                    items.add(com.dalrolio.android.model.network.User.CREATOR.parse(array!!.getJSONObject(i)))
                }
                this.pageToken = if (answer.isNull("next_page_token")) null else answer.optString("next_page_token")
            }
        }.param("query", query).param("page_token", pageToken).single()

    /** The Elite portal: the Elite year, the nomination prompt, the events and links. */
    fun getElitePortal(): Single<com.dalrolio.android.elitemodels.ElitePortal>
}
