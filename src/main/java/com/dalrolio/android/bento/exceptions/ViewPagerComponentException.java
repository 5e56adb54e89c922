/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.dalrolio.android.bento.exceptions;

public class ViewPagerComponentException extends RuntimeException {
    public ViewPagerComponentException(String message) {
        super(message);
    }
}
