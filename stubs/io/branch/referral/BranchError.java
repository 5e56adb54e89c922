// Stand-in for the Branch SDK's io.branch.referral.BranchError (Branch Metrics' link attribution
// service), which no registry here serves: why a link could not be made.
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_INVALID_REQUEST = -116;

    private final String message;
    private final int errorCode;

    public BranchError(String failMsg, int errorCode) {
        this.message = failMsg;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
