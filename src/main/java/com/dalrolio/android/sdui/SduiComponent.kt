package com.dalrolio.android.sdui

/** A part of a screen the server describes, shown with a message of a conversation. */
interface SduiComponent
