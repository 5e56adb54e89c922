/*
 * A PointerProvider that returns the native pointer to the URL of the request captured at
 * construction; BunsenInterfacer.readString can turn it into a string.
 */
package com.dalrolio.experiment.allocator;

import com.sun.jna.Pointer;

final class BunsenInterfacer$7 implements BunsenInterfacer.PointerProvider {
    final BunsenInterfacer interfacer;
    final Pointer pointer;

    BunsenInterfacer$7(BunsenInterfacer interfacer, Pointer pointer) {
        this.interfacer = interfacer;
        this.pointer = pointer;
    }

    @Override
    public final Pointer provide() {
        return BunsenInterfacer.bunsen_request_get_url(this.pointer);
    }
}
