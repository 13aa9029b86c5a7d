package com.velnevik.emotion;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.renrirex.commerceonline.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with emotions: a known emotion code in brackets (e.g. "[微笑]", the names of
 * R.array.emotion_names) shows as the emotion picture; and text with a search word marked.
 */
public class EmotionUtil {
	public static final Pattern EMOTION = Pattern.compile("\\[(\\S+?)\\]");
	private static final int HIGHLIGHT = Color.rgb(0x15, 0x65, 0xC0);
	private static EmotionUtil instance;

	public static synchronized EmotionUtil getInstance() {
		if (instance == null) {
			instance = new EmotionUtil();
		}
		return instance;
	}

	/** the names of the emotions, in the order of the face panel */
	public List<String> getEmotionNames(Context context) {
		return Arrays.asList(context.getResources().getStringArray(R.array.emotion_names));
	}

	public SpannableString convertStringToSpannable(Context context, String text, EmotionType type) {
		return convertSpannableStringToEmotion(context, new SpannableString(text == null ? "" : text), type);
	}

	/** puts the emotion picture over each known emotion code of the text (chat size when no type is given) */
	public SpannableString convertSpannableStringToEmotion(Context context, SpannableString text, EmotionType type) {
		List<String> names = getEmotionNames(context);
		int size = (int) ((type == null ? EmotionType.CHAT_LIST : type).sizeDp * context.getResources().getDisplayMetrics().density);
		Matcher matcher = EMOTION.matcher(text);
		while (matcher.find()) {
			if (names.contains(matcher.group(1))) {
				Drawable face = context.getResources().getDrawable(R.drawable.emotion_face);
				face.setBounds(0, 0, size, size);
				text.setSpan(new ImageSpan(face, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return text;
	}

	/** the text with each place of the search word in colour */
	public SpannableString getTextStringHightLight(String content, String keyword) {
		SpannableString text = new SpannableString(content == null ? "" : content);
		mark(text, text.toString(), keyword);
		return text;
	}

	public SpannableStringBuilder getTextStringBuilder(String content, String keyword) {
		SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
		mark(text, text.toString(), keyword);
		return text;
	}

	private static void mark(android.text.Spannable text, String plain, String keyword) {
		if (keyword == null || keyword.length() == 0) {
			return;
		}
		for (int at = plain.indexOf(keyword); at >= 0; at = plain.indexOf(keyword, at + keyword.length())) {
			text.setSpan(new ForegroundColorSpan(HIGHLIGHT), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
