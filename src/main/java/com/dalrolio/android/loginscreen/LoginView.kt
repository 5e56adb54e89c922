package com.dalrolio.android.loginscreen

/** The login screen as its presenter drives it: the loading it shows while a sign-in runs. */
interface LoginView {
    fun enableLoading()
    fun hideLoadingDialog()
}
