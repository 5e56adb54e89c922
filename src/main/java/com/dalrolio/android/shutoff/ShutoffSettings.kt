package com.dalrolio.android.shutoff

/**
 * Settings of the traffic shutoff.
 */
class ShutoffSettings {

    /** Source of the random spread given to shutoffs. */
    interface Randomizer

    /**
     * @property shutoffInterval milliseconds of shutoff per counted failure.
     */
    class Config(val shutoffInterval: Long)
}
