package com.velmenix.android;

/**
 * This interface is used to callback to the caller when authorization is complete.
 */
public interface AuthorizeCallback { 
  /**
   * Called when authorization completes.  If successful, 'success' is set to true, otherwise it is set to false and 'error' contains an object with more information.
   * 
   * @param success true if authorization was successful, false if it was not
   * @param error if failed, an instance of VelmenixException containing error information
   */
  public void callback(boolean success, VelmenixException error);
}
