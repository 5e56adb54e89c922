package com.dalrolio.android.bizonboard.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The claim flow's code field: the digits of a verification code. Once all [CODE_LENGTH] digits are
 * in, [codeCompleteListener] gets the code; the field is marked as wrong ([setError], activated) or
 * accepted ([setSuccess], selected) by the step showing it.
 */
class CodeVerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    /** Told of each complete code keyed in. */
    interface CodeCompleteListener {
        fun onCodeComplete(view: CodeVerificationView, code: String)
    }

    var codeCompleteListener: CodeCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                if (code.length == CODE_LENGTH) codeCompleteListener?.onCodeComplete(this@CodeVerificationView, code)
            }
        })
    }

    /** Shows [code] in place of what was keyed in (none: an empty field). */
    fun resetCode(code: String?) {
        setText(code.orEmpty())
        setSelection(text?.length ?: 0)
    }

    /** Shows the code the owner is to key in elsewhere (the call step's code), not for editing. */
    fun setCode(code: String) {
        isFocusable = false
        setText(code)
    }

    fun setError(error: Boolean) {
        isActivated = error
    }

    fun setSuccess(success: Boolean) {
        isSelected = success
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
