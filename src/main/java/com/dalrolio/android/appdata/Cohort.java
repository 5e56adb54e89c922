/*
 * Immutable holder that pairs a name with a style value and a separate debug style value.
 */
package com.dalrolio.android.appdata;

public class Cohort {
	public final String name;
	public final int    style;
	public final int    debugStyle;
	
	public Cohort(String name, int style, int debugStyle) {
		this.name = name;
		this.style = style;
		this.debugStyle = debugStyle;
	}	
}
