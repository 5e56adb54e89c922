/*
 * Checked exception carrying a service name plus two messages, one formatted and one internal.
 */
package com.dalrolio.android.appdata.webrequests;

public class ServiceException extends Exception {
	private final String mMsgServiceName;
	private final String mMsgFormatted;
	private final String mMsgInternal;

	public ServiceException(String serviceName, String formattedMsg, String internalMsg) {
		// The formatted text is also what getMessage returns; the internal text is kept only in
		// its own field.
		super(formattedMsg);
		mMsgServiceName = serviceName;
		mMsgFormatted = formattedMsg;
		mMsgInternal = internalMsg;
	}

	public String getServiceName() {
		return mMsgServiceName;
	}

	public String getMessageFormatted() {
		return mMsgFormatted;
	}

	public String getMessageInternal() {
		return mMsgInternal;
	}

}
