package com.dalrolio.android.model.connect

/** Kinds of reaction a user can leave on a business post. */
enum class ReactionType {
    LIKE,
}
