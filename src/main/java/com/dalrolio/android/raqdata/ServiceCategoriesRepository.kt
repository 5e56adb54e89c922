package com.dalrolio.android.raqdata

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.raqcomponents.ServiceCategory
import kotlinx.coroutines.rx3.await

/** The service categories quotes can be asked for, from the API (`services/categories/v1`, a path chosen here). */
class ServiceCategoriesRepository {
    suspend fun getServiceCategories(): List<ServiceCategory> =
        MessagingApiRequest(RequestType.GET, "services/categories/v1", { answer ->
            val categories = answer.optJSONArray("categories")
            (0 until (categories?.length() ?: 0)).map {
                val category = categories!!.getJSONObject(it)
                ServiceCategory(category.optString("id"), category.optString("name"))
            }
        }).single().await()
}
