package com.dalrolio.android.cookbook

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.dalrolio.android.R

/**
 * The design system's text field: an edit text with an error line under it. The error shows
 * [errorText] and marks the field; with [autoClearError] the next edit clears it.
 */
class CookbookTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText: EditText
    private val errorView: CookbookTextView

    /** The message the error line shows; refreshErrorState and showError put it on screen. */
    var errorText: String = ""

    /** When set, any change of the text clears a shown error. */
    var autoClearError = false

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.cookbook_text_input, this, true)
        editText = findViewById(R.id.cookbook_text_input_field)
        errorView = findViewById(R.id.cookbook_text_input_error)
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType)).apply {
            editText.hint = getText(0)
            editText.inputType = getInt(1, editText.inputType)
            recycle()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (autoClearError && errorView.visibility == View.VISIBLE) clearError()
            }
        })
    }

    /** The field saves its text under its own id: the inner edit text's id is the same in every field. */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) = dispatchFreezeSelfOnly(container)

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) = dispatchThawSelfOnly(container)

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putParcelable("super", super.onSaveInstanceState())
        putString("text", editText.text.toString())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("super"))
        editText.setText(bundle.getString("text"))
    }

    /** Shows the error line, with [message] as the new [errorText] when one is given. */
    fun showError(message: String? = null) {
        if (message != null) errorText = message
        errorView.text = errorText
        errorView.visibility = if (errorText.isBlank()) View.GONE else View.VISIBLE
        editText.isActivated = errorText.isNotBlank()
    }

    /** Hides the error line and unmarks the field; [errorText] stays for a later refresh. */
    fun clearError() {
        errorView.visibility = View.GONE
        editText.isActivated = false
    }

    /** Shows the error when [errorText] holds a message, and clears it when it is blank. */
    fun refreshErrorState() {
        if (errorText.isBlank()) clearError() else showError()
    }

    /** [errorText] under the name the login screens use. */
    var errorMessage: String
        get() = errorText
        set(value) { errorText = value }

    /** [refreshErrorState] under the name the login screens use. */
    fun refreshState() = refreshErrorState()

    /** Shows [errorText] or hides the error (the same as [refreshErrorState]). */
    fun refreshError() = refreshErrorState()

    /** [refreshErrorState] under the name the owners' sign-up and log-in use. */
    fun enableErrorState() = refreshErrorState()

    fun addTextWatcher(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    fun addTextChangedListener(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    /** The text typed in the field. */
    val text: Editable get() = editText.text

    fun setHintText(hint: CharSequence?) {
        editText.hint = hint
    }

    fun currentText(): CharSequence = editText.text

    /** Puts [icon] at the end of the field. */
    fun setIcon(icon: Drawable?) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }
}
