package com.dalrolio.android.model.network;

/**
 * The screen a claim-account view model reports to (ClaimAccountViewModel.setClaimTarget).
 */
public interface ClaimListener {
}
