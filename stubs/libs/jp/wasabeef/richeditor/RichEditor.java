// Stand-in for the richeditor-android library (jp.wasabeef.richeditor): the served build lacks the members and
// listener form that the app calls (getmContentsText, a four-argument decoration callback). Written from the
// app's callers, as an EditText that edits styled text and reads and writes it as HTML.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A rich text editor. Bold, underline, font size (the HTML sizes 1 to 7, 3 being the editor's own size) and
 * colour apply to the selection, or, with none, to what is typed next; bullets and numbers apply to the
 * paragraphs of the selection. getHtml and setHtml carry the text as HTML; the decoration listener hears the
 * styles at the cursor whenever it moves.
 */
public class RichEditor extends EditText {

    public enum Type {
        BOLD, UNDERLINE
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types, int textSize, int fontColor);
    }

    private static final float[] SIZE_SCALES = {0.625f, 0.8125f, 1f, 1.125f, 1.5f, 2f, 3f};
    private static final int DEFAULT_SIZE = 3;

    private boolean mReady;
    private boolean mSettingText;
    private OnDecorationStateListener mDecorationListener;
    private String mContentsText = "";
    private int mBaseColor = 0xFF000000;
    private boolean mBold;
    private boolean mUnderline;
    private int mFontSize = DEFAULT_SIZE;
    private int mFontColor = 0xFF000000;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mSettingText && count > 0) {
                    styleTyped(start, start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mContentsText = s.toString();
            }
        });
        mReady = true;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationListener = listener;
    }

    public void setHtml(String html) {
        mSettingText = true;
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        int end = spanned.length();
        while (end > 0 && spanned.charAt(end - 1) == '\n') {
            end--;
        }
        setText(spanned.subSequence(0, end));
        mSettingText = false;
    }

    public String getHtml() {
        return Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL).trim();
    }

    /** The plain text of the contents. */
    public String getmContentsText() {
        return mContentsText;
    }

    public void setmContentsText(String contentsText) {
        mContentsText = contentsText == null ? "" : contentsText;
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setEditorHeight(int height) {
        setMinHeight(dp(height));
    }

    public void setEditorFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /** The colour of unstyled text; like a CSS #RRGGBB colour it has no alpha. */
    public void setEditorFontColor(int color) {
        mBaseColor = 0xFF000000 | color;
        mFontColor = mBaseColor;
        super.setTextColor(mBaseColor);
    }

    public void setBold() {
        if (hasSelection()) {
            toggle(StyleSpan.class, new StyleSpan(Typeface.BOLD));
        } else {
            mBold = !mBold;
        }
    }

    public void setUnderline() {
        if (hasSelection()) {
            toggle(UnderlineSpan.class, new UnderlineSpan());
        } else {
            mUnderline = !mUnderline;
        }
    }

    /** Size 1 to 7 (HTML font sizes) for the selection and what is typed next. */
    public void setFontSize(int size) {
        mFontSize = Math.max(1, Math.min(7, size));
        if (hasSelection()) {
            clear(RelativeSizeSpan.class, getSelectionStart(), getSelectionEnd());
            if (mFontSize != DEFAULT_SIZE) {
                span(new RelativeSizeSpan(SIZE_SCALES[mFontSize - 1]), getSelectionStart(), getSelectionEnd());
            }
        }
    }

    /** Colour for the selection and what is typed next. */
    @Override
    public void setTextColor(int color) {
        if (!mReady) {
            super.setTextColor(color);
            return;
        }
        mFontColor = 0xFF000000 | color;
        if (hasSelection()) {
            clear(ForegroundColorSpan.class, getSelectionStart(), getSelectionEnd());
            span(new ForegroundColorSpan(mFontColor), getSelectionStart(), getSelectionEnd());
        }
    }

    /** Puts a bullet before each paragraph of the selection, or takes the bullets away if all have one. */
    public void setBullets() {
        Editable text = getText();
        List<int[]> paragraphs = paragraphs();
        boolean all = true;
        for (int[] p : paragraphs) {
            all &= text.getSpans(p[0], p[1], BulletSpan.class).length > 0;
        }
        for (int[] p : paragraphs) {
            for (BulletSpan bullet : text.getSpans(p[0], p[1], BulletSpan.class)) {
                text.removeSpan(bullet);
            }
            if (!all) {
                text.setSpan(new BulletSpan(dp(8)), p[0], Math.min(p[1] + 1, text.length()), Spanned.SPAN_PARAGRAPH);
            }
        }
    }

    /** Numbers the paragraphs of the selection "1. ", "2. " ..., or takes the numbers away if all have one. */
    public void setNumbers() {
        Editable text = getText();
        List<int[]> paragraphs = paragraphs();
        boolean all = true;
        for (int[] p : paragraphs) {
            all &= numberLength(text, p[0]) > 0;
        }
        for (int i = paragraphs.size() - 1; i >= 0; i--) {
            int start = paragraphs.get(i)[0];
            int length = numberLength(text, start);
            mSettingText = true;
            text.replace(start, start + length, all ? "" : (i + 1) + ". ");
            mSettingText = false;
        }
    }

    private static int numberLength(CharSequence text, int start) {
        int i = start;
        while (i < text.length() && Character.isDigit(text.charAt(i))) {
            i++;
        }
        return i > start && text.toString().startsWith(". ", i) ? i + 2 - start : 0;
    }

    /** The [start, end) bounds of the paragraphs that the selection touches. */
    private List<int[]> paragraphs() {
        String text = getText().toString();
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        List<int[]> result = new ArrayList<int[]>();
        int p = text.lastIndexOf('\n', start - 1) + 1;
        do {
            int next = text.indexOf('\n', p);
            int paragraphEnd = next < 0 ? text.length() : next;
            result.add(new int[]{p, paragraphEnd});
            p = paragraphEnd + 1;
        } while (p <= end && p <= text.length());
        return result;
    }

    /** Of the style spans only bold ones count; every span of the other types does. */
    private static boolean matches(Object span) {
        return !(span instanceof StyleSpan) || ((StyleSpan) span).getStyle() == Typeface.BOLD;
    }

    /** Adds the style to the selection, or removes it if the whole selection has it. */
    private void toggle(Class<?> type, Object span) {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (covered(type, start, end)) {
            clear(type, start, end);
        } else {
            span(span, start, end);
        }
    }

    private boolean covered(Class<?> type, int start, int end) {
        Editable text = getText();
        for (int i = start; i < end; i++) {
            boolean found = false;
            for (Object span : text.getSpans(i, i + 1, type)) {
                found |= matches(span) && text.getSpanStart(span) <= i && text.getSpanEnd(span) > i;
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** Removes the style from [start, end), keeping it on the parts of its spans outside. */
    private void clear(Class<?> type, int start, int end) {
        Editable text = getText();
        for (Object span : text.getSpans(start, end, type)) {
            if (!matches(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            text.removeSpan(span);
            if (spanStart < start) {
                span(copy(span), spanStart, start);
            }
            if (spanEnd > end) {
                span(copy(span), end, spanEnd);
            }
        }
    }

    private static Object copy(Object span) {
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        } else if (span instanceof RelativeSizeSpan) {
            return new RelativeSizeSpan(((RelativeSizeSpan) span).getSizeChange());
        } else if (span instanceof ForegroundColorSpan) {
            return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        }
        return new UnderlineSpan();
    }

    private void span(Object span, int start, int end) {
        if (start < end) {
            getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Gives newly typed text the styles chosen for typing. */
    private void styleTyped(int start, int end) {
        if (mBold) {
            span(new StyleSpan(Typeface.BOLD), start, end);
        }
        if (mUnderline) {
            span(new UnderlineSpan(), start, end);
        }
        if (mFontSize != DEFAULT_SIZE) {
            span(new RelativeSizeSpan(SIZE_SCALES[mFontSize - 1]), start, end);
        }
        if (mFontColor != mBaseColor) {
            span(new ForegroundColorSpan(mFontColor), start, end);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (!mReady || mSettingText || getText() == null) {
            return;
        }
        // The styles of the character before the cursor (or the selection's first one) go on for typing.
        int at = selStart < selEnd ? selStart : selStart - 1;
        if (at < 0) {
            return;
        }
        Editable text = getText();
        List<Type> types = new ArrayList<Type>();
        mBold = covered(StyleSpan.class, at, at + 1);
        mUnderline = covered(UnderlineSpan.class, at, at + 1);
        if (mBold) {
            types.add(Type.BOLD);
        }
        if (mUnderline) {
            types.add(Type.UNDERLINE);
        }
        mFontSize = DEFAULT_SIZE;
        for (RelativeSizeSpan span : text.getSpans(at, at + 1, RelativeSizeSpan.class)) {
            mFontSize = nearestSize(span.getSizeChange());
        }
        mFontColor = mBaseColor;
        for (ForegroundColorSpan span : text.getSpans(at, at + 1, ForegroundColorSpan.class)) {
            mFontColor = span.getForegroundColor();
        }
        if (mDecorationListener != null) {
            mDecorationListener.onStateChangeListener(getHtml(), types, mFontSize, mFontColor);
        }
    }

    private static int nearestSize(float scale) {
        int best = 0;
        for (int i = 1; i < SIZE_SCALES.length; i++) {
            if (Math.abs(SIZE_SCALES[i] - scale) < Math.abs(SIZE_SCALES[best] - scale)) {
                best = i;
            }
        }
        return best + 1;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
