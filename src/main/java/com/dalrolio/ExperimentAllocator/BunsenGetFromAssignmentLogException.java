/*
 * Exception type for failures while creating an assignment or reading its value or fields.
 */
package com.dalrolio.ExperimentAllocator;

public class BunsenGetFromAssignmentLogException extends BunsenInteractionException {
    public BunsenGetFromAssignmentLogException(String msg) {
        super(msg);
    }
}
