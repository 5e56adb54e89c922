package com.dalrolio.android.contribution

/** A contribution the user made to a business (a review, a tip, a photo...): its content, known by its id. */
interface Contribution {
    fun getContent(): Content

    interface Content {
        fun getId(): String
    }
}
