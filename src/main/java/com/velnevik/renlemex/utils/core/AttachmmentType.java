/*
 * Attachment kinds for transfer tasks, each carrying an integer code returned by getValue.
 */
package com.velnevik.renlemex.utils.core;

public enum AttachmmentType {

	TEXT(0),

	AUDIO(2),

	IMAGE(3),

	VIDEO(4),
	
	APPLICATION(5);

	private int value;

	AttachmmentType(int _value) {
		this.value = _value;
	}

	public int getValue() {
		return value;
	}
}
