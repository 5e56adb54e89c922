package com.dalrolio.android.messaging.mtbdelegate

/**
 * The screen that hosts a message-the-business step (the composer, the questions): the steps
 * require their activity to be one.
 */
interface MtbDelegateActivityListener
