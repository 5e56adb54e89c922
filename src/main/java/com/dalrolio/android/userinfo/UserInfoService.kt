package com.dalrolio.android.userinfo

/** The user's contact details for the waitlist, as the get-in-line user-info presenter finds them in Koin. */
interface UserInfoService
