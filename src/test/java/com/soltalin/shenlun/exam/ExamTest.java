/*
 * Exercises the exam screens against the API server. After signIn it goes from the area list to a
 * paper list and then to the exam detail screen, reading the intent each screen starts. It then
 * checks the detail's questions, materials, section headers, segment control and sidebar. Screens
 * are read two ways: texts walks shown TextViews, and drawn renders onto a Canvas that records
 * drawText calls and Rect sizes, which catches headers and placeholders no TextView holds. tap
 * ends with a waitFor, so work posted by touch handlers runs before the next check.
 */
package com.soltalin.shenlun.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.ExamDetailActivity;
import com.soltalin.shenlun.activites.HtMainActivity;
import com.soltalin.shenlun.activites.ProvinceDetailListActivity;
import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.bean.request.SetProfileRequest;
import com.soltalin.shenlun.bean.response.BaseResp;
import com.soltalin.shenlun.bean.response.SetProfileResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
import com.soltalin.shenlun.fragment.MainFragment;
import com.soltalin.shenlun.view.JustifyTextView;
import com.soltalin.shenlun.view.RichText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Past papers, exam detail, smart practice, and RichText. */
public class ExamTest extends AppTestSupport {

    @Test
    public void areaListOpensPapersThenExamDetail() throws Exception {
        signIn();
        HtMainActivity main = start(HtMainActivity.class);
        View root = main.getWindow().getDecorView();
        waitFor(() -> findText(root, "国家") != null);
        // texts joins shown TextViews with "|", so names and paper counts must appear adjacent in
        // this order.
        assertTrue(texts(root).contains("国家|共2套|北京|共1套"));
        ((View) findText(root, "国家").getParent()).performClick();
        Intent area = next(main);
        assertEquals("1263", area.getStringExtra("KEY_AREA_ID"));

        // The paper list is built from the intent itself, so its area extra arrives.
        Activity list = start(ProvinceDetailListActivity.class, area);
        View rows = list.getWindow().getDecorView();
        waitFor(() -> findText(rows, "2015年国家公务员考试申论（省级）") != null);
        ((View) findText(rows, "2015年国家公务员考试申论（省级）").getParent()).performClick();
        Intent exam = next(list);
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1263", exam.getStringExtra("KEY_AREA_ID"));
        assertEquals("1702", exam.getStringExtra("KEY_PAPER_ID"));
    }

    @Test
    @Config(qualifiers = "w240dp-h320dp") // a screen smaller than the paper, as real papers are
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void examDetailShowsQuestionsMaterialsAndSections() throws Exception {
        signIn();
        // The ids are given directly, which skips the two list screens.
        Intent intent = new Intent().putExtra("KEY_AREA_ID", "1263").putExtra("KEY_PAPER_ID", "1721");
        ExamDetailActivity exam = start(ExamDetailActivity.class, intent);
        View root = exam.getWindow().getDecorView();
        // Waiting for the final material first means the snapshot taken next is complete.
        waitFor(() -> texts(root).contains("志愿者老王"));
        String all = texts(root);
        assertTrue(all, all.startsWith("根据“给定资料1”，概括当地推进垃圾分类遇到的主要问题。"));
        // The "\n" inside the expected commentary checks that its line break survives.
        assertTrue(all, all.contains("|思路|逐段找出问题表述，合并同类项。|点评|居民意识不足；设施配套不全；\n收运"));
        assertTrue(all, all.contains("|某市自去年起试点垃圾分类"));
        ViewPager pager = exam.findViewById(R.id.viewPager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recycler_view);
        // Concatenating with "" turns both lists into their toString text, so one search covers
        // both pages' drawn headers.
        String titles = drawn(list) + "" + drawn(pager.getChildAt(1).findViewById(R.id.recycler_view));
        // Each entry ends in "#", which matches a header drawn by drawText in any colour.
        for (String title : new String[] {"一、概括题(15分)#", "材料1#", "材料2#"}) {
            assertTrue(titles, titles.contains(title));
        }

        // Segment and pager in step, both ways.
        View segments = exam.findViewById(R.id.segmented2);
        // drawn records each label with its paint colour, so the selected segment is the one drawn
        // in the theme colour.
        int theme = exam.getResources().getColor(R.color.main_theme);
        assertTrue(drawn(segments).contains("试题#" + theme));
        // Three quarters across hits the right segment, and the pager must follow it to page 1.
        tap(segments, segments.getWidth() * 3 / 4, segments.getHeight() / 2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(drawn(segments).contains("材料#" + theme));
        pager.setCurrentItem(0);
        assertTrue(drawn(segments).contains("试题#" + theme));

        // Scrolled a little, the section stays pinned; a tap on the list shows the sidebar, a tap on
        // its second section scrolls there.
        list.scrollBy(0, 80);
        List<String> drawn = drawn(list);
        assertTrue(drawn.toString(), drawn.get(drawn.size() - 1).startsWith("一、概括题(15分)#"));
        View sidebar = pager.getChildAt(0).findViewById(R.id.sidebar);
        // A tap near the left edge of the list's middle opens the sidebar.
        tap(list, 10, list.getHeight() / 2);
        waitFor(() -> sidebar.getHeight() > 0);
        String side = drawn(sidebar).toString();
        // 11 sp times scaledDensity gives the label size in pixels; the sidebar must be at least
        // as wide as the longest label measures.
        Paint label = new Paint(); // the sidebar is wide enough for its 11sp labels
        label.setTextSize(11 * exam.getResources().getDisplayMetrics().scaledDensity);
        assertTrue(side + sidebar.getWidth(), sidebar.getWidth() >= label.measureText("二、综合分析题(25分)"));
        assertTrue(side, side.contains("一、概括题(15分)#") && side.contains("二、综合分析题(25分)#"));
        // With two sections, three quarters down lands on the second, and the list must scroll so
        // item 1 is first visible.
        tap(sidebar, sidebar.getWidth() / 2, sidebar.getHeight() * 3 / 4);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 1);
        drawn = drawn(list);
        assertTrue(drawn.toString(), drawn.get(drawn.size() - 1).startsWith("二、综合分析题(25分)#"));
        // The list then starts with the second section's material text.
        assertTrue(texts(list).startsWith("阅读下面的短文，回答问题。\n“分类不是一阵风"));

        exam.findViewById(R.id.iv_back).performClick();
        waitFor(exam::isFinishing); // idles too: ButterKnife re-enables its clicks by a post
    }

    @Test
    public void smartPracticeAsksForTheUsersArea() throws Exception {
        // Area id 9 becomes the user's profile area; smart practice must use it.
        signInWithArea("9");
        HtMainActivity main = start(HtMainActivity.class);
        main.findViewById(R.id.ll_smart).performClick();
        Intent smart = next(main);
        // Smart practice sends no paper id, so the detail screen must ask by the user's area.
        assertNull(smart.getStringExtra("KEY_PAPER_ID"));
        View root = start(ExamDetailActivity.class, smart).getWindow().getDecorView();
        waitFor(() -> texts(root).contains("概括给定资料中胡同改造的主要做法。"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void richTextUnderlinesBreaksAndPlaceholdsImages() throws Exception {
        RichText view = new RichText(BaseApplication.getInstance());
        // The input has a leading break, an underlined pair, an underlined single space, an inner
        // break, an image and a trailing break.
        view.setRichText("<br>甲<u>乙丙</u>丁<u> </u><br>戊<img src=\"http://127.0.0.1/x.png\"><br>");
        Spanned text = (Spanned) view.getText();
        // Both the leading and trailing breaks vanish and the inner one becomes "\n". The
        // underlined space becomes four underscores, and the image becomes the object-replacement
        // character.
        assertEquals("甲乙丙丁____\n戊\uFFFC", text.toString());
        UnderlineSpan[] under = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, under.length);
        // The only underline covers indices 1 to 3, the underlined pair, so the underscores carry
        // no span.
        assertEquals(1, text.getSpanStart(under[0]));
        assertEquals(3, text.getSpanEnd(under[0]));
        ImageSpan image = text.getSpans(0, text.length(), ImageSpan.class)[0];
        assertEquals("http://127.0.0.1/x.png", image.getSource());
        // JustifyTextView leaves styled text to TextView, which draws the image's placeholder.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 300, view.getMeasuredHeight());
        // The placeholder image shows up as a 200 by 200 Rect.
        assertTrue(drawn(view).contains("200x200"));
        // A span underline is wrapped in <u> as plain text: "(1)" is no pattern, "1" elsewhere stays.
        RichText span = new RichText(BaseApplication.getInstance());
        span.setRichText("第1题<span style=\"text-decoration: underline; \">(1)</span>");
        text = (Spanned) span.getText();
        // Only the span's text remains, and the underline starts at index 3, right after the three
        // characters before it.
        assertEquals("第1题(1)", text.toString());
        under = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, under.length);
        assertEquals(3, text.getSpanStart(under[0]));
        // A justified line's two-space indent hides none of the characters after it.
        JustifyTextView justify = new JustifyTextView(BaseApplication.getInstance(), 0);
        // Two leading spaces form the indent, and at 100 px wide the text must wrap over several
        // lines.
        justify.setText("  甲乙丙丁戊己庚辛壬癸子丑寅卯辰巳午未申酉戌亥");
        justify.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), 0);
        justify.layout(0, 0, 100, justify.getMeasuredHeight());
        assertTrue(justify.getLayout().getLineCount() > 1);
        // The first character after the indent must be drawn in the text colour.
        assertTrue(drawn(justify).contains("甲#" + justify.getCurrentTextColor()));
    }

    /** A new account (signIn) whose exam area is set through the app's own request. */
    private static void signInWithArea(String areaId) throws Exception {
        signIn();
        // The fragment is never attached; it only receives an injected interactor for the request.
        MainFragment holder = new MainFragment();
        BaseApplication.getAppComponent().inject(holder);
        SetProfileRequest profile = new SetProfileRequest();
        profile.areaId = areaId;
        List<BaseResp> got = new ArrayList<>();
        holder.interactor.setUserProfile(profile, new ResponseSubscriber<SetProfileResp>(null) {
            @Override
            public void onSuccess(SetProfileResp resp) {
                got.add(resp);
            }
        });
        waitFor(() -> got.size() == 1);
        // The server's msg is the failure message, and status 0 counts as success.
        assertEquals(got.get(0).msg, 0, got.get(0).status);
    }

    private static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // Like AccountTest's follow, but the intent is returned without building an activity.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of the shown TextViews under root, in order, joined by "|". */
    private static String texts(View root) {
        if (root instanceof TextView) {
            // A hidden TextView adds nothing, and each shown one adds its text plus a separator.
            return root.isShown() ? ((TextView) root).getText() + "|" : "";
        }
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a group adds an empty string.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * What the view draws on screen with drawText(String, ..) (as the list its headers), each as
     * "text#colour", and the sizes of Rects it draws (a placeholder image).
     */
    private static List<String> drawn(View view) {
        List<String> out = new ArrayList<>();
        // The bitmap takes the view's current size, so the view must already be laid out with
        // nonzero size.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // A baseline at or above the top edge is off screen and skipped.
                if (y > 0) {
                    out.add(text + "#" + paint.getColor());
                }
            }

            @Override
            public void drawRect(Rect rect, Paint paint) {
                // Only this drawRect overload is recorded.
                out.add(rect.width() + "x" + rect.height());
            }
        });
        return out;
    }

    private static void tap(View view, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up comes 50 ms later at the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // An always-true condition makes waitFor idle the main looper once, for 20 ms.
        waitFor(() -> true);
    }
}
