package com.dalrolio.android.rewardswebview;

/** What the rewards web view hands back when it closes: a card added, the user enrolled, newly or before. */
public class EnrollmentResult {
    public final boolean hasCardAdded;
    public final boolean enrolled;
    public final boolean newEnrollment;

    public EnrollmentResult(boolean hasCardAdded, boolean enrolled, boolean newEnrollment) {
        this.hasCardAdded = hasCardAdded;
        this.enrolled = enrolled;
        this.newEnrollment = newEnrollment;
    }
}
