/*
 * Holds one request or reply for the iPlat4M services. The text fields of the outcome default to
 * empty text and status defaults to 0. Parameters sit in a HashMap. Blocks sit in a LinkedHashMap,
 * so they keep the order they were added in when written out. getAttr and getBlocks return the
 * live maps, so callers can change them directly.
 */
package com.renrirex.iplat4mandroid.core.ei.eiinfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The iPlat4M service message: named parameters (attr), named blocks of rows, and the outcome of
 * a call (status, msg).
 */
public class EiInfo implements Serializable {
	private String name = "";
	private int status;
	private String msg = "";
	private String msgKey = "";
	private String detailMsg = "";
	private final Map<String, Object> attr = new HashMap<String, Object>();
	private final Map<String, EiBlock> blocks = new LinkedHashMap<String, EiBlock>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgKey() {
		return msgKey;
	}

	public void setMsgKey(String msgKey) {
		this.msgKey = msgKey;
	}

	public String getDetailMsg() {
		return detailMsg;
	}

	public void setDetailMsg(String detailMsg) {
		this.detailMsg = detailMsg;
	}

	public Map getAttr() {
		return attr;
	}

	public void set(String key, Object value) {
		attr.put(key, value);
	}

	public Object get(String key) {
		return attr.get(key);
	}

	/** the parameter as text, or null when it is not set */
	public String getString(String key) {
		Object value = attr.get(key);
		// Any non-null value is turned into text with toString; for example, the Integer 5 gives
		// "5".
		return value == null ? null : value.toString();
	}

	/** the parameter as a number, 0 when it is not set */
	public int getInt(String key) {
		Object value = attr.get(key);
		if (value instanceof Number) {
			// Numbers are truncated toward zero; for example, 3.9 gives 3.
			return ((Number) value).intValue();
		}
		// Other values are trimmed and parsed; for example, " 42 " gives 42. Text that is not an
		// integer throws NumberFormatException.
		return value == null || value.toString().length() == 0 ? 0 : Integer.parseInt(value.toString().trim());
	}

	public Map<String, EiBlock> getBlocks() {
		return blocks;
	}

	public EiBlock getBlock(String blockId) {
		return blocks.get(blockId);
	}

	public EiBlock addBlock(String blockId) {
		// An existing block of that id is returned rather than replaced, so repeated calls share
		// one block.
		EiBlock block = blocks.get(blockId);
		if (block == null) {
			block = new EiBlock(blockId);
			blocks.put(blockId, block);
		}
		return block;
	}

	public EiBlock addBlock(EiBlock block) {
		// This replaces any block already stored under the same id. The LinkedHashMap keeps a
		// replaced key at its original position.
		blocks.put(block.getBlockId(), block);
		return block;
	}
}
