package com.dalrolio.ExperimentAllocator;

/**
 * Exception thrown when something goes wrong while trying to interact with Bunsen
 */
public class BunsenInteractionException extends Exception {
    /**
     * The constructor is package-private, so only classes in this package can raise this directly.
     */
    BunsenInteractionException(String msg) {
        super(msg);
    }
}
