package com.dalrolio.android.projectsworkspace.projectdetails

import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import io.reactivex.rxjava3.disposables.Disposable

/** Keeps [disposable] for the presenter's lifetime (disposed with the presenter). */
fun AutoMviPresenter<*, *>.manage(disposable: Disposable) = autoDispose(disposable)
