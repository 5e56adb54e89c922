/*
 * Screen offering two buttons, one for customers and one for people who work at the business, each
 * forwarding its click to a presenter. The presenter is built in onCreate from the app-wide
 * business edit facade, with a router wrapping this activity, so it exists only after that call.
 */
package com.dalrolio.android.ui.activities.mutatebiz

import android.os.Bundle
import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.businessrelationship.BusinessRelationshipPresenter
import com.dalrolio.android.businessrelationship.BusinessRelationshipRouter
import com.dalrolio.android.contracts.ScreenContract
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.navitems.BusinessNavItem
import com.dalrolio.android.styleguide.widgets.FlatButton
import com.dalrolio.android.support.YelpActivity

/**
 * Simple activity which prompts the user to choose their relationship to the business that
 * they're editing.
 */
class ActivityChooseBusinessRelationship: YelpActivity(), ScreenContract {
    /**
     * Reading this before onCreate assigns it throws; the click listeners are attached only after
     * the assignment.
     */
    private lateinit var presenter: BusinessRelationshipPresenter

    override fun getNavItem(): Class<*> {
        return BusinessNavItem::class.java
    }

    override fun getIri(): Iri? {
        return ViewIri.BusinessChooseRelationship
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_business_relationship)
        // Assigned before the listeners below are set, so their lambdas always find it
        // initialized; the router receives this activity.
        presenter = AppData.instance().businessEditFacade.createBusinessRelationshipPresenter(BusinessRelationshipRouter(this))
        (findViewById<View>(R.id.im_a_customer_button) as FlatButton).setOnClickListener { presenter.onCustomerSelected() }
        (findViewById<View>(R.id.i_work_at_the_business_button) as FlatButton).setOnClickListener { presenter.onWorkerSelected() }
    }

    companion object {
        const val DEFAULT_RELATIONSHIP = 0
    }
}
