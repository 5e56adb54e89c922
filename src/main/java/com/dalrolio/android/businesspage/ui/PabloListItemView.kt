/*
 * Lays out a list row by inflating pablo_list_item into this view and holding its title, subtitle,
 * attribute, icon and divider children. Each text setter hides its view on null or empty input and
 * otherwise sets the text. setIcon makes the icon visible and then loads a drawable resource into
 * it. attributeTextView is public, so callers set that text directly rather than through a setter.
 */
package com.dalrolio.android.businesspage.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.businesspage.R
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookTextView

class PabloListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val iconImageView: CookbookImageView
    private val titleTextView: CookbookTextView
    private val subtitleTextView: CookbookTextView
    val attributeTextView: CookbookTextView
    private val dividerView: View

    init {
        // With attachToRoot true, the layout's views become children of this view, so the
        // findViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.pablo_list_item, this, true)
        titleTextView = findViewById(R.id.list_button_title)
        subtitleTextView = findViewById(R.id.list_button_subtitle)
        attributeTextView = findViewById(R.id.list_button_attribute)
        iconImageView = findViewById(R.id.list_button_icon)
        dividerView = findViewById(R.id.list_divider)
    }

    fun setTitle(title: String?) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the title instead of
        // setting blank text.
        if (TextUtils.isEmpty(title as CharSequence?)) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.text = title as CharSequence?
        }
    }

    fun setSubTitle(subtitle: String?) {
        if (TextUtils.isEmpty(subtitle as CharSequence?)) {
            subtitleTextView.visibility = View.GONE
        } else {
            subtitleTextView.text = subtitle as CharSequence?
        }
    }

    /**
     * The icon is made visible on every call before its image is set.
     */
    fun setIcon(iconVectorDrawableResource: Int) {
        iconImageView.visibility = View.VISIBLE
        iconImageView.setImageResource(iconVectorDrawableResource)
    }
}
