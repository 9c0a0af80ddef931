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

/** Steps of a workflow run as the user takes them: open a list, open a row, submit the form with the toolbar button. */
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

    /** The list of a page mark as the workbench menu opens it, once it shows rows (laid out). */
    static RecyclerView list(int tracePageMark, int rows) throws InterruptedException {
        TraceListActivity activity = open(TraceListActivity.class, "traceMark", 0, "tracePageMark", tracePageMark);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == rows));
        return layout(list);
    }

    static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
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

    /** Presses the button of the bottom menus whose action mark is given. */
    static void press(Activity activity, String mark) throws InterruptedException {
        assertTrue(OaServerSession.await(() -> press(layout(activity.getWindow().getDecorView()), mark)));
    }

    private static boolean press(View view, String mark) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getCount(); i++) {
                Object item = grid.getItemAtPosition(i);
                if (item instanceof TraceDetailMoreModel && mark.equals(((TraceDetailMoreModel) item).getActionMark())) {
                    return grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (press(((ViewGroup) view).getChildAt(i), mark)) {
                return true;
            }
        }
        return false;
    }

    /** The toolbar button, the form page's answer with its fields, and yes on the confirm dialog. */
    static void submit(TraceDetailActivity detail, String form) throws InterruptedException {
        detail.findViewById(R.id.trace_detail_topPart).findViewById(R.id.navigation_right_part_layout).performClick();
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
            confirm.findViewById(R.id.delete_dialog_yes).performClick();
        }
    }

    /** The workbench's listener that hands module screens and forms to the flow screens, set as the workbench sets it when it starts. */
    static void joinWorkbench() throws Exception {
        java.lang.reflect.Method join = com.oa8000.main.dashboard.ui.DashboardActivity.class.getDeclaredMethod("setJumpModuleListener");
        join.setAccessible(true);
        join.invoke(Robolectric.buildActivity(com.oa8000.main.dashboard.ui.DashboardActivity.class).get());
    }
}
