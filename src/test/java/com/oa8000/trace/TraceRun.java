package com.oa8000.trace;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceDetailMoreModel;
import com.oa8000.libcore.views.tracedetail.TraceDetailWebViewInit;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps of a workflow run as the user takes them, tapping the words where the screen draws them: open a list, open a row, submit the form with the toolbar button. */
final class TraceRun {

    private TraceRun() {
    }

    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return open(intent, type);
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list of a page mark as the workbench menu opens it, once it shows its rows on the screen. */
    static RecyclerView list(int tracePageMark, int rows) throws InterruptedException {
        TraceListActivity activity = open(TraceListActivity.class, "traceMark", 0, "tracePageMark", tracePageMark);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows));
        return list;
    }

    /** The list once the window has laid out its rows. */
    static <V extends ViewGroup> V shown(V list) throws InterruptedException {
        assertTrue(OaServerSession.await(() -> list.getChildCount() > 0));
        return list;
    }

    /** Taps the word that reads the text given where the screen (or dialog) draws it. */
    static void tapText(View root, String text) throws InterruptedException {
        View[] word = new View[1];
        assertTrue(text, OaServerSession.await(() -> (word[0] = find(root, text)) != null));
        touch(word[0]);
    }

    /** Taps the view and lets the time of a tap pass, in which a list or grid performs the click on its row. */
    static void touch(View view) {
        OaServerSession.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String title(RecyclerView list, int row) {
        return OaServerSession.text(list.getChildAt(row), R.id.trace_list_title);
    }

    /** Taps a row and opens the screen the app starts for it. */
    static <T extends Activity> T tap(RecyclerView list, int row, Class<T> type) throws InterruptedException {
        Activity host = (Activity) list.getContext();
        Thread.sleep(600); // the list drops a tap that follows the last one within half a second
        OaServerSession.tap(list.getChildAt(row).findViewById(R.id.trace_list_title));
        Intent[] next = new Intent[1];
        assertTrue(OaServerSession.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        return open(next[0], type);
    }

    /** The detail screen once its init data arrived and its form page said it has loaded. */
    static TraceDetailActivity loaded(TraceDetailActivity detail) throws InterruptedException {
        assertTrue(OaServerSession.await(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.trace_webview)).getLastLoadedUrl() != null));
        detail.jsLoadFinish();
        return detail;
    }

    /** Presses the button of the bottom menus whose action mark is given: opens its panel (Add or Handle), then taps its word. */
    static void press(Activity activity, String mark) throws InterruptedException {
        int[] at = new int[1];
        GridView[] grid = new GridView[1];
        View handle = activity.findViewById(R.id.trace_detail_bottom_more_button);
        assertTrue(mark, OaServerSession.await(() -> (grid[0] = find(activity.getWindow().getDecorView(), mark, at)) != null || handle != null && handle.isShown()));
        if (grid[0] == null) { // the Handle panel's pages are made as it first opens
            OaServerSession.tap(handle);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue(mark, OaServerSession.await(() -> (grid[0] = find(activity.getWindow().getDecorView(), mark, at)) != null));
        }
        View page = grid[0];
        for (View panel = grid[0]; panel != null; panel = panel.getParent() instanceof View ? (View) panel.getParent() : null) {
            if (panel.getParent() instanceof androidx.viewpager.widget.ViewPager) {
                page = panel;
            }
            if ((panel.getId() == R.id.trace_detail_bottom_add || panel.getId() == R.id.trace_detail_bottom_more) && !(panel.isShown() && up(panel))) {
                OaServerSession.tap(activity.findViewById(panel.getId() == R.id.trace_detail_bottom_add ? R.id.trace_detail_bottom_add_button : R.id.trace_detail_bottom_more_button));
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the panel slides up
            }
        }
        if (page.getParent() instanceof androidx.viewpager.widget.ViewPager && !page.getGlobalVisibleRect(new android.graphics.Rect())) {
            swipeLeft((View) page.getParent());
        }
        assertTrue(mark, OaServerSession.await(() -> grid[0].getChildCount() > at[0] - grid[0].getFirstVisiblePosition()));
        View item = grid[0].getChildAt(at[0] - grid[0].getFirstVisiblePosition());
        touch(item.findViewById(item.findViewById(R.id.trace_template_name) != null ? R.id.trace_template_name : R.id.bottom_view_text));
    }

    /** Whether the handling menu holding the panel has slid up (its panels sit below the screen's edge until then). */
    private static boolean up(View panel) {
        while (panel.getId() != R.id.trace_detail_more_button_layout) {
            panel = (View) panel.getParent();
        }
        return panel.getTranslationY() < 0;
    }

    /** Drags a finger slowly from right to left across the view, as a user turns to the next page. */
    static void swipeLeft(View view) {
        android.graphics.Rect at = new android.graphics.Rect();
        view.getGlobalVisibleRect(at);
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 6 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + 200 * i, action,
                    at.right - 10 - at.width() * 0.7f * Math.min(i, 5) / 5, at.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static GridView find(View view, String mark, int[] at) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getCount(); i++) {
                Object item = grid.getItemAtPosition(i);
                if (item instanceof TraceDetailMoreModel && mark.equals(((TraceDetailMoreModel) item).getActionMark())) {
                    at[0] = i;
                    return grid;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = find(((ViewGroup) view).getChildAt(i), mark, at);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The toolbar button, the form page's answer with its fields, and yes on the confirm dialog. */
    static void submit(TraceDetailActivity detail, String form) throws InterruptedException {
        OaServerSession.tap(detail.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout));
        commit(detail, form);
    }

    /** What the form page does after the app asked for its data: hands over its fields, then the app confirms. */
    static void commit(TraceDetailActivity detail, String form) throws InterruptedException {
        ((TraceDetailWebViewInit) shadowOf((android.webkit.WebView) detail.findViewById(R.id.trace_webview)).getJavascriptInterface("android")).doTrace(form);
        confirm();
    }

    /** Yes on the confirm dialog, when one is showing. */
    static void confirm() {
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing() && confirm.findViewById(R.id.delete_dialog_yes) != null) {
            OaServerSession.tap(confirm.findViewById(R.id.delete_dialog_yes));
        }
    }

    /** The workbench's listener that hands module screens and forms to the flow screens, set as the workbench sets it when it starts. */
    static void joinWorkbench() throws Exception {
        java.lang.reflect.Method join = com.oa8000.main.dashboard.ui.DashboardActivity.class.getDeclaredMethod("setJumpModuleListener");
        join.setAccessible(true);
        join.invoke(Robolectric.buildActivity(com.oa8000.main.dashboard.ui.DashboardActivity.class).get());
    }
}
