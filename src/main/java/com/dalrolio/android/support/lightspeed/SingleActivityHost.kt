package com.dalrolio.android.support.lightspeed

/**
 * An activity that hosts the main tabs as fragments of one screen under the Lightspeed bar.
 */
interface SingleActivityHost
