/*
 * Inflates cookbook_panel_address_autocomplete and wires its address field and suggested-address
 * list to listeners. After each edit, the field's text is passed as a string to addressListener,
 * or dropped while that is null. Clicks on the list, and editor actions and touches on the field,
 * go to listener objects given this view.
 */
package com.dalrolio.android.search.shared

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.fm.AddressInputEditorActionListener
import com.dalrolio.android.ky.CloseClickListener
import com.dalrolio.android.na0.AddressInputTouchListener

class CookbookAddressAutoCompleteView : LinearLayout {
    var addressListener: AddressAutoCompleteView.AddressListener? = null
        set

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            addressListener?.onAddressTextChanged(s.toString())
        }
    }

    /**
     * Every view lookup and listener hookup happens here; the two-argument constructor delegates
     * in, so both paths wire the view the same way.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.cookbook_panel_address_autocomplete, this)
        suggestedAddressList = findViewById(R.id.suggested_address_list)
        suggestedAddressList.setOnClickListener(CloseClickListener(this))
        addressInput = findViewById(R.id.address_input)
        addressInput.textField.setOnEditorActionListener(AddressInputEditorActionListener(this))
        addressInput.textField.setOnTouchListener(AddressInputTouchListener(this, addressInput))
        addressInput.textField.addTextChangedListener(textWatcher)
    }

    /**
     * Passes DEFAULT_STATE, 0, as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STATE) {
    }
    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    private val suggestedAddressList: LinearLayout
    @SuppressLint("ClickableViewAccessibility")
    private val addressInput: CookbookTextInput
}
