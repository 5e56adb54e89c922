package com.dalrolio.android.datarepository

import com.dalrolio.android.apis.mobileapi.models.EmptyResponse
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.datalayer.SearchRepository
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.serializable.YelpBusiness
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The app's data through its API: each member sends its request through the app's ApiRequest
 * stack, and the answers the screens ask for again are kept in [answers] until a screen changes
 * them (or the cache is cleared). What the app keeps for itself goes to its preferences.
 */
class ApiDataRepository(
    private val businessRepository: BusinessRepository = BusinessRepository()
) : DataRepository {

    /** Answers already received, by request (path and the parameters that set them apart). */
    private val answers = HashMap<String, Any>()

    private val appData: AppData
        get() = AppData.instance()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> cached(key: String, request: () -> Single<T>): Single<T> = Single.defer {
        val answer = synchronized(answers) { answers[key] } as T?
        answer?.let { Single.just(it) }
            ?: request().doOnSuccess { synchronized(answers) { answers[key] = it } }
    }

    private fun forget(prefix: String) = synchronized(answers) {
        answers.keys.removeAll { it.startsWith(prefix) }
    }

    override fun getBusiness(businessId: String, formatMode: BusinessFormatMode): Single<YelpBusiness> =
        cached("$BUSINESS$businessId/$formatMode") { businessRepository.getBusiness(businessId, formatMode) }

    override fun isBusinessInCategories(businessId: String, categories: List<String>): Single<Boolean> =
        getBusiness(businessId, BusinessFormatMode.FULL).map { business ->
            business.categories.orEmpty().any { it.alias in categories }
        }

    /** A home or local service is in one of the two categories of those services. */
    override fun isBusinessPlah(businessId: String): Single<Boolean> =
        isBusinessInCategories(businessId, PLAH_CATEGORIES)

    override fun deleteReviewDraft(businessId: String): Single<ReviewState> =
        MessagingApiRequest(RequestType.POST, "reviews/delete_draft") { answer ->
            ReviewState.fromDescription(answer.optString("review_state", ReviewState.NOT_STARTED.description))
        }
            .param("business_id", businessId)
            .single()
            .doOnSuccess { clearDraftCache() }

    override fun clearReviewCache() {
        appData.userReviewsCache.clear()
        forget(REVIEWS)
        clearDraftCache()
    }

    override fun clearDraftCache() {
        forget(DRAFTS)
    }

    override fun clearCache() {
        synchronized(answers) { answers.clear() }
        appData.userReviewsCache.clear()
    }

    override fun invalidateReviewSuggestions() {
        forget(REVIEW_SUGGESTIONS)
    }

    /** The business is kept among the dismissed suggestions, and the suggestions are asked for again. */
    override fun removeYnraSuggestion(businessId: String?): Completable = Completable.fromAction {
        if (businessId != null) {
            appData.preferences.addDismissedReviewSuggestion(businessId)
        }
        invalidateReviewSuggestions()
    }

    override fun deleteWaitlistReservation(reservationId: String): Single<EmptyResponse> =
        MessagingApiRequest(RequestType.POST, "waitlist/cancel") { EmptyResponse() }
            .param("reservation_id", reservationId)
            .single()

    override fun setSearchMapShown(shown: Boolean) {
        appData.preferences.setSearchMapShown(shown)
    }

    override fun getRaqFlag(): Boolean? = appData.preferences.raqFlag

    override fun getCheckInAttributes(checkInId: String): Single<com.dalrolio.android.model.network.CheckInAttributes> =
        MessagingApiRequest(RequestType.GET, "check_in/attributes") {
            com.dalrolio.android.model.network.CheckInAttributes.fromJson(it)
        }.param("check_in_id", checkInId).single()

    override fun saveCheckInAttribute(checkInId: String, alias: String, value: String): Completable =
        MessagingApiRequest(RequestType.POST, "check_in/attributes/save") { EmptyResponse() }
            .param("check_in_id", checkInId)
            .param("alias", alias)
            .param("value", value)
            .single()
            .ignoreElement()

    // The business page.

    override fun getCachedBundle(key: String): rx.Observable<android.os.Bundle> = rx.Observable.defer {
        val bundle = appData.bundleCache.take(key)
        if (bundle == null) rx.Observable.empty() else rx.Observable.just(bundle)
    }

    // Profiles

    override fun followUser(userId: String): Single<List<String>> =
        MessagingApiRequest(RequestType.POST, "user/follow") { answer ->
            val tasks = answer.optJSONArray("completed_tasks")
            List(tasks?.length() ?: 0) { tasks!!.getString(it) }
        }
            .param("user_id", userId)
            .single()

    companion object {
        /** Keys of [answers]: each group starts with its own prefix. */
        private const val BUSINESS = "business/"
        private const val REVIEWS = "reviews/"
        private const val DRAFTS = "reviews/drafts/"
        private const val REVIEW_SUGGESTIONS = "review_suggestions/"

        /** The category aliases of home services and local services. */
        private val PLAH_CATEGORIES = listOf("homeservices", "localservices")
    }

    // Checking in: when the user and each business last checked in (for the life of the
    // process), and the tagged users the check-in screen put in the data cache.
    private val userCheckIns = HashMap<String, Long>()
    private val businessCheckIns = HashMap<String, Long>()

    override fun recordUserCheckIn(time: Long, userId: String?) {
        if (userId != null) {
            synchronized(userCheckIns) { userCheckIns[userId] = time }
        }
    }

    override fun recordBusinessCheckIn(time: Long, businessId: String) {
        synchronized(businessCheckIns) { businessCheckIns[businessId] = time }
    }

    /** The users the screens put in the data cache, in the order asked; an id with none there is left out. */
    override fun getUsers(userIds: List<String>): rx.Observable<List<com.dalrolio.android.model.network.User>> =
        rx.Observable.fromCallable { userIds.mapNotNull { appData.dataCache.getUser(it) } }

    override fun getDeal(dealId: String): rx.Observable<com.dalrolio.android.serializable.YelpDeal> =
        rx.Observable.fromCallable {
            MessagingApiRequest(RequestType.GET, "deal") { answer ->
                com.dalrolio.android.serializable.YelpDeal.CREATOR.parse(answer.getJSONObject("deal"))
                    as com.dalrolio.android.serializable.YelpDeal
            }.param("deal_id", dealId).executeSync()
        }

    // Writing a review: posted, edited or saved as a draft with the same parameters.

    override fun postOrUpdateReview(businessId: String, text: String, rating: Int, source: String?,
                                    photoIds: Map<String, Int>, trackingId: String?, dateOfExperience: java.util.Date?
    ): Single<com.dalrolio.android.reviewposting.ReviewPostResponse.Result> =
        reviewRequest("reviews/save", businessId, text, rating, source, trackingId, dateOfExperience, ::reviewPosted)
            .param("photo_ids", photoIdsInOrder(photoIds))
            .single()
            .doOnSuccess { clearReviewCache() }

    override fun editReview(businessId: String, text: String, rating: Int, reviewId: String?, source: String?,
                            photoIds: Map<String, Int>, trackingId: String?, dateOfExperience: java.util.Date?
    ): Single<com.dalrolio.android.reviewposting.ReviewPostResponse.Result> =
        reviewRequest("reviews/edit", businessId, text, rating, source, trackingId, dateOfExperience, ::reviewPosted)
            .param("review_id", reviewId)
            .param("photo_ids", photoIdsInOrder(photoIds))
            .single()
            .doOnSuccess { clearReviewCache() }

    override fun saveReviewDraft(businessId: String, text: String, rating: Int, source: String?, trackingId: String?,
                                 dateOfExperience: java.util.Date?): Completable =
        reviewRequest("reviews/save_draft", businessId, text, rating, source, trackingId, dateOfExperience) { Unit }
            .param("replace", "yes")
            .single()
            .ignoreElement()

    private fun <T : Any> reviewRequest(path: String, businessId: String, text: String, rating: Int, source: String?,
                                        trackingId: String?, dateOfExperience: java.util.Date?,
                                        parse: (org.json.JSONObject) -> T): MessagingApiRequest<T> =
        MessagingApiRequest(RequestType.POST, path, parse)
            .param("business_id", businessId)
            .param("text", text)
            .param("rating", rating)
            .param("source", source)
            .param("tracking_id", trackingId)
            .param("date_of_experience", dateOfExperience?.let {
                java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US).format(it)
            })

    /** The uploaded photos' ids in their places, comma-separated; null with none. */
    private fun photoIdsInOrder(photoIds: Map<String, Int>): String? =
        photoIds.entries.sortedBy { it.value }.joinToString(",") { it.key }.ifEmpty { null }

    private fun reviewPosted(answer: org.json.JSONObject) = com.dalrolio.android.reviewposting.ReviewPostResponse.Result(
        answer.optJSONObject("review")?.let { com.dalrolio.android.serializable.YelpBusinessReview.CREATOR.parse(it) },
        answer.optJSONObject("business")?.let { YelpBusiness.CREATOR.parse(it) },
        answer.optBoolean("is_converted_tip"),
        answer.optJSONArray("completed_tasks").let { tasks -> List(tasks?.length() ?: 0) { tasks!!.getString(it) } }
    )

    override fun getPreviousReviews(businessId: String, offset: Int, limit: Int, locale: java.util.Locale
    ): Single<List<com.dalrolio.android.serializable.YelpBusinessReview>> =
        MessagingApiRequest<List<com.dalrolio.android.serializable.YelpBusinessReview>>(RequestType.GET, "business/reviews") { answer ->
            com.dalrolio.parcelgen.JsonUtil.parseJsonList(answer.getJSONArray("reviews"),
                com.dalrolio.android.serializable.YelpBusinessReview.CREATOR)
        }
            .param("business_id", businessId)
            .param("offset", offset)
            .param("limit", limit)
            .param("review_lang", locale.toString())
            .single()

    override fun reviewStart(businessId: String): Single<com.dalrolio.android.reviewdraft.ReviewStart> =
        MessagingApiRequest(RequestType.POST, "reviews/start") { answer ->
            // The user's draft of the business, else the user's review of it, else nothing written yet.
            val written = answer.optJSONObject("draft") ?: answer.optJSONObject("review")
            com.dalrolio.android.reviewdraft.ReviewStart(
                written?.let { if (it.isNull("text")) null else it.optString("text") },
                written?.optInt("rating") ?: 0,
                if (answer.isNull("review_state")) null else ReviewState.fromDescription(answer.optString("review_state")),
                if (answer.isNull("review_nudge")) null else answer.optString("review_nudge")
            )
        }
            .param("business_id", businessId)
            .single()

    override fun getUserPhotos(userId: String, businessId: String, offset: Int, limit: Int
    ): Single<List<com.dalrolio.android.serializable.Photo>> =
        MessagingApiRequest<List<com.dalrolio.android.serializable.Photo>>(RequestType.GET, "user/photos") { answer ->
            com.dalrolio.parcelgen.JsonUtil.parseJsonList(answer.getJSONArray("photos"),
                com.dalrolio.android.serializable.Photo.CREATOR)
        }
            .param("user_id", userId)
            .param("business_id", businessId)
            .param("offset", offset)
            .param("limit", limit)
            .single()

    override fun getReviewQuestions(businessId: String,
                                    sourceFlow: com.dalrolio.android.model.reviews.app.plahquestions.SourceFlow,
                                    reviewId: String?
    ): Single<com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2> =
        MessagingApiRequest(RequestType.GET, "reviews/questions") { answer ->
            val questions = answer.optJSONArray("questions")
            com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2(
                List(questions?.length() ?: 0) { i ->
                    val question = questions!!.getJSONObject(i)
                    val answers = question.optJSONArray("answers")
                    com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2.ReviewQuestion(
                        question.optString("id"), question.optString("text"),
                        List(answers?.length() ?: 0) { answers!!.getString(it) })
                })
        }
            .param("business_id", businessId)
            .param("source_flow", sourceFlow.apiString)
            .param("review_id", reviewId)
            .single()

    override fun getMotivationalPromptTriggers(businessId: String
    ): Single<com.dalrolio.android.apis.mobileapi.models.MotivationalPromptTriggersResponse> =
        MessagingApiRequest(RequestType.GET, "reviews/motivational_prompt_triggers") { answer ->
            val length = answer.optJSONObject("draft_length_trigger")
            val idle = answer.optJSONObject("idle_trigger")
            com.dalrolio.android.apis.mobileapi.models.MotivationalPromptTriggersResponse(
                length?.optJSONArray("thresholds")?.let { thresholds ->
                    com.dalrolio.android.apis.mobileapi.models.MotivationalPromptTriggersResponse.DraftLengthTrigger(
                        MutableList(thresholds.length()) { thresholds.getInt(it) })
                },
                idle?.let {
                    com.dalrolio.android.apis.mobileapi.models.MotivationalPromptTriggersResponse.IdleTrigger(
                        it.optLong("idle_time_millis"), it.optInt("min_chars_typed", 1))
                })
        }
            .param("business_id", businessId)
            .single()

    override fun getMotivationalPrompts(businessId: String, text: String, cursorPosition: Int,
                                        promptHistory: List<String>
    ): Single<List<com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt>> =
        MessagingApiRequest(RequestType.POST, "reviews/motivational_prompts") { answer ->
            val prompts = answer.optJSONArray("prompts")
            List(prompts?.length() ?: 0) { i ->
                val prompt = prompts!!.getJSONObject(i)
                com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt(prompt.optString("id"), prompt.optString("text"))
            }
        }
            .param("business_id", businessId)
            .param("text", text)
            .param("cursor_position", cursorPosition)
            .param("prompt_history", promptHistory.joinToString(",").ifEmpty { null })
            .single()

    /** The profile tasks known completed (for the life of the process). */
    private val completedProfileTasks = HashSet<com.dalrolio.android.ui.activities.profile.ProfileTask>()

    override fun updateNewProfileTasks(tasks: Set<com.dalrolio.android.ui.activities.profile.ProfileTask?>,
                                       taskListUtil: com.dalrolio.android.profiletasks.TaskListUtil
    ): Single<Set<com.dalrolio.android.ui.activities.profile.ProfileTask>> = Single.fromCallable {
        synchronized(completedProfileTasks) {
            taskListUtil.newlyCompleted(completedProfileTasks, tasks).also { completedProfileTasks.addAll(it) }
        }
    }

    // Editing a business
    override fun updateHoursDescription(businessId: String, description: String, source: String?): Completable =
        MessagingApiRequest(RequestType.POST, "business/update") { EmptyResponse() }
            .param("business_id", businessId)
            .param("hours_description", description)
            .param("source", source)
            .single()
            .doOnSuccess { forget("$BUSINESS$businessId") }
            .ignoreElement()
    // The business-list map of the nearby screens: the rows of the nearby answer and the discover answer.

    override fun getNearbyRows(): rx.Observable<List<com.dalrolio.android.model.network.NearbyRow>> = rx.Observable.fromCallable {
        val device = appData.locationService.bestLocation
        MessagingApiRequest(RequestType.GET, "nearby") { answer ->
            com.dalrolio.android.model.network.NearbyRow.parseNearbyRows(answer, answer.optString("request_id", null))
                as List<com.dalrolio.android.model.network.NearbyRow>
        }.param("latitude", device?.latitude).param("longitude", device?.longitude).param("accuracy", device?.accuracy)
            .executeSync()
    }

    override fun getDiscoverResponse(location: String?): rx.Observable<com.dalrolio.android.model.network.DiscoverResponse> =
        rx.Observable.fromCallable {
            MessagingApiRequest(RequestType.GET, "discover") { answer ->
                com.dalrolio.android.model.network.DiscoverResponse.CREATOR.parse(answer) as com.dalrolio.android.model.network.DiscoverResponse
            }.param("location", location).executeSync()
        }
    // business photo uploads
    override fun completeProfileTasks(tasks: List<com.dalrolio.android.ui.activities.profile.ProfileTask?>,
                                      params: com.dalrolio.android.profiletask.ProfileTaskCompletionParams
    ): Single<Set<com.dalrolio.android.ui.activities.profile.ProfileTask>> =
        updateNewProfileTasks(tasks.toSet(), com.dalrolio.android.profiletasks.TaskListUtil())
    // The user report of a project
    override fun getProject(projectId: String): Single<com.dalrolio.android.model.messaging.app.ProjectDetail> =
        MessagingApiRequest(RequestType.GET, "messaging/project/$projectId/v1",
            com.dalrolio.android.model.messaging.app.ProjectDetail::parse).single()

    override fun getProjectBusinesses(projectId: String): Single<com.dalrolio.android.model.network.v2.ProjectBusinesses> =
        MessagingApiRequest(RequestType.GET, "messaging/project/$projectId/businesses",
            com.dalrolio.android.model.network.v2.ProjectBusinesses::parse).single()

    override fun postReport(projectId: String, request: com.dalrolio.android.model.network.v2.ReportRequest): Completable =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/report") { EmptyResponse() }
            .param("reports", request.writeJSON().toString())
            .single()
            .ignoreElement()
    // The elite invitation's welcome
    override fun fetchUser(userId: String): rx.Observable<com.dalrolio.android.users.UserSummary> =
        rx.Observable.fromCallable {
            MessagingApiRequest(RequestType.GET, "user/profile") { answer ->
                com.dalrolio.android.users.UserSummary.parse(answer.getJSONObject("user"))
            }.param("user_id", userId).executeSync()
        }
    // The place-in-line screen
    override fun getWaitlistConfirmation(reservationId: String
    ): Single<com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation> =
        MessagingApiRequest(RequestType.GET, "waitlist/confirmation",
            com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation::parse)
            .param("reservation_id", reservationId)
            .single()
    // The waitlist "notify me" sheet
    override fun getWaitlistNotifyMeCheckout(businessId: String?, dayId: Int?, timeId: String?
    ): Single<com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeCheckoutResponse> =
        MessagingApiRequest(RequestType.GET, "waitlist/notify_me/checkout",
            com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeCheckoutResponse::parse)
            .param("business_id", businessId)
            .param("day_id", dayId)
            .param("time_id", timeId)
            .single()

    override fun postWaitlistNotifyMeCreate(request: com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeRequest
    ): Single<EmptyResponse> =
        MessagingApiRequest(RequestType.POST, "waitlist/notify_me/create") { EmptyResponse() }
            .param("business_id", request.businessId)
            .param("party_size", request.partySize)
            .param("timestamp", request.timestamp)
            .param("is_modify", request.isModify)
            .single()

    override fun postWaitlistNotifyMeCancel(request: com.dalrolio.android.apis.mobileapi.models.WaitlistReminderCreateRequest
    ): Single<EmptyResponse> =
        MessagingApiRequest(RequestType.POST, "waitlist/notify_me/cancel") { EmptyResponse() }
            .param("business_id", request.businessId)
            .single()

    override fun postWaitlistNotifyMeUpdate(request: com.dalrolio.android.apis.mobileapi.models.WaitlistReminderUpdateRequest
    ): Single<EmptyResponse> =
        MessagingApiRequest(RequestType.POST, "waitlist/notify_me/update") { EmptyResponse() }
            .param("business_id", request.businessId)
            .param("party_size", request.partySize)
            .param("timestamp", request.timestamp)
            .param("is_modify", request.isModify)
            .single()
    // A business's service offerings
    override fun getServiceOfferings(businessId: String
    ): Single<com.dalrolio.android.model.network.v2.ServiceOfferingResponse> =
        MessagingApiRequest(RequestType.GET, "business/service_offerings") { answer ->
            com.dalrolio.android.model.network.v2.ServiceOfferingResponse.CREATOR.parse(answer)
                as com.dalrolio.android.model.network.v2.ServiceOfferingResponse
        }
            .param("business_id", businessId)
            .single()

    override fun getHighlightedReviews(businessId: String, highlightId: String, highlightType: String, reviewId: String?
    ): Single<List<com.dalrolio.android.serializable.YelpBusinessReview>> =
        MessagingApiRequest<List<com.dalrolio.android.serializable.YelpBusinessReview>>(RequestType.GET, "business/reviews") { answer ->
            com.dalrolio.parcelgen.JsonUtil.parseJsonList(answer.getJSONArray("reviews"),
                com.dalrolio.android.serializable.YelpBusinessReview.CREATOR)
        }
            .param("business_id", businessId)
            .param("highlight_id", highlightId)
            .param("highlight_type", highlightType)
            .param("review_id", reviewId)
            .single()
    // The movies a theater shows
    override fun getMovies(businessId: String): Single<List<com.dalrolio.android.serializable.Movie>> =
        MessagingApiRequest<List<com.dalrolio.android.serializable.Movie>>(RequestType.GET, "business/movies") { answer ->
            val movies = answer.getJSONArray("movies")
            (0 until movies.length()).map { com.dalrolio.android.serializable.Movie.parse(movies.getJSONObject(it)) }
        }
            .param("business_id", businessId)
            .single()

    // Deleting a review and the voters of a review
    override fun deleteReview(reviewId: String?, reasons: List<String>, comment: String
    ): Single<com.dalrolio.android.serializable.ReviewDeleteResponse> =
        MessagingApiRequest(RequestType.POST, "reviews/delete",
            com.dalrolio.android.serializable.ReviewDeleteResponse.CREATOR::parse)
            .param("review_id", reviewId)
            .param("reasons", reasons.joinToString(","))
            .param("comment", comment)
            .single()
            .doOnSuccess { clearReviewCache() }

    override fun getReviewVotes(reviewId: String?, offset: Int, limit: Int
    ): Single<List<com.dalrolio.android.model.app.ReviewVotes>> =
        MessagingApiRequest(RequestType.GET, "reviews/votes") { answer ->
            val votes = answer.optJSONArray("votes")
            List(votes?.length() ?: 0) {
                com.dalrolio.android.model.app.ReviewVotes(reviewId, null, null, null)
                    .apply { readFromJson(votes!!.getJSONObject(it)) }
            }
        }
            .param("review_id", reviewId)
            .param("offset", offset)
            .param("limit", limit)
            .single()

    // A user's photos, page by page
    override fun getUserMedia(userId: String?, mediaId: String?, offset: Int, limit: Int
    ): Single<com.dalrolio.android.model.network.MediaPage> =
        MessagingApiRequest(RequestType.GET, "user/photos") { answer ->
            com.dalrolio.android.model.network.MediaPage.parse(answer, offset)
        }
            .param("user_id", userId)
            .param("media_id", mediaId)
            .param("offset", offset)
            .param("limit", limit)
            .single()

    // A moment, opened by its link
    override fun getMoment(momentId: String?): Single<com.dalrolio.android.momentmodel.MomentViewModel> =
        MessagingApiRequest(RequestType.GET, "moment/get", com.dalrolio.android.momentmodel.MomentViewModel::parse)
            .param("moment_id", momentId)
            .single()

    // A photo kept on the device, to be shared as a file
    override fun downloadPhoto(url: String): Single<java.io.File> = Single.fromCallable {
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw com.dalrolio.android.appdata.webrequests.YelpException(
                    com.dalrolio.android.appdata.webrequests.YelpException.ERROR_SERVER_RESPONSE)
            }
            java.io.File.createTempFile("shared_photo", ".jpg", appData.cacheDir).also { file ->
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
        }
    }

    // Ordering: the user's delivery addresses (paths and fields chosen: no code names them)
    override fun getSavedAddresses(): Single<List<com.dalrolio.android.model.network.PlatformDisambiguatedAddress>> =
        MessagingApiRequest(RequestType.GET, "ordering/addresses") { answer ->
            com.dalrolio.parcelgen.JsonUtil.parseJsonList(answer.optJSONArray("addresses") ?: org.json.JSONArray(),
                com.dalrolio.android.model.network.PlatformDisambiguatedAddress.CREATOR)
                as List<com.dalrolio.android.model.network.PlatformDisambiguatedAddress>
        }.single()

    override fun getAddressAutocomplete(query: String): Single<com.dalrolio.android.model.network.AddressAutoCompleteResponse> =
        MessagingApiRequest(RequestType.GET, "ordering/address_autocomplete") { answer ->
            com.dalrolio.android.model.network.AddressAutoCompleteResponse.CREATOR.parse(answer)
                as com.dalrolio.android.model.network.AddressAutoCompleteResponse
        }.param("query", query).single()

    override fun saveAddress(placeId: String?, addressId: String?
    ): Single<com.dalrolio.android.model.network.PlatformDisambiguatedAddress> =
        MessagingApiRequest(RequestType.POST, "ordering/addresses") { answer ->
            com.dalrolio.android.model.network.PlatformDisambiguatedAddress.CREATOR.parse(answer.getJSONObject("address"))
                as com.dalrolio.android.model.network.PlatformDisambiguatedAddress
        }.param("place_id", placeId).param("address_id", addressId).single()

    override fun loadBundle(key: String): io.reactivex.rxjava3.core.Maybe<android.os.Bundle> =
        io.reactivex.rxjava3.core.Maybe.fromCallable { com.dalrolio.android.appdata.AppData.instance().bundleCache.take(key) }

    // A business's media, page by page, and the photos just uploaded to it
    override fun getBusinessMedia(businessId: String?, offset: Int, limit: Int
    ): Single<com.dalrolio.android.model.network.MediaPage> =
        cached("business/photos?business_id=$businessId&offset=$offset&limit=$limit") {
            MessagingApiRequest(RequestType.GET, "business/photos") { answer ->
                com.dalrolio.android.model.network.MediaPage.parse(answer, offset)
            }
                .param("business_id", businessId)
                .param("offset", offset)
                .param("limit", limit)
                .single()
        }

    override fun resetMediaState() {
        forget("business/photos")
    }

    // The upload job keeps each uploaded photo's id by the path it was uploaded from.
    override fun getUploadedMediaIds(paths: Set<String>): Set<String> {
        val uploaded = (appData.caches() as com.dalrolio.android.caching.Caches.Impl).store.uploadedPhotoIds
        return paths.mapNotNullTo(HashSet()) { uploaded[com.dalrolio.android.cache.CacheKey(it)] }
    }

    override val offerStore = com.dalrolio.android.offers.OfferStore()

    private val searchRepository = SearchRepository()

    override fun searchRepository(): SearchRepository = searchRepository

    override fun getElitePortal(): Single<com.dalrolio.android.elitemodels.ElitePortal> =
        MessagingApiRequest(RequestType.GET, "elite/portal", com.dalrolio.android.elitemodels.ElitePortal::parse).single()
}
