package com.dalrolio.android.profiletask

/** What goes with the profile tasks a contribution completes; a photo upload sends nothing more. */
class ProfileTaskCompletionParams
