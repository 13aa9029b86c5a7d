/*
 * Sets up a header bar with a back action, fills a word-wrapping container with sample labels,
 * shows a highlighted and emotion-converted sample string in one TextView, and animates a round
 * progress bar. onCreate inflates the layout, then initView looks up the views, renders the
 * highlight sample and queues the first progress message, and initData wires the header and adds
 * the labels. initData must run after initView because it uses the views initView assigns. The
 * Handler drives the progress bar, rescheduling itself through send() once a second while progress
 * is below 100, with the field i as its counter.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.view.RoundProgressBar;
import com.velnevik.renlemex.view.WordWrapView;

/**
 * 工作圈测试界面
 *
 */

public class WCTestActivity extends BaseActivity {

    private TextView mBackTv;

    private TextView mTitleTv;

    private WordWrapView mWordWrapView;

    private RoundProgressBar mRoundProgressBar;

    /**
     * testHightLight and testTextView both look up the same view and set its text, so whichever
     * runs last decides what is shown.
     */
    TextView mTextView = null;
    /**
     * Holds the styled string built by testTextView, which is the text that method sets on
     * mTextView.
     */
    SpannableString msp = null;



    @Override
    public void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        setContentView(R.layout.activity_wc_test);
        initView();
        initData();
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mWordWrapView = (WordWrapView) findViewById(R.id.wc_word_wrap_view);
        mRoundProgressBar = (RoundProgressBar) findViewById(R.id.message_roundProgressBar);
        testHightLight();


        // Starts the progress loop. The first message carries arg1 0, so after one second the bar
        // is set to 0 and handleMessage then calls send() for each later tick.
        handler.sendEmptyMessageDelayed(1, 1000);
    }


    private void testHightLight(){
        int spannableStringColor = getResources().getColor(R.color.wc_main_text_light_color);

        String text = "  lsjf sj  [调皮][爱你]   af s 测试 暗示的房间测试桔梗大模大样";
        String mKeyWord = "测试";
        SpannableString spannableString = EmotionUtil.getInstance().getTextStringHightLight(text, mKeyWord);
        ForegroundColorSpan spannableStringColorSpan = new ForegroundColorSpan(spannableStringColor);
        // Colours the first four characters (the two leading spaces plus "ls") on top of any spans
        // the highlight call returned. The indices must lie within the text length or setSpan
        // throws.
        spannableString.setSpan(spannableStringColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The emotion conversion runs only when the raw text contains both '[' and ']'. It
        // receives the already-spanned string, and its result replaces spannableString.
        if (text.contains("[") && text.contains("]")) {
            spannableString = EmotionUtil.getInstance().convertSpannableStringToEmotion(this, spannableString, null);
        }

        mTextView = (TextView) findViewById(R.id.tv_place_cs);
        mTextView.setText(spannableString);
    }



    private void testTextView () {

        mTextView = (TextView) findViewById(R.id.tv_place_cs);

        // Each span below covers the characters that name its own effect. Counting from 0, "x1x2"
        // occupies 33–36, so the subscript at 34–35 covers "1" and the superscript at 36–37 covers
        // "2". Editing this string shifts every later range.
        msp = new SpannableString("字体测试字体大小一半两倍前景色背景色正常粗体斜体粗斜体下划线删除线x1x2电话邮件网站短信彩信地图X轴综合");
        msp.setSpan(listener, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 字体：大小、颜色
        TypefaceSpan typefaceSpan_monospace = new TypefaceSpan("monospace");
        msp.setSpan(typefaceSpan_monospace, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TypefaceSpan typefaceSpan_serif = new TypefaceSpan("serif");
        msp.setSpan(typefaceSpan_serif, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without the second argument the size is in pixels, unlike sizeSpan2.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20);
        msp.setSpan(sizeSpan, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(20, true);// true:dp
        msp.setSpan(sizeSpan2, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 放大倍数、
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5F);
        // Relative sizes multiply the TextView's current text size: 0.5 halves characters 8–9 and
        // 2.0 doubles 10–11.
        msp.setSpan(relativeSizeSpan, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(2.0F);
        msp.setSpan(relativeSizeSpan2, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.MAGENTA);
        msp.setSpan(colorSpan, 12, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        BackgroundColorSpan colorSpan_bg = new BackgroundColorSpan(Color.CYAN);
        msp.setSpan(colorSpan_bg, 15, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 粗体、斜体
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        msp.setSpan(styleSpan, 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan_b = new StyleSpan(Typeface.BOLD); // 粗体
        msp.setSpan(styleSpan_b, 20, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan_i = new StyleSpan(Typeface.ITALIC); // 斜体
        msp.setSpan(styleSpan_i, 22, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan_bi = new StyleSpan(Typeface.BOLD_ITALIC); // 粗斜体
        msp.setSpan(styleSpan_bi, 24, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 下划线、删除线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        msp.setSpan(underlineSpan, 27, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StrikethroughSpan strikeThroughSpan = new StrikethroughSpan();
        msp.setSpan(strikeThroughSpan, 30, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 上下标
        SubscriptSpan subscriptSpan = new SubscriptSpan();
        msp.setSpan(subscriptSpan, 34, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SuperscriptSpan superscriptSpan = new SuperscriptSpan();
        msp.setSpan(superscriptSpan, 36, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 链接
        URLSpan urlSpan_tel = new URLSpan("tel:4155551212");
        // Each URLSpan opens its URI on tap only once the LinkMovementMethod set at the end of
        // this method is in place.
        msp.setSpan(urlSpan_tel, 37, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan_mailto = new URLSpan("mailto:webmaster@google.com");
        msp.setSpan(urlSpan_mailto, 39, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan_http = new URLSpan("http://www.baidu.com");
        msp.setSpan(urlSpan_http, 41, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan_sms = new URLSpan("sms:4155551212");
        msp.setSpan(urlSpan_sms, 43, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan_mms = new URLSpan("mms:4155551212");
        msp.setSpan(urlSpan_mms, 45, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan_geo = new URLSpan("geo:38.899533,-77.036476");
        msp.setSpan(urlSpan_geo, 47, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 缩放X轴
        ScaleXSpan scaleXSpan = new ScaleXSpan(2.0F);
        // Doubles the horizontal scale of "X轴" at 49–50 only.
        msp.setSpan(scaleXSpan, 49, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextView.setText(msp);
        // Without a LinkMovementMethod the TextView does not pass taps to the URLSpans.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        LinkMovementMethod.getInstance();
    }



    /**
     *  准备数据
     */
    private void initData() {
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WCTestActivity.this.finish();
            }
        });

        mTitleTv.setText("Test");

        testWordWrapView();

    }

    private void testWordWrapView() {
        // Each label is a separately inflated view. The long second string is capped by the
        // maximum width that getTestView sets.
        mWordWrapView.addView(getTestView("ssdgsdg sg"));
        mWordWrapView.addView(getTestView("划暗示的房间革大salgj dsjg lsjg lsjg图标顶戴  sg测试澧测试测试澧测试测试澧测试测试澧测试测试澧测试测试澧测试测试澧测试测试澧测试"));
        mWordWrapView.addView(getTestView("\u5819\u4e09\u67af sg"));
        mWordWrapView.addView(getTestView("革村 sg"));
        mWordWrapView.addView(getTestView("发；中 sg"));
    }

    private View getTestView(String mDes) {
        // With a null parent, the root's layout parameters are not resolved against a parent here;
        // WordWrapView takes the view through addView.
        View mView = LayoutInflater.from(this).inflate(R.layout.wc_topic_label_item, null);
        TextView mDesTV = (TextView) mView.findViewById(R.id.wc_topic_label_tv);
        // Caps each label at 300dp, converted to pixels for the current screen by DisplayUtil.
        mDesTV.setMaxWidth(DisplayUtil.dip2px(this, 300.0F));
        mDesTV.setText(mDes);

        return mView;
    }


    /**
     * Shows a short toast. In this file it is only passed to setSpan in testTextView.
     */
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View widget) {
            Toast.makeText(WCTestActivity.this,
                    " you are clicking ~", Toast.LENGTH_SHORT).show();
        }
    };



    /**
     * Next progress value. send() posts it and then increments it, and nothing resets it.
     */
    private int i = 0 ;

    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and may
     * update views. Only what == 1 is handled: the bar is set to arg1 and, while arg1 is below
     * 100, the next tick is scheduled. The first message carries 0 and send() also starts from i =
     * 0, so the bar shows 0 twice, then 1, 2, … until a message with arg1 100 is shown and the
     * chain stops.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mRoundProgressBar != null) {
                        mRoundProgressBar.setProgress(msg.arg1);
                        if (msg.arg1 < 100) {
                            send();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 延时1秒发送下一个进度消息
     */
    private void send() {
        // A new Message is built on each call. arg1 takes i before the post-increment, e.g. with i
        // = 5 the message carries 5 and i becomes 6.
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = i++;
        handler.sendMessageDelayed(msg, 1000);
    }

}
