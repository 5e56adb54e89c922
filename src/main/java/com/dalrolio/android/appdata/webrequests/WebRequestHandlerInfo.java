package com.dalrolio.android.appdata.webrequests;

/**
 * Class representing extra information available for webrequest handler core usage from the webrequest base class
 */
public class WebRequestHandlerInfo {
        
    /** The duration of the request in milliseconds. */
    private long mRequestDurationInMS;

    /** A dump of the network usage directly before this request started. */
    private String mNetworkDumpStringAtRequestStart;
    
    /** The thread priority of the webrequest thread, or -1 if not set. */
    private int mThreadPriority;

    /** The dump of the http params used during this request. Set to null if none. */
    private String mHttpParametersUsed;
    
    /** True if the webrequest returned a value that was fetched from cache. */
    private boolean mWasCacheHit;
    
    /** The public exception caught during the request. Set to NULL to mean "(none)". */
    private String mExceptionPublic;
    
    /** The private exception caught during the request. Set to NULL to mean "(none)". */
    private String mExceptionPrivate;

    /**
     * Construct a webrequest handler info object.
     *
     * @param requestDurationInMS     The duration of the request in milliseconds. 
     * @param networkDumpStringAtRequestStart A dump of the network usage directly before this request started.
     * @param threadPriority          The thread priority of the webrequest thread, or -1 if not set.
     * @param httpParametersUsed      The dump of the http params used during this request. Set to NULL if none.
     * @param wasCacheHit             True if the webrequest cache supplied the data.
     * @param exceptionPublic         The public exception caught during the request. Set to NULL to mean "(none)".
     * @param exceptionPrivate        The private exception caught during the request. Set to NULL to mean "(none)".
     */
    public WebRequestHandlerInfo(long requestDurationInMS, String networkDumpStringAtRequestStart, 
                                             int threadPriority, String httpParametersUsed, boolean wasCacheHit,
                                             String exceptionPublic, String exceptionPrivate) {
      
      mRequestDurationInMS = requestDurationInMS;
      mNetworkDumpStringAtRequestStart = networkDumpStringAtRequestStart;
      mThreadPriority = threadPriority;
      mHttpParametersUsed = httpParametersUsed;
      mWasCacheHit = wasCacheHit;
      mExceptionPublic = exceptionPublic;
      mExceptionPrivate = exceptionPrivate;
    }
    
    /**
     * Returns the webrequest's completion duration in milliseconds.
     */
    public long getRequestDurationInMS() {
      return mRequestDurationInMS;
    }

    /**
     * Returns the webrequest's completion duration in seconds. This value is rounded down
     * to the nearest integer. If you have a request that takes less than a second, this
     * would be 0.
     */
    public long getRequestDurationInSeconds() {
      // Integer division truncates toward zero, so 1999 ms gives 1 second and 999 ms gives 0.
      return mRequestDurationInMS / 1000L;
    }

    /**
     * Gets a string dump of the network usage as of directly before this request was serviced. 
     */
    public String getNetworkDumpStringAtRequestStart() {
      return mNetworkDumpStringAtRequestStart;
    }
    
    /**
     * Gets the dump of the http params used during this request.
     */
    public String getHttpParametersUsed() {
      // A null parameter dump is replaced by a placeholder, so the debug string never prints the
      // text "null" for it.
      return (mHttpParametersUsed == null) ? "http params: (not set)" : mHttpParametersUsed;
    }
    
    /**
     * Gets a boolean indicating if a cache hit occurred during this request.
     */
    public boolean getWasCacheHit() {
      return mWasCacheHit;
    }

    /**
     * Gets the public exception caught during the request. 
     */
    public String getExceptionPublic() {
      // Null means no exception was caught and is reported as "(none)".
      return (mExceptionPublic == null) ? "(none)" : mExceptionPublic;
    }

    /**
     * Gets the private exception caught during the request. 
     */
    public String getExceptionPrivate() {
      // Null means no exception was caught and is reported as "(none)".
      return (mExceptionPrivate == null) ? "(none)" : mExceptionPrivate;
    }

    /**
     * Builds a human readable string summarizing this info object. 
     */
    public String buildDebugErrorString() {
      
      // The initial capacity of 500 characters only sizes the buffer; longer output still grows
      // it.
      StringBuilder outBuffer = new StringBuilder(500);
      
      // Request duration.
      outBuffer.append("Request Duration: ").append(getRequestDurationInMS()).append(" ms\n");
      // Both units are printed, so the summary shows the truncated whole seconds next to the exact
      // milliseconds.
      outBuffer.append("Request Duration: ").append(getRequestDurationInSeconds()).append(" seconds\n");

      // Insert the network dump.
      outBuffer.append(getNetworkDumpStringAtRequestStart()).append("\n");
      
      // Thread priority information.
      if (mThreadPriority != -1) {
          // A priority of -1 means it was never set, so the line is left out of the summary.
          outBuffer.append("Thread Priority: ").append(mThreadPriority).append("\n");
      }

      // Http params.
      outBuffer.append(getHttpParametersUsed()).append("\n");

      // Cache hit flag and the caught exceptions.
      outBuffer.append("Cache Hit: ").append(getWasCacheHit()).append("\n");
      outBuffer.append("Exception (public): ").append(getExceptionPublic()).append("\n");
      outBuffer.append("Exception (private): ").append(getExceptionPrivate()).append("\n");

      return outBuffer.toString();     
    }
}
