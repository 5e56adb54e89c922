/*
 * Shows text that can be wrapped in quotation marks and followed by a coloured "more" link, cut to
 * fit within maxLines. Setters only store values and request layout; the displayed text is rebuilt
 * inside onMeasure. There a StaticLayout of the candidate string is measured. If it overflows, the
 * text is trimmed to fit beside an ellipsis and the link; otherwise buildSuffix picks a suffix
 * from the suffix behaviour. Both paths end in applyText, which joins quote, text and
 * suffixBuilder and hands the result to TextView, while getText keeps returning the raw text.
 */
package com.dalrolio.android.cookbook.feature.ads

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.callbacks.TruncationTextViewCallback
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.spannable.addLinkText
import com.dalrolio.android.spannable.appendIf
import com.dalrolio.android.styleables.CookbookStyleables
import com.dalrolio.android.v4.m
import com.dalrolio.android.viewextensions.setExistingTranslations
import java.util.Locale

open class CookbookTruncationTextView : CookbookTextView {
    /**
     * Holds the whole displayed string (opening quote, text and suffix), not only a prefix.
     */
    val prefixBuilder = SpannableStringBuilder()
    /**
     * applyText appends it, so it must be filled before each applyText call.
     */
    internal val suffixBuilder = SpannableStringBuilder()
    /**
     * Scratch string used only to measure the untruncated text in onMeasure.
     */
    private val measureBuilder = SpannableStringBuilder()
    private val linkColor: Int = ContextCompat.getColor(context, R.color.sem_color_link_default)
    private var moreText: CharSequence = getResources().getText(R.string.read_more_nbsp)

    private var quotationBehaviour: QuotationBehaviour = DEFAULT_QUOTATION_BEHAVIOUR
    private var suffixBehaviour: SuffixBehaviour = DEFAULT_SUFFIX_BEHAVIOUR
    /**
     * Raw text. The view's own setText and getText use this field instead of the TextView buffer.
     */
    private var text: CharSequence = ""

    private var layoutWidth = 0
    /**
     * Built with empty text and width 0 as a start value; onMeasure replaces it before buildSuffix
     * reads lineCount.
     */
    private var layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, layoutWidth).build()
    private var truncatedText: CharSequence = ""
    private var maxTextWidth = 0f
    var textKey: m.a? = null

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Attribute 0 gives the text, 4 the link text, 2 the always-show flag, 1 maxLines (no limit by
     * default) and 3 the quotation ordinal. getOrNull turns -1 or an out-of-range ordinal into
     * NONE.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attributeSet, CookbookStyleables.cookbookTruncationTextView, defStyleAttr, 0)
        text = typedArray.getText(0) ?: ""
        refresh()

        setMoreText(typedArray.getText(4) ?: typedArray.resources.getText(R.string.read_more_nbsp))
        setAlwaysShowSuffix(typedArray.getBoolean(2, false))
        maxLines =
            typedArray.getInt(1, Int.MAX_VALUE)
        quotationBehaviour = QuotationBehaviour.values().getOrNull(
            typedArray.getInt(3, -1)
        ) ?: DEFAULT_QUOTATION_BEHAVIOUR
        refresh()
        typedArray.recycle()
    }

    /**
     * Calls super.setText directly, because the overridden setText would only store the value and
     * request another layout. SPANNABLE keeps the link span.
     */
    private fun applyText(charSequence: CharSequence) {
        prefixBuilder.clear()
        prefixBuilder.clearSpans()
        prefixBuilder.appendIf("\"", quotationBehaviour.showBeforeText())
        prefixBuilder.append(charSequence).append(suffixBuilder)
        // Lower-cases with Locale.ROOT, so the key does not depend on the device locale.
        textKey = m.a(16, getMoreText().toString().lowercase(Locale.ROOT))
        setExistingTranslations(callback = TruncationTextViewCallback(this))
        super.setText(prefixBuilder, BufferType.SPANNABLE)
    }

    /**
     * Reached only from onMeasure when the text fits, after layout has been rebuilt for the
     * current width.
     */
    private fun buildSuffix() {
        suffixBuilder.clear()
        suffixBuilder.clearSpans()
        when {
            getSuffixBehaviour() == SuffixBehaviour.ALWAYS -> {
                suffixBuilder.appendIf("\"", quotationBehaviour.showAfterText())
                // Example: with maxLines 3 and a 2-line layout, the link goes on a new line; at 3
                // lines it follows a space.
                if (layout.lineCount < maxLines) {
                    suffixBuilder.append("\n")
                } else {
                    suffixBuilder.append(" ")
                }
                suffixBuilder.addLinkText(getMoreText(), getLinkColor())
            }
            getSuffixBehaviour() == SuffixBehaviour.EXPANDABLE -> {
                if (layout.lineCount > maxLines) {
                    suffixBuilder.appendIf("\"", quotationBehaviour.showAfterText())
                    // A blank link text skips the line break.
                    suffixBuilder.appendIf("\n", !getMoreText().isBlank())
                    suffixBuilder.addLinkText(getMoreText(), getLinkColor())
                } else {
                    suffixBuilder.appendIf("\"", quotationBehaviour.showAfterText())
                }
            }
            else -> {
                suffixBuilder.appendIf("\"", quotationBehaviour.showAfterText())
            }
        }
        applyText(text)
    }

    private fun refresh() {
        requestLayout()
        invalidate()
    }

    open fun setAlwaysShowSuffix(alwaysShowSuffix: Boolean) {
        setSuffixBehaviour(
            if (alwaysShowSuffix) SuffixBehaviour.ALWAYS else SuffixBehaviour.ON_TRUNCATION
        )
    }

    open fun setSuffixBehaviour(behaviour: SuffixBehaviour) {
        suffixBehaviour = behaviour
        refresh()
    }

    open fun setMoreText(moreText: CharSequence) {
        this.moreText = moreText
        refresh()
    }

    open fun getMoreText(): CharSequence {
        return moreText
    }

    open fun getLinkColor(): Int {
        return this.linkColor
    }

    open fun getSuffixBehaviour(): SuffixBehaviour {
        return suffixBehaviour
    }

    open fun onLayoutChanged(staticLayout: StaticLayout) {
    }

    override fun getText(): CharSequence {
        return text
    }

    /**
     * Null becomes an empty string; nothing is shown until the next measure pass.
     */
    override fun setText(charSequence: CharSequence?, bufferType: BufferType?) {
        text = charSequence ?: ""
        refresh()
    }

    override fun onMeasure(measureSpecWidth: Int, measureSpecHeight: Int) {
        with(measureBuilder) {
            clear()
            clearSpans()
            appendIf("\"", quotationBehaviour.showBeforeText())
            append(text).appendIf("\"", quotationBehaviour.showAfterText())
            if (getSuffixBehaviour() == SuffixBehaviour.ALWAYS) {
                append(" ").addLinkText(getMoreText(), getLinkColor())
            }
            // Compound paddings are removed so the StaticLayout wraps at the same width as the
            // text area.
            layoutWidth = MeasureSpec.getSize(measureSpecWidth) - compoundPaddingStart - compoundPaddingEnd
            layout = StaticLayout.Builder.obtain(this, 0, length, paint, layoutWidth)
                .setIncludePad(false)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
            onLayoutChanged(layout)

            // The candidate string includes quotes and, in ALWAYS mode, the link, so those count
            // toward the line limit.
            if (layout.lineCount > super.getMaxLines()) {
                suffixBuilder.clear()
                suffixBuilder.clearSpans()
                val ellipsizedSuffix = suffixBuilder.append("\u2026")
                ellipsizedSuffix.appendIf("\"", quotationBehaviour.showAfterText())
                ellipsizedSuffix.append(" ").addLinkText(getMoreText(), getLinkColor())
                // Widths of the allowed lines are summed and treated as one run. Example: lines of
                // 300 and 280 with a 60-wide suffix leave 520.
                maxTextWidth = 0f
                for (i in 0 until maxLines) {
                    maxTextWidth += layout.getLineWidth(i)
                }
                maxTextWidth -= paint.measureText(suffixBuilder, 0, suffixBuilder.length)
                // The start point is the raw text up to the end of the last allowed line; an
                // opening quote in the layout is ignored in this offset.
                truncatedText = text.take(layout.getLineEnd(maxLines - 1))
                // Drop trailing words until the text fits next to the suffix.
                while (truncatedText.isNotEmpty() && paint.measureText(truncatedText, 0, truncatedText.length) > maxTextWidth) {
                    // Cuts back to the last whitespace and drops trailing spaces; a single long
                    // word loses one character per pass. The loop stops at empty text at the
                    // latest.
                    val trimTextTo = truncatedText.indexOfLast { it.isWhitespace() }
                    truncatedText = if (trimTextTo == -1) {
                        truncatedText.take((truncatedText.length - 1).coerceAtLeast(0))
                    } else {
                        truncatedText.take(trimTextTo).trimEnd()
                    }
                }
                applyText(truncatedText)
            } else {
                buildSuffix()
            }
        }
        // Runs last so TextView measures the text just written by applyText or buildSuffix.
        super.onMeasure(measureSpecWidth, measureSpecHeight)
    }

    /**
     * A non-null listener gets the theme's selectable background as feedback; null removes the
     * background entirely.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        if (onClickListener != null) {
            setBackgroundResource(outValue.resourceId)
        } else {
            background = null
        }
    }

    companion object {
        val DEFAULT_SUFFIX_BEHAVIOUR = SuffixBehaviour.ON_TRUNCATION
        val DEFAULT_QUOTATION_BEHAVIOUR = QuotationBehaviour.NONE
    }

    enum class SuffixBehaviour {
        ON_TRUNCATION, ALWAYS, EXPANDABLE
    }

    /**
     * The attribute ordinal maps 0 NONE, 1 START, 2 AFTER, 3 WRAP. START adds only an opening
     * quote, AFTER only a closing one, and WRAP both.
     */
    enum class QuotationBehaviour {
        NONE, START, AFTER, WRAP;

        fun showBeforeText(): Boolean {
            return listOf(START, WRAP).contains(this)
        }

        fun showAfterText(): Boolean {
            return listOf(AFTER, WRAP).contains(this)
        }
    }
}
