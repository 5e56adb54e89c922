/*
 * Shows business search results and lets the user refine the business name and zip code, acting as
 * the SearchResultsView that SearchViewModel drives. onCreateView finds the text fields and
 * button. onViewCreated prefills them from the navigation arguments, wires listeners that forward
 * each edit to the view model, and builds the RecyclerView's ComponentController. onStart attaches
 * this view and pushes the current field values. The view model then calls the show methods, which
 * swap components in the controller, open dialogs or start BizClaimFlowActivity. Those callbacks
 * use lateinit views, so they are only valid after onViewCreated has run.
 */
package com.dalrolio.android.bizonboard.searchbusiness.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.am.ClaimErrorOkClickListener
import com.dalrolio.android.am.NameFocusChangeListener
import com.dalrolio.android.am.PlaceholderComponent
import com.dalrolio.android.am.RecyclerItemDecoration
import com.dalrolio.android.am.RecyclerTouchBlocker
import com.dalrolio.android.am.ReviewOkClickListener
import com.dalrolio.android.am.SearchArgs
import com.dalrolio.android.am.SearchResultsAdapter
import com.dalrolio.android.am.ZipEditorActionListener
import com.dalrolio.android.am.ZipFocusChangeListener
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.searchbusiness.data.Business
import com.dalrolio.android.bm.ScrollHelper
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.i5.AddNowClickListener
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.q0.HtmlFormatter
import com.dalrolio.android.qh.ComponentFactory
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.styleguide.widgets.Button
import com.dalrolio.android.xl.EmptyResultsComponent
import com.dalrolio.android.xl.ResultsComponent
import com.dalrolio.android.xl.SearchResultsView
import com.dalrolio.android.xl.SearchViewModel
import com.dalrolio.android.yl.ClaimParams
import kotlin.LazyThreadSafetyMode

class BusinessSearchResultsFragment : Fragment(), SearchResultsView {
    /**
     * The view model comes from the global Koin context with the UTM parameters as its argument,
     * so its first access also forces utmParameters. The lazy is not synchronized, so it must only
     * be touched from the main thread.
     */
    val searchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.core.context.GlobalContext.get().get<SearchViewModel>(SearchViewModel::class, null) {
            org.koin.core.parameter.parametersOf(utmParameters.value)
        }
    }
    /**
     * Parsed lazily from the arguments bundle on first use, which is in onViewCreated, and throws
     * IllegalStateException if the fragment has no arguments.
     */
    private val searchArgs: SearchArgs by androidx.navigation.NavArgsLazy(SearchArgs::class, { arguments ?: throw IllegalStateException("Fragment $this has null arguments") })
    /**
     * The JvmName keeps this property's generated getter from clashing with the explicit
     * getResultsAdapter() method on the JVM. Building the adapter also builds the view model.
     */
    @get:JvmName("resultsAdapterValue")
    private val resultsAdapter: SearchResultsAdapter by lazy { SearchResultsAdapter(searchViewModel) }
    /**
     * A single placeholder component with no data, added by showLoading while results are pending.
     */
    val placeholderComponent = ComponentFactory<Any>(null, PlaceholderComponent::class.java)
    val utmParameters = UtmParametersLoader.lazyUtmParameters(this)

    /**
     * These views and the controller are assigned in onCreateView and onViewCreated. Any access
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var componentController: ComponentController
    lateinit var recyclerView: RecyclerView
    lateinit var businessNotThere: View
    lateinit var businessNameField: EditText
    lateinit var zipCodeField: EditText
    lateinit var addNowButton: Button

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Claim id and encrypted email are copied from the host activity's intent. When they are
     * absent there, getStringExtra yields null and null extras are passed on.
     */
    override fun openClaimFlow(businessId: String, bizClaimState: BizClaimState?, utmParameters: UtmParameters) {
        startActivity(BizClaimFlowActivity.createIntent(requireContext(), businessId, true, bizClaimState, utmParameters)
            .putExtra(BizClaimFlowActivity.EXTRA_CLAIM_ID, requireActivity().intent.getStringExtra(BizClaimFlowActivity.EXTRA_CLAIM_ID))
            .putExtra(BizClaimFlowActivity.EXTRA_ENCRYPTED_EMAIL, requireActivity().intent.getStringExtra(BizClaimFlowActivity.EXTRA_ENCRYPTED_EMAIL)))
    }

    /**
     * hideLoading removes the placeholder and the touch blocker before the results component
     * replaces whatever the controller held.
     */
    override fun showResultsComponent() {
        hideLoading()
        businessNotThere.visibility = View.GONE
        val d = ComponentFactory(searchViewModel, ResultsComponent::class.java)
        componentController.clear()
        componentController.addComponent(d)
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Same sequence as showResultsComponent, but with the empty-results component.
     */
    override fun showEmptyResultsComponent() {
        hideLoading()
        businessNotThere.visibility = View.GONE
        val d = ComponentFactory(searchViewModel, EmptyResultsComponent::class.java)
        componentController.clear()
        componentController.addComponent(d)
        recyclerView.visibility = View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun hideLoading() {
        componentController.clear()
        recyclerView.setOnTouchListener(null)
    }

    override fun showCannotBeClaimedDialog() {
        // The dialog is skipped silently when the fragment is not attached to an activity.
        activity?.let { activity ->
            AlertDialog.Builder(activity).run {
                setTitle(R.string.biz_onboard_this_business_cant_be_claimed_right_now)
                setMessage(R.string.biz_onboard_sometimes_a_business_cant_be_claimed_this_can)
                setPositiveButton(R.string.biz_onboard_ok, ClaimErrorOkClickListener(this@BusinessSearchResultsFragment))
                create().show()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after the view is created and before onStart attaches the view to the view
        // model.
        searchViewModel.initialize()
    }

    /**
     * Only the input views are looked up here. The RecyclerView is found later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.biz_onboard_fragment_business_search_results, container, false)
        rootView.let {
            businessNameField = it.findViewById(R.id.businessNameField)
            zipCodeField = it.findViewById(R.id.zipCodeField)
            addNowButton = it.findViewById(R.id.addNowButton)
            businessNotThere = it.findViewById(R.id.businessNotThere)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Attaching first lets the view model call back into this view. The prefilled text is then
        // pushed explicitly, because it was set before the text watchers existed.
        searchViewModel.attach(this)
        searchViewModel.onBusinessNameChanged(businessNameField.text.toString())
        searchViewModel.onZipCodeChanged(zipCodeField.text.toString())
    }

    override fun onStop() {
        super.onStop()
        // Components are dropped so that the next start rebuilds them from scratch.
        componentController.clear()
        searchViewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are filled before the watchers are added, so these setText calls do not
        // notify the view model. onStart forwards the values instead.
        businessNameField.setText(searchArgs.businessName)
        zipCodeField.setText(searchArgs.zipCode)
        businessNameField.onFocusChangeListener = NameFocusChangeListener(this)
        businessNameField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each change sends the whole current text, not the delta. A null text is ignored.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    searchViewModel.onBusinessNameChanged(it.toString())
                }
            }
        })
        zipCodeField.onFocusChangeListener = ZipFocusChangeListener(this)
        zipCodeField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    searchViewModel.onZipCodeChanged(it.toString())
                }
            }
        })
        zipCodeField.setOnEditorActionListener(ZipEditorActionListener(this))
        addNowButton.setOnClickListener(AddNowClickListener(this))
        // The controller exists only from here on. A show call that arrives earlier would hit an
        // uninitialized property.
        recyclerView = view.findViewById(R.id.onboardRecyclerView)
        componentController = ComponentController(recyclerView)
        recyclerView.addItemDecoration(object : RecyclerItemDecoration() {})
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a user drag is handed to ScrollHelper. Settling and idle
                // states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ScrollHelper.handleDrag(recyclerView)
                }
            }
        })
    }

    override fun showAlreadyClaimedDialog(businessName: String, userEmail: String) {
        activity?.let { activity ->
            AlertDialog.Builder(activity).run {
                setTitle(getString(R.string.biz_onboard_biz_has_already_been_claimed, businessName))
                // The email is HTML-encoded before it is wrapped in bold tags, so characters such
                // as < or & display literally instead of being parsed as markup.
                setMessage(Html.fromHtml(getString(R.string.biz_onboard_if_this_is_your_business_make_sure, HtmlFormatter.concat("<b>", TextUtils.htmlEncode(userEmail), "</b>")), Html.FROM_HTML_MODE_COMPACT))
                setPositiveButton(R.string.biz_onboard_ok, ReviewOkClickListener(this@BusinessSearchResultsFragment))
                create().show()
            }
        }
    }

    /**
     * The explicit accessor for the lazily built adapter, used by showBusinesses.
     */
    fun getResultsAdapter(): SearchResultsAdapter {
        return resultsAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showLoading() {
        componentController.clear()
        componentController.addComponent(placeholderComponent)
        businessNotThere.visibility = View.GONE
        recyclerView.setOnTouchListener(RecyclerTouchBlocker)
    }

    override fun startAddBusinessFlow(businessName: String, claimParams: ClaimParams) {
        // Runs only while attached to a context. Unlike openClaimFlow, it uses literal extra keys
        // and does not forward the claim id or encrypted email.
        context?.let { context ->
            val start = BizClaimFlowActivity.StartingPoint.AddBusiness(
                businessName,
                null,
                null,
                null,
                null,
                claimParams.firstName,
                claimParams.lastName,
                claimParams.email,
                claimParams.phoneNumber
            )
            val intent = Intent(context, BizClaimFlowActivity::class.java)
            intent.putExtra("biz_claim_extra_starting_point", start)
            intent.putExtra("biz_claim_extra_utm_parameters", utmParameters.value)
            context.startActivity(intent)
        }
    }

    /**
     * The first call after loading finds no adapter: hideLoading removes the placeholder and touch
     * blocker, and the adapter is added as a component group. Later calls find the adapter already
     * present and only replace its list and footer state.
     */
    override fun showBusinesses(businesses: List<Business>, showFooter: Boolean) {
        if (!componentController.contains(getResultsAdapter())) {
            hideLoading()
        }
        // Unlike the other show methods, this one makes businessNotThere visible alongside the
        // results.
        businessNotThere.visibility = View.VISIBLE
        if (!componentController.contains(getResultsAdapter())) {
            componentController.clear()
            componentController.addComponentGroup(getResultsAdapter())
        }
        val adapter = getResultsAdapter()
        adapter.businessList.businesses = businesses
        // Shows or hides the footer below the results
        if (showFooter) {
            // The hasChild check keeps repeated calls with showFooter true from adding the footer
            // twice.
            if (!adapter.hasChild(adapter.footerComponent)) {
                adapter.addChild(adapter.footerComponent)
            }
        } else {
            adapter.removeChild(adapter.footerComponent)
        }
        recyclerView.visibility = View.VISIBLE
    }
}
