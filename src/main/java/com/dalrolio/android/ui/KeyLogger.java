/*
 * Watches key codes for a target character sequence and calls back once each time the sequence is
 * completed.
 */
package com.dalrolio.android.ui;

import android.view.KeyEvent;

public class KeyLogger {
	public interface IKeyLogger {
		public void onKeyPatternFound();
	}
	
	private IKeyLogger mCallback;
	private String mTarget;
	private String mCurrent;
	
	public KeyLogger(IKeyLogger callback, String characterSequenceToListenFor) {
		mCallback = callback;
		mTarget = characterSequenceToListenFor;
		mCurrent = "";
	}
	
	public void onKey(int keyCode) {
		// Keys outside the mapped set append an empty string and leave the buffer unchanged.
		mCurrent+=codeToChar(keyCode);
		if(mCurrent.equals(mTarget)) {
			mCallback.onKeyPatternFound();
			mCurrent="";
		}
		else if(mTarget.indexOf(mCurrent)!=0){
			// Drops leading characters until the buffer is a prefix of the target again; for a
			// target of "abc", the buffer "aba" becomes "a". The empty string always matches, so
			// the loop ends.
			while(!mTarget.startsWith(mCurrent)) {
				mCurrent = mCurrent.substring(1);
			}
		} // else, we could have an incomplete match. continue buffering.
	}
	
	private String codeToChar(int keyCode) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_P: return "p";
		case KeyEvent.KEYCODE_L: return "l";
		case KeyEvent.KEYCODE_E: return "e";
		case KeyEvent.KEYCODE_A: return "a";
		case KeyEvent.KEYCODE_SPACE: return " ";
		case KeyEvent.KEYCODE_B: return "b";
		case KeyEvent.KEYCODE_C: return "c";
		case KeyEvent.KEYCODE_Y: return "y";
		default: return "";
		}
	}
}
