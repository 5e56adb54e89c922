// Stands in for the Velmenix video SDK's exception type (the SDK is served by no registry); the
// project's AuthorizeCallback hands it to callers when authorization fails.
package com.velmenix.android;

public class VelmenixException extends Exception {
}
