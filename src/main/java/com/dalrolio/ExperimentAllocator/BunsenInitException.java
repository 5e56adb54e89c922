/*
 * Exception type raised when the native Bunsen manager cannot be created.
 */
package com.dalrolio.ExperimentAllocator;

public class BunsenInitException extends BunsenInteractionException {
    public BunsenInitException(String msg) {
        super(msg);
    }
}
