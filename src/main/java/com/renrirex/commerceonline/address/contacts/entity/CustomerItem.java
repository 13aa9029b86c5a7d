/*
 * Plain mutable bean for one row of customer data: a title and content text, an int picture value,
 * a type name, and flags for edit mode, long line, type name and right picture that callers set
 * and read independently. No method checks or combines the fields; each getter returns exactly
 * what its setter stored.
 */
package com.renrirex.commerceonline.address.contacts.entity;

public class CustomerItem {
	private String title;
	private String content;
	/**
	 * Stored as a raw int and 0 until setRightPic is called.
	 */
	private int rightPic;
	/**
	 * Explicitly false, which matches Java's default for boolean fields.
	 */
	private boolean isEdit = false;
	private boolean isShowLongLine;
	/**
	 * Paired with typeName; the flag and the text are set separately, so one can change without
	 * the other.
	 */
	private boolean isShowTypeName;
	private String typeName;
	private boolean isShowRightPic;
	
	
	
	/**
	 * @return the isShowRightPic
	 */
	public boolean isShowRightPic() {
		return isShowRightPic;
	}

	/**
	 * @param isShowRightPic the isShowRightPic to set
	 */
	public void setShowRightPic(boolean isShowRightPic) {
		this.isShowRightPic = isShowRightPic;
	}

	public boolean isShowTypeName() {
		return isShowTypeName;
	}

	public void setShowTypeName(boolean isShowTypeName) {
		this.isShowTypeName = isShowTypeName;
	}

	public String getTypeName() {
		return typeName;
	}
	
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}

	public int getRightPic() {
		return rightPic;
	}

	public void setRightPic(int rightPic) {
		this.rightPic = rightPic;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public boolean isShowLongLine() {
		return isShowLongLine;
	}

	public void setShowLongLine(boolean isShowLongLine) {
		this.isShowLongLine = isShowLongLine;
	}
}
