/*
 * Custom ConstraintLayout that inflates a fixed layout into itself and exposes its category image
 * and three text views. Callers such as ConsiderAllOptionsFragment then set a business's name,
 * address, distance and icon on those views directly.
 */
package com.dalrolio.android.messaging.unclaimedbiz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R

/**
 * Reusable view to present user-friendly information about an unclaimed business.
 */
class UnclaimedBusinessPassportView : ConstraintLayout {
    val categoryImageView: ImageView
    val nameTextView: TextView
    val addressTextView: TextView
    val distanceTextView: TextView

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // Inflating with attachToRoot true makes this view the parent, so the findViewById lookups
        // below find the children and each field is assigned once before construction ends.
        LayoutInflater.from(context)
            .inflate(R.layout.unclaimed_business_passport_view, this, true)
        categoryImageView = findViewById(R.id.business_category_image_view)
        nameTextView = findViewById(R.id.business_name_text_view)
        addressTextView = findViewById(R.id.business_address_text_view)
        distanceTextView = findViewById(R.id.business_distance_text_view)
    }
}
