package com.dalrolio.ExperimentAllocator;

import com.sun.jna.Pointer;

/**
 * One assignment made by libbunsen: the value and the ids it was drawn from. The native handle is
 * freed once, by close() or when the object is collected.
 */
class BunsenAssignment {
    private final BunsenInterfacer interfacer;
    private Pointer pointer;

    BunsenAssignment(BunsenInterfacer interfacer, Pointer pointer) {
        this.interfacer = interfacer;
        this.pointer = pointer;
    }

    String getValue() throws BunsenGetFromAssignmentLogException {
        return interfacer.getAssignmentValue(pointer);
    }

    int getField(BunsenInterfacer.AssignmentLogField field) throws BunsenGetFromAssignmentLogException {
        return interfacer.getAssignmentField(field, pointer);
    }

    synchronized void close() {
        if (pointer != null) {
            interfacer.freeAssignment(pointer);
            pointer = null;
        }
    }

    @Override
    protected void finalize() {
        close();
    }
}
