/*
 * Holds app-wide tuning and debug switches as public mutable fields on one lazily created shared
 * object reached through instance(). Two of the flags also have synchronized getters and setters,
 * and goIntoDebugMode turns both of them on together.
 */
package com.dalrolio.android.appdata;

public class StaticConfigValues {
	
	private static StaticConfigValues mInstance = null;
	
	public boolean mIsInDebugMode = false;
	
	
	public boolean mDebugNetConnection 	                        = false;
	public boolean mBizSearchStyleListView						= false;
	public boolean mForceWebRequestReviewsFail					= false;
	public boolean mForceWebRequestDetailsFail					= false;
	public int     mTimoutBetweenDelayedPanelConstructionInMS   = 300;
	
	public int     mMaxReviewsOnPage						= 50;
	public int     mMaxPanelsListsPrePopulate				= 4;
	
	public boolean mNotifyCacheHit                         	= false;
	public boolean mUseGoogleMapsMyLocationPin   			= false;
	public boolean mCollapseTitlebarWidgetOnIMEClose 		= true;
	

	
	
	
	
	private StaticConfigValues(){
		
	}
	
	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static StaticConfigValues instance(){
		if( mInstance == null ){
			mInstance = new StaticConfigValues();
		}
		return mInstance;
	}
	
	
	synchronized public boolean getIsInDebugMode() {
		return mIsInDebugMode;
	}
	synchronized public void setIsInDebugMode(boolean isInDebugMode) {
		this.mIsInDebugMode = isInDebugMode;
	}
	
	synchronized public boolean getDebugNetConnection() {
		return mDebugNetConnection;
	}
	synchronized public void setDebugNetConnection(boolean debugNetConnection) {
		this.mDebugNetConnection = debugNetConnection;
	}
	
	// this is a function to bundle up making a number of changes
	// that should be made if we were going to run the app in
	// something like debug configurations
	synchronized public void goIntoDebugMode(){
		// Goes through the synchronized setters; the lock is already held here and Java locks are
		// re-entrant, so both flags change under one hold of it.
		setIsInDebugMode( true );
		setDebugNetConnection( true );
		
	}
	
	
}
