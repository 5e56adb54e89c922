package com.dalrolio.android.verification.model

import io.reactivex.rxjava3.subjects.PublishSubject

/** The dialogs a verification step asks for (the phone permission's), told to whoever shows them. */
class DialogEvents {
    enum class Interaction { PermissionRequired, PermissionBlocked }

    val interactions: PublishSubject<Interaction> = PublishSubject.create()
}
