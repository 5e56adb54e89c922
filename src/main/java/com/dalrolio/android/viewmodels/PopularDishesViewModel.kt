package com.dalrolio.android.viewmodels

import com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdOrAliasPopularDishV1ResponseData.TypeEnum

/**
 * What the popular dishes screen asks for (the business, the dish to open on, the kind of dishes)
 * and, once loaded, its dishes: ids and names in tab order.
 */
class PopularDishesViewModel(val businessId: String) {
    var popularDishId: String? = null
    var type: TypeEnum? = null
    var popularDishIds: List<String>? = null
    var popularDishNames: List<String>? = null
}
