package com.velnevik.emotion;

/**
 * Where emotions are shown, and so how big: in the chat list, the message list, or a message tip.
 */
public enum EmotionType {
	CHAT_LIST(24), MESSAGE_LIST(18), MESSAGE_TIP(16);

	/** the emotion's side, in dp */
	public final int sizeDp;

	EmotionType(int sizeDp) {
		this.sizeDp = sizeDp;
	}
}
