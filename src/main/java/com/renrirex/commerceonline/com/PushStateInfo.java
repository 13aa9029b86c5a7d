package com.renrirex.commerceonline.com;

/**
 * The user's push setting for one function: its code and whether pushes are on ("1") or off ("0").
 * Filled field by field from the server's list (JsonParser).
 */
public class PushStateInfo {
	private String funCode;
	private String status;

	public String getFunCode() {
		return funCode;
	}

	public String getStatus() {
		return status;
	}
}
