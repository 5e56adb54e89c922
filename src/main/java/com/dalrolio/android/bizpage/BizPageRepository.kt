package com.dalrolio.android.bizpage

import io.reactivex.rxjava3.core.Single

/** Business pages, fetched from the server and kept for the screens that show them. */
interface BizPageRepository {
    /** Fetches the page of [businessId]; [forceRefresh] skips the kept copy. */
    fun fetch(businessId: String, forceRefresh: Boolean): Single<out Any>
}
