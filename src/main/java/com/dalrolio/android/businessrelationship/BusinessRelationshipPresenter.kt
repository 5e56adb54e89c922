package com.dalrolio.android.businessrelationship

/** The user's relationship to a business being edited: a customer of it or someone who works there. */
class BusinessRelationshipPresenter(private val router: BusinessRelationshipRouter) {

    fun onCustomerSelected() = router.finishWithRelationship(CUSTOMER)

    fun onWorkerSelected() = router.finishWithRelationship(WORKER)

    companion object {
        const val CUSTOMER = 1
        const val WORKER = 2
    }
}
