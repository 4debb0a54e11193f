/*
 * Shows an HTML string as styled text. setRichText rewrites underline markup with regular
 * expressions, parses the result with Html.fromHtml, shows every image as a placeholder drawable
 * sized from the view's attributes, gives each image range a click handler that does nothing and
 * strips link spans. Styled output holds character spans, so JustifyTextView falls back to
 * TextView's own drawing for it, while plain text stays justified. setCancelClicked must be called
 * before setRichText, the only place the flag is read.
 */
package com.soltalin.shenlun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import com.soltalin.shenlun.R;

import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

/**
 * <p>
 * 显示富文本(html)
 */
public class RichText extends JustifyTextView {
    private boolean cancelClicked; //用来标识是否取消点击事件
    /**
     * Image size in px, 200 unless the layout attributes give one; used as the bounds of both
     * drawables.
     */
    private int imageWidth = 200;
    private int imageHeight = 200;
    private Drawable placeholderDrawable;
    private Drawable failureDrawable;
    private HashSet<Target> pendingTargets;

    // 正则匹配表达式
    private static Pattern imagePattern = Pattern.compile("\\<img(.*?)\\>");
    private static Pattern widthPattern = Pattern.compile("width=\"(.*?)\"");
    private static Pattern heightPattern = Pattern.compile("height=\"(.*?)\"");
    private static Pattern srcPattern = Pattern.compile("src=\"(.*?)\"");
    private static Pattern underlineSpanPattern = Pattern.compile("<span style=\"text-decoration:underline\">");
    private static Pattern underlineTagPattern = Pattern.compile("<u>");
    /**
     * Groups: opening tag, inner text (non-greedy, so two blocks on one line match separately),
     * closing tag.
     */
    private static Pattern underlineTagBlockPattern = Pattern.compile("(<u>)(.*?)(</u>)");
    /**
     * Matches only this exact style spelling, including the trailing "; " before the closing
     * quote.
     */
    private static Pattern underlineSpanBlockPattern = Pattern.compile("(<span style=\\\"text-decoration: underline; \\\">)(.*?)(</span>)");
    private static Pattern underlineTagEndPattern = Pattern.compile("</u> ");
    private static Pattern underlineSpanEndPattern = Pattern.compile("</span> ");

    public RichText(Context context) {
        this(context, null);
    }

    public void setCancelClicked(boolean cancelClicked) {
        this.cancelClicked = cancelClicked;
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        pendingTargets = new HashSet<>();
        // Indexes 0 to 3 below follow the order of attributes in this styleable; absent ones give
        // null or the default passed in.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.zhou_RichText);
        placeholderDrawable = a.getDrawable(0);
        failureDrawable = a.getDrawable(1);
        imageWidth = a.getDimensionPixelSize(2, imageWidth);
        imageHeight = a.getDimensionPixelSize(3, imageHeight);
        // Missing drawables fall back to plain white; bounds are needed because an ImageSpan sizes
        // itself from its drawable's bounds.
        if (placeholderDrawable == null)
            placeholderDrawable = new ColorDrawable(Color.WHITE);
        placeholderDrawable.setBounds(0, 0, imageWidth, imageHeight);
        if (failureDrawable == null)
            failureDrawable = new ColorDrawable(Color.WHITE);
        failureDrawable.setBounds(0, 0, imageWidth, imageHeight);
        // The TypedArray is released here, so every read must come before this line.
        a.recycle();
    }

    /**
     * 设置文字(直接传入html格式文字)
     *
     * @param text
     */
    public void setRichText(String text) {
        pendingTargets.clear();
        // Drops one <br> at the very start and one at the very end, so no blank line frames the
        // text: "<br>a<br>b<br>" becomes "a<br>b". Only this exact lowercase form is matched.
        text = text.replaceAll("^<br>", "") .replaceAll("<br>$", "");
        // The matcher keeps scanning the text as it was before this loop, while the replacements
        // build new strings. Each replacement takes the whole block as plain text, so only that
        // block (and its exact copies) changes.
        Matcher matcher = underlineTagBlockPattern.matcher(text);
        while(matcher.find()){
            //<u>123</u>
            //(<u>)(.*?)(</u>)  > group(2) = 123
            String result = matcher.group(2);
            Matcher sp = Pattern.compile("(\\s*)").matcher(result);
            // matches() needs the whole inner text to be whitespace or empty: "<u>   </u>" becomes
            // "____", while "<u>ab</u>" is kept for fromHtml.
            if(sp.matches()){
                //空白下划线(填空)替换成____; 其余<u>由Html.fromHtml画下划线
                text = text.replace(matcher.group(),"____");
            }
        }
        Matcher matcher2 = underlineSpanBlockPattern.matcher(text);
        while(matcher2.find()){
            String spanText = matcher2.group(2);
            Matcher sp2 = Pattern.compile("(\\s*)").matcher(spanText);
            // find() on (\s*) succeeds on any string, since an empty match at the start counts, so
            // every matched span block is rewritten.
            if(sp2.find()){
                //需要加上u标签
                text = text.replace(matcher2.group(),matcher2.group(1)+"<u>"+matcher2.group(2)+"</u>"+matcher2.group(3));
            }
        }
        // The tag handler does nothing, so tags Html cannot handle are dropped. Each <img> becomes
        // an ImageSpan that keeps its source and shows the placeholder drawable.
        Spanned span = Html.fromHtml(text, new Html.ImageGetter() {
            // Every image gets the same placeholder instance, so all share its imageWidth by
            // imageHeight bounds.
            @Override
            public Drawable getDrawable(String source) {
                // 图片显示为占位图
                return placeholderDrawable;
            }
        }, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            }
        });
        //SpannableStringBuilder --> class SpannableStringBuilder extends Object implements Editable, Spannable, GetChars
        SpannableStringBuilder builder;
        // Reuses the parsed object when it is already a builder; otherwise works on a copy.
        if (span instanceof SpannableStringBuilder)
            builder = (SpannableStringBuilder) span;
        else
            builder = new SpannableStringBuilder(span);
        // 获取所有的图片
        ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);
        //图片src 地址数组
        ArrayList<String> imagesArray = new ArrayList<>();
        for (final ImageSpan span1 : imageSpans) {
            String imageUrl = span1.getSource();
            int start = builder.getSpanStart(span1);
            int end = builder.getSpanEnd(span1);
            imagesArray.add(imageUrl);
            //替换成clickSpan
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 点击图片不做处理
                }
            };
            // Clickable spans overlapping the image, such as a surrounding link, are removed
            // whole, even where they also cover other text, so a tap on the image reaches only the
            // new handler.
            ClickableSpan[] clickableSpans = builder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans==null||clickableSpans.length==0){

            }
            else {
                for (ClickableSpan clickableSpan1:clickableSpans){
                    builder.removeSpan(clickableSpan1);
                }
            }
            // Exclusive flags keep text inserted later at either edge out of the span.
            builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 获取所有的URLSpan并移除
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        int count = urlSpans == null ? 0 : urlSpans.length;
        for (int i = 0; i < count; i++) {
            URLSpan urlSpan = urlSpans[i];
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            builder.removeSpan(urlSpan);
        }
        super.setText(span);
        //点击超链接
        if (!cancelClicked)
            setMovementMethod(LinkMovementMethod.getInstance());
    }
}
