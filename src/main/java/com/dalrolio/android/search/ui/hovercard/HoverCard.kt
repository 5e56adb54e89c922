/*
 * Custom RelativeLayout that inflates the hovercard layout into itself when constructed and looks
 * up its title, subtitle and image views.
 */
package com.dalrolio.android.search.ui.hovercard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalrolio.android.R

class HoverCard @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet?,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

  init {
    // Passing this as the root attaches the inflated views as the card's children, so the lookups
    // below search inside the card.
    View.inflate(context, R.layout.hovercard, this)

    val title: TextView = findViewById(R.id.hovercard_title)
    val subtitle: TextView = findViewById(R.id.hovercard_subtitle)
    val image: ImageView = findViewById(R.id.hovercard_image)
  }
}
