/*
 * A PointerProvider that returns the native library's version pointer; provide ignores the stored
 * interfacer because the native call takes no arguments.
 */
package com.dalrolio.experiment.allocator;

import com.sun.jna.Pointer;

final class BunsenInterfacer$4 implements BunsenInterfacer.PointerProvider {
    final BunsenInterfacer interfacer;

    BunsenInterfacer$4(BunsenInterfacer interfacer) {
        this.interfacer = interfacer;
    }

    @Override
    public final Pointer provide() {
        return BunsenInterfacer.bunsen_get_version();
    }
}
