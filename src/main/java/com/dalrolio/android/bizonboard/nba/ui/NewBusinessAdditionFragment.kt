/*
 * Renders a form for adding a new business and passes what the user does to an
 * AddBusinessPresenter, which answers through the AddBusinessView callbacks this fragment
 * implements: loading state, full or compact layout, field errors and navigation. Field values
 * live in an activity-scoped ViewModel. It is seeded from the navigation arguments on a fresh
 * start and is saved to and restored from the instance-state bundle along with the fragment. Each
 * ViewModel.Field value is tied to one EditText and one ValidatedEditTextContainer through
 * getFieldViews, and every text change in those fields is reported to the presenter. The presenter
 * holds this fragment as its view only between onStart and onStop.
 */
package com.dalrolio.android.bizonboard.nba.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalrolio.android.R
import com.dalrolio.android.bizonboard.BizClaimFlowActivity
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import com.dalrolio.android.bizonboard.widgets.ValidatedEditTextContainer
import com.dalrolio.android.bizutils.SpannableHelper
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.bizutils.fadeIn
import com.dalrolio.android.bizutils.fadeOut
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.newbusiness.AddBusinessPresenter
import com.dalrolio.android.newbusiness.AddBusinessView
import com.dalrolio.android.newbusinessui.AddBusinessNavArgs
import com.dalrolio.android.newbusinessui.EditorActionListener
import com.dalrolio.android.newbusinessui.FieldFocusListener
import com.dalrolio.android.styleguide.widgets.BurstSpinner
import com.dalrolio.android.styleguide.widgets.Button
import com.dalrolio.android.styles.style
import com.dalrolio.android.cookbook.CookbookSnackbars as ToastMaker
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import org.koin.core.parameter.parametersOf

/**
 * Views are bound in onCreateView, so the lateinit view properties below may be read only from
 * then on; reading one earlier throws UninitializedPropertyAccessException.
 */
class NewBusinessAdditionFragment : Fragment(), AddBusinessView {

    /**
     * Typed navigation arguments read from the fragment's arguments bundle. They supply both the
     * first ViewModel values and the text of the compact summary.
     */
    val navArgs by navArgs<AddBusinessNavArgs>()

    /**
     * Scoped to the hosting activity rather than to this fragment, so the same instance is shared
     * with other fragments in that activity and outlives this fragment's view.
     */
    val viewModel: ViewModel by lazy { ViewModelProvider(requireActivity())[ViewModel::class.java] }

    lateinit var businessNameField: EditText
    lateinit var businessPhoneField: EditText
    lateinit var webAddressField: EditText
    lateinit var categoriesField: EditText
    lateinit var streetAddressField: EditText
    lateinit var zipCodeField: EditText
    lateinit var cityField: EditText
    lateinit var stateField: EditText
    lateinit var businessNameContainer: ValidatedEditTextContainer
    lateinit var businessPhoneContainer: ValidatedEditTextContainer
    lateinit var streetAddressContainer: ValidatedEditTextContainer
    lateinit var zipCodeContainer: ValidatedEditTextContainer
    lateinit var cityContainer: ValidatedEditTextContainer
    lateinit var stateContainer: ValidatedEditTextContainer
    lateinit var categoriesContainer: ValidatedEditTextContainer
    lateinit var webAddressContainer: ValidatedEditTextContainer
    lateinit var loadingSpinnerContainer: FrameLayout
    lateinit var loadingBurst: BurstSpinner
    lateinit var addYourBusinessToYelpButton: Button
    lateinit var compactText: TextView

    /**
     * Resolved by UtmParametersLoader on first read, which happens when the presenter is built.
     */
    private val utmParameters: UtmParameters by UtmParametersLoader.lazyUtmParameters(this)

    /**
     * Built from Koin's global container on first access, with the view model and UTM parameters
     * passed as parameters, so reading it also forces both of those lazy properties.
     * LazyThreadSafetyMode.NONE takes no lock, so the first access must come from a single thread.
     */
    val presenter: AddBusinessPresenter by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.core.context.GlobalContext.get().get<AddBusinessPresenter> { parametersOf(viewModel, utmParameters) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeding and presenter.onCreate run only on a fresh start. After recreation the view
        // model is filled from the bundle by restoreState instead.
        if (savedInstanceState == null) {
            // Seed the shared view model with the values passed in the navigation arguments.
            with(viewModel) {
                val args = navArgs
                // The view model is activity-scoped and may still hold touched fields and a submit
                // attempt from an earlier use, so both are reset before seeding.
                touchedFields.clear()
                submitAttempted = false
                // Only non-null arguments are pushed. A null argument leaves whatever value that
                // field subject already holds.
                args.businessName?.let { fieldSubjects[ViewModel.Field.BUSINESS_NAME]?.onNext(it) }
                args.businessPhone?.let { fieldSubjects[ViewModel.Field.BUSINESS_PHONE]?.onNext(it) }
                args.webAddress?.let { fieldSubjects[ViewModel.Field.WEB_ADDRESS]?.onNext(it) }
                args.categories?.let { fieldSubjects[ViewModel.Field.CATEGORIES]?.onNext(it) }
                args.streetAddress?.let { fieldSubjects[ViewModel.Field.STREET_ADDRESS]?.onNext(it) }
                args.zipCode?.let { fieldSubjects[ViewModel.Field.ZIP_CODE]?.onNext(it) }
                args.city?.let { fieldSubjects[ViewModel.Field.CITY]?.onNext(it) }
                args.state?.let { fieldSubjects[ViewModel.Field.STATE]?.onNext(it) }
                searchQuery = args.searchQuery
            }
            // Called after seeding, so the presenter starts from the argument values.
            presenter.onCreate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, as a fragment's view must be, then binds every
        // lateinit view property from the inflated root.
        return inflater.inflate(
            R.layout.biz_onboard_fragment_new_business_addition, container, false
        ).apply {
            businessNameField = findViewById(R.id.businessNameField)
            businessPhoneField = findViewById(R.id.businessPhoneField)
            webAddressField = findViewById(R.id.webAddressField)
            categoriesField = findViewById(R.id.categoriesField)
            streetAddressField = findViewById(R.id.streetAddressField)
            zipCodeField = findViewById(R.id.zipCodeField)
            cityField = findViewById(R.id.cityField)
            stateField = findViewById(R.id.stateField)
            businessNameContainer = findViewById(R.id.businessNameContainer)
            businessPhoneContainer = findViewById(R.id.businessPhoneContainer)
            streetAddressContainer = findViewById(R.id.streetAddressContainer)
            zipCodeContainer = findViewById(R.id.zipCodeContainer)
            cityContainer = findViewById(R.id.cityContainer)
            stateContainer = findViewById(R.id.stateContainer)
            categoriesContainer = findViewById(R.id.categoriesContainer)
            webAddressContainer = findViewById(R.id.webAddressContainer)
            loadingSpinnerContainer = findViewById(R.id.loadingSpinnerContainer)
            loadingBurst = findViewById(R.id.loadingBurst)
            addYourBusinessToYelpButton = findViewById(R.id.addYourBusinessToYelpButton)
            compactText = findViewById(R.id.compactText)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes its own state into this bundle, and restoreState in
        // onViewStateRestored reads it back.
        viewModel.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // A null bundle, as on a fresh start, leaves the view model as onCreate seeded it.
        savedInstanceState?.let { viewModel.restoreState(it) }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Iterating Field.values() gives each enum value a text watcher and a focus listener,
        // through the views that getFieldViews maps it to.
        for (field in ViewModel.Field.values()) {
            val ctrs = getFieldViews(field)
            ctrs.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // Only onTextChanged forwards anything, and it sends the field's whole current
                    // text rather than the changed range. For example, typing "b" after "Ca" sends
                    // "Cab".
                    if (charSequence != null) {
                        presenter.onFieldTextChanged(field, charSequence.toString())
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })
            // One FieldFocusListener per field, bound to this fragment and that field.
            ctrs.editText.onFocusChangeListener = FieldFocusListener(this, field)
        }
        // The watchers are already attached, so each setText here is reported to the presenter. A
        // null argument becomes empty text, so the presenter receives "" for that field.
        with(navArgs) {
            businessNameField.setText(businessName)
            businessPhoneField.setText(businessPhone)
            webAddressField.setText(webAddress)
            categoriesField.setText(categories)
            streetAddressField.setText(streetAddress)
            zipCodeField.setText(zipCode)
            cityField.setText(city)
            stateField.setText(state)
        }
        addYourBusinessToYelpButton.setOnClickListener { presenter.onAddYourBusinessClicked() }
        // Only the street address field handles keyboard editor actions.
        streetAddressField.setOnEditorActionListener(EditorActionListener(this))
        compactText.setOnClickListener { presenter.onCompactTextClicked() }
        categoriesField.setOnClickListener { presenter.onCategoriesFieldClicked() }
    }

    override fun onStart() {
        super.onStart()
        // The view is attached before onStart, so any callback the presenter makes from onStart
        // reaches this fragment.
        presenter.attachView(this)
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        // This reverses onStart: the presenter is stopped while it still has the view, then
        // detached so it keeps no reference to the fragment while stopped.
        presenter.onStop()
        presenter.attachView(null)
    }

    /**
     * The add button stays disabled while the loading overlay shows, so the form cannot be
     * submitted again until hideLoading re-enables it.
     */
    override fun showLoading() {
        loadingSpinnerContainer.fadeIn()
        loadingBurst.start()
        addYourBusinessToYelpButton.isEnabled = false
    }

    override fun hideLoading() {
        loadingSpinnerContainer.fadeOut()
        addYourBusinessToYelpButton.isEnabled = true
    }

    /**
     * The full and compact layouts toggle the same four containers (name, ZIP, city, state) and
     * the summary text. Neither one changes the phone, web address, street address or categories
     * containers.
     */
    override fun showFullForm() {
        businessNameContainer.visibility = View.VISIBLE
        zipCodeContainer.visibility = View.VISIBLE
        cityContainer.visibility = View.VISIBLE
        stateContainer.visibility = View.VISIBLE
        compactText.visibility = View.GONE
    }

    override fun showCompactSummary() {
        businessNameContainer.visibility = View.GONE
        zipCodeContainer.visibility = View.GONE
        cityContainer.visibility = View.GONE
        stateContainer.visibility = View.GONE
        compactText.visibility = View.VISIBLE
        // The summary comes from the navigation arguments, not from the current field values. For
        // example, name "Cafe Luna", ZIP "94107" and city "Springfield" give "Cafe Luna, 94107
        // Springfield", which is 28 characters.
        val businessNameAndAddress = StringBuilder(navArgs.businessName).apply {
            append(", ")
            append(navArgs.zipCode)
            append(' ')
            append(navArgs.city)
        }
        // Called without arguments, getString returns the raw format, so the position of the %1$s
        // placeholder can be found in it.
        val fmt = getString(R.string.biz_onboard_adding_x_to_yelp)
        val text = getString(R.string.biz_onboard_adding_x_to_yelp, businessNameAndAddress)
        // The bold range starts where the placeholder sits and spans the inserted text's length.
        // With the format "Adding %1$s", boldStart is 7 and the 28-character summary above is
        // bolded from 7 to 35. The format must contain %1$s, or indexOf returns -1 and setSpan
        // throws. Any text before the placeholder must also keep the same length after formatting.
        val boldStart = fmt.indexOf("%1\$s")
        val spannable = SpannableStringBuilder(text).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                boldStart + businessNameAndAddress.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The colored change label is appended only while the fragment has a context. One space
        // separates it from the summary.
        context?.let {
            spannable.append(' ')
            SpannableHelper.appendColoredText(
                spannable,
                it,
                getString(R.string.biz_onboard_change),
                R.color.blue_regular_interface
            )
        }
        compactText.text = spannable
    }

    /**
     * This call always passes true as the third argument to createIntent.
     */
    override fun openClaimFlow(
        businessId: String,
        bizClaimState: BizClaimState,
        utmParameters: UtmParameters
    ) {
        startActivity(
            BizClaimFlowActivity.createIntent(
                requireContext(),
                businessId,
                true,
                bizClaimState,
                utmParameters
            )
        )
    }

    override fun openCategoriesPicker() {
        // Navigates with an empty bundle, so the picker gets no arguments from this screen.
        findNavController().navigate(R.id.toCategoriesPicker, Bundle())
    }

    override fun showCategories(categories: List<String>) {
        // joinToString uses ", " by default, so ["Bakery", "Cafe"] shows as "Bakery, Cafe". This
        // field's text watcher then reports that string to the presenter.
        categoriesField.setText(categories.joinToString())
    }

    /**
     * Every field error uses the same required-field message. clearFieldError removes it by
     * setting null error text.
     */
    override fun showFieldError(field: ViewModel.Field) {
        getFieldViews(field).container.showError(R.string.biz_onboard_required_field)
    }

    override fun clearFieldError(field: ViewModel.Field) {
        getFieldViews(field).container.setErrorText(null)
    }

    /**
     * Shows nothing when the fragment has no view. Otherwise it shows a medium-priority error
     * alert with an OK button, whose click listener is empty, through CookbookSnackbars (imported
     * as ToastMaker) with a duration argument of 3000.
     */
    override fun showError(message: String) {
        view?.let {
            ToastMaker.make(
                it,
                CookbookAlert(this@NewBusinessAdditionFragment.requireContext()).apply {
                    style(R.style.Cookbook_Alert_Priority_Medium_Error)
                    setMessage(message)
                    setOnButtonClickListener { }
                    setButtonText(getString(R.string.biz_onboard_ok))
                },
                3000L
            ).show()
        }
    }

    /**
     * Pairs a field's input with the container that shows its validation error.
     */
    class FieldViewHolder(
        val editText: EditText,
        val container: ValidatedEditTextContainer
    )

    /**
     * Returns a new holder on each call. The when is an expression over the enum, so it must name
     * every Field, and a new Field value will not compile until it gets a branch. The views must
     * already be bound in onCreateView.
     */
    fun getFieldViews(field: ViewModel.Field): FieldViewHolder {
        return when (field) {
            ViewModel.Field.BUSINESS_NAME -> FieldViewHolder(
                editText = businessNameField,
                container = businessNameContainer
            )
            ViewModel.Field.ZIP_CODE -> FieldViewHolder(
                editText = zipCodeField,
                container = zipCodeContainer
            )
            ViewModel.Field.CITY -> FieldViewHolder(
                editText = cityField,
                container = cityContainer
            )
            ViewModel.Field.STATE -> FieldViewHolder(
                editText = stateField,
                container = stateContainer
            )
            ViewModel.Field.CATEGORIES -> FieldViewHolder(
                editText = categoriesField,
                container = categoriesContainer
            )
            ViewModel.Field.BUSINESS_PHONE -> FieldViewHolder(
                editText = businessPhoneField,
                container = businessPhoneContainer
            )
            ViewModel.Field.WEB_ADDRESS -> FieldViewHolder(
                editText = webAddressField,
                container = webAddressContainer
            )
            ViewModel.Field.STREET_ADDRESS -> FieldViewHolder(
                editText = streetAddressField,
                container = streetAddressContainer
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
