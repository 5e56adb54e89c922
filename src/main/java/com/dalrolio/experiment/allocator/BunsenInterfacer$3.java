/*
 * A PointerProvider that returns the native pointer to the experiment config ID, reading the
 * interfacer's manager each time provide is called.
 */
package com.dalrolio.experiment.allocator;

import com.sun.jna.Pointer;

final class BunsenInterfacer$3 implements BunsenInterfacer.PointerProvider {
    final BunsenInterfacer interfacer;

    BunsenInterfacer$3(BunsenInterfacer interfacer) {
        this.interfacer = interfacer;
    }

    @Override
    public final Pointer provide() {
        return BunsenInterfacer.bunsen_get_experiment_config_id(this.interfacer.manager);
    }
}
