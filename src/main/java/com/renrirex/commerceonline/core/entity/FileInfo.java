/*
 * Plain holder for one attachment's three text values, set one by one and read back unchanged.
 * Nothing is checked or given a default, so each value stays null until it is set.
 */
package com.renrirex.commerceonline.core.entity;

/**
 * An attachment: where it is, its type (file extension) and its name.
 */
public class FileInfo {
	private String attachmentUrl;
	private String attachmentType;
	private String attachmentName;

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public String getAttachmentType() {
		return attachmentType;
	}

	public void setAttachmentType(String attachmentType) {
		this.attachmentType = attachmentType;
	}

	public String getAttachmentName() {
		return attachmentName;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}
}
