package com.renrirex.commerceonline.workworld.dataMgr;

/**
 * One entry of a chooser: an id and a name (mId, mName), or, in icon lists, a name and a
 * drawable id (itemName, itemIcon).
 */
public class ChooseItem {
	private String mId;
	private String mName;
	private String itemName;
	private int itemIcon;

	public ChooseItem() {
	}

	public ChooseItem(String itemName, int itemIcon) {
		this.itemName = itemName;
		this.itemIcon = itemIcon;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getItemName() {
		return itemName;
	}

	public int getItemIcon() {
		return itemIcon;
	}
}
