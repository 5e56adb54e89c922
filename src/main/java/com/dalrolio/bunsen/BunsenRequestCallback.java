/*
 * JNA callback type whose constants are dispatch result codes: zero for success, minus one for
 * error.
 */
package com.dalrolio.bunsen;

import com.sun.jna.Callback;

public interface BunsenRequestCallback extends Callback {

  int DISPATCH_REQUEST_SUCCESS = 0;
  int DISPATCH_REQUEST_ERROR = -1;
}
