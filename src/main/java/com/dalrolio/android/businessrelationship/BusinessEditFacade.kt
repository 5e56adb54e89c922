package com.dalrolio.android.businessrelationship

/** Makes the presenters of the business-edit screens. */
class BusinessEditFacade {

    fun createBusinessRelationshipPresenter(router: BusinessRelationshipRouter) = BusinessRelationshipPresenter(router)
}
