package com.dalrolio.android.reviewcomplete

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.dalrolio.android.R

/** Thanks the user by first name for the photo added to the review, and shows it. */
class PhotoAddedDialog(private val imageUriString: String, private val userFirstName: String) {

    fun show(context: Context) {
        val image = ImageView(context)
        image.adjustViewBounds = true
        image.setImageURI(Uri.parse(imageUriString))
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.photo_added_thanks, userFirstName))
            .setView(image)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
