/*
 * Screen that collects a business name and zip code, passes every text change and the final search
 * to a presenter, and, through the view interface, shows required-field errors or opens search
 * results when the presenter calls back. The presenter is loaded once in onCreate, attached as the
 * view in onStart and detached in onStop, so its callbacks reach this fragment only while it is
 * started. Views are looked up in onCreateView, then given listeners and seeded from the
 * navigation arguments in onViewCreated.
 */
package com.dalrolio.android.bizonboard.searchbusiness.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalrolio.android.R
import com.dalrolio.android.ai.GetStartedClickListener
import com.dalrolio.android.am.LookUpBusinessFragmentArgs
import com.dalrolio.android.am.NameFocusChangeListener
import com.dalrolio.android.am.ZipEditorActionListener
import com.dalrolio.android.am.ZipFocusChangeListener
import com.dalrolio.android.bizonboard.widgets.ValidatedEditTextContainer
import com.dalrolio.android.bm.ScrollHelper
import com.dalrolio.android.styleguide.widgets.Button
import androidx.navigation.NavArgsLazy
import com.dalrolio.android.xl.LookUpBusinessPresenter
import com.dalrolio.android.xl.LookUpBusinessView
import kotlin.LazyThreadSafetyMode

internal class LookUpBusinessFragment : Fragment(), LookUpBusinessView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Arguments are parsed on the first read of value, which happens in onViewCreated; a fragment
     * created without an arguments bundle throws IllegalStateException at that point.
     */
    private val navArgsLazy: NavArgsLazy<LookUpBusinessFragmentArgs> =
        NavArgsLazy(LookUpBusinessFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    /**
     * Assigned in onCreateView; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var businessNameField: EditText
    lateinit var zipCodeField: EditText
    lateinit var zipCodeContainer: ValidatedEditTextContainer
    lateinit var businessNameContainer: ValidatedEditTextContainer
    lateinit var getStartedButton: Button

    // Resolved from the root scope of the dependency container
    private val presenter: LookUpBusinessPresenter by lazy(LazyThreadSafetyMode.NONE) {
        // Looked up on first use in onCreate; LazyThreadSafetyMode.NONE means no locking, which
        // works because every access here runs in main-thread lifecycle and listener callbacks.
        org.koin.core.context.GlobalContext.get()
            .get<LookUpBusinessPresenter>(LookUpBusinessPresenter::class, null, null)
    }

    /**
     * True shows the shared required-field message, and false clears the error by passing null.
     */
    override fun setZipCodeError(hasError: Boolean) {
        if (hasError) {
            zipCodeContainer.showError(R.string.biz_onboard_required_field)
        } else {
            zipCodeContainer.setError(null)
        }
    }

    /**
     * Public so the listener objects given this fragment can start the search; both texts are sent
     * exactly as typed, without trimming.
     */
    fun submitSearch() {
        ScrollHelper.hideKeyboard(zipCodeField)
        presenter.search(businessNameField.text.toString(), zipCodeField.text.toString())
    }

    override fun setBusinessNameError(hasError: Boolean) {
        if (hasError) {
            businessNameContainer.showError(R.string.biz_onboard_required_field)
        } else {
            businessNameContainer.setError(null)
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        presenter.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.biz_onboard_fragment_lookupbusiness,
            container,
            false,
        )
        businessNameField = view.findViewById(R.id.businessNameField)
        zipCodeField = view.findViewById(R.id.zipCodeField)
        zipCodeContainer = view.findViewById(R.id.zipCodeContainer)
        businessNameContainer = view.findViewById(R.id.businessNameContainer)
        getStartedButton = view.findViewById(R.id.getStartedButton)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The view is set before presenter.onStart, so anything the presenter does while starting
        // can already call back into this fragment.
        presenter.setView(this)
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        // The view is cleared before presenter.onStop, so nothing the presenter does while
        // stopping can reach views that may be going away.
        presenter.setView(null)
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        zipCodeField.setOnEditorActionListener(ZipEditorActionListener(this))
        getStartedButton.setOnClickListener(GetStartedClickListener(this))
        businessNameField.onFocusChangeListener = NameFocusChangeListener(this)
        businessNameField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                cs: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // Do nothing
            }

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher parameter is nullable, so null text is skipped rather than
                // forwarded.
                if (cs != null) {
                    presenter.onBusinessNameChanged(cs.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }
        })
        zipCodeField.onFocusChangeListener = ZipFocusChangeListener(this)
        zipCodeField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                cs: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // Do nothing
            }

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                if (cs != null) {
                    presenter.onZipCodeChanged(cs.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        })
        // The watchers are already attached at this point, so seeding the fields from the
        // arguments also fires onTextChanged and passes the initial name and zip code to the
        // presenter.
        businessNameField.setText(navArgsLazy.value.businessName)
        zipCodeField.setText(navArgsLazy.value.zipCode)
    }

    override fun navigateToSearchResults(businessName: String, zipCode: String) {
        // The bundle keys must match the argument names that the results destination reads.
        findNavController().navigate(
            R.id.toBusinessSearchResultFragment,
            bundleOf(
                "businessName" to businessName,
                "zipCode" to zipCode,
            ),
        )
    }
}
