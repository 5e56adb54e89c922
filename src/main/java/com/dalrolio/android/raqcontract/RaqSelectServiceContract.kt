package com.dalrolio.android.raqcontract

import com.dalrolio.android.raqcomponents.ServiceCategory
import com.dalrolio.android.states.StateChange

/** Asks for the service categories again. */
object QuotesRequested

/** The user tapped "search other services". */
object SearchOtherServicesEvent

/** The service categories to choose from have loaded. */
class CategoriesLoaded(val categories: List<ServiceCategory>) : StateChange

/** The quote request goes on for [category]. */
class CategorySelected(val category: ServiceCategory)

/** A search for [term] (form-encoded). */
class SearchServices(val term: String)

/** The search opens with no term. */
object OpenSearch
