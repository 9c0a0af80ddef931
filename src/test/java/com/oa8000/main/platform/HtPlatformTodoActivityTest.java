/*
 * Drives the unified to-do flow on Robolectric against the server that setUp signs into. The types
 * screen loads its rows from the server. A tap on the first type records an intent, and the test
 * builds the item list from it. A tap on an item records the next intent, and the test builds the
 * web page screen from that one. Each screen fills its list asynchronously, so every row check
 * first waits through OaServerSession.await, and assertTrue fails the test if the wait reports the
 * condition never held.
 */
package com.oa8000.main.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.main.R;
import com.oa8000.main.platform.entity.HtPlatformTodoListModel;
import com.oa8000.main.platform.entity.HtPlatformTypesModel;
import com.oa8000.main.platform.ui.HtPlatformTodoActivity;
import com.oa8000.main.platform.ui.HtUnifiedTodoListActivity;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HtPlatformTodoActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        // Each test gets its own server from signIn, and tearDown stops it when the test ends.
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The to-do types count the user's open items; a type lists them newest first, and an item opens its page on the server. */
    @Test
    public void typesListTheirOpenItemsWhichOpenTheirPage() throws Exception {
        HtPlatformTodoActivity types = Robolectric.buildActivity(HtPlatformTodoActivity.class).setup().get();
        // The adapter is cast so the test can read the loaded models themselves instead of the
        // drawn rows.
        BaseQuickAdapter<HtPlatformTypesModel, ?> typeRows = (BaseQuickAdapter<HtPlatformTypesModel, ?>) ((RecyclerView) types.findViewById(R.id.rv_list)).getAdapter();
        // Two types are expected: the first with two open items and the second with none.
        assertTrue(OaServerSession.await(() -> typeRows.getData().size() == 2));
        assertEquals(2, typeRows.getData().get(0).getCnt());
        assertEquals(0, typeRows.getData().get(1).getCnt());
        OnScreen.tap(types, typeRows.getData().get(0).getHandle_name());
        // Robolectric records a started activity instead of launching it, so the list screen is
        // built from the recorded intent.
        Intent intent = shadowOf(types).getNextStartedActivity();

        HtUnifiedTodoListActivity items = Robolectric.buildActivity(HtUnifiedTodoListActivity.class, intent).setup().get();
        BaseQuickAdapter<HtPlatformTodoListModel, ?> rows = (BaseQuickAdapter<HtPlatformTodoListModel, ?>) ((RecyclerView) items.findViewById(R.id.rv_list)).getAdapter();
        // Newest first puts the laptop purchase item at index 0.
        assertTrue(OaServerSession.await(() -> rows.getData().size() == 2));
        assertEquals("Approve laptop purchase", rows.getData().get(0).getTitle());
        OnScreen.tap(items, "Approve laptop purchase");
        Intent page = shadowOf(items).getNextStartedActivity();
        assertEquals(CommonVebViewActivity.class.getName(), page.getComponent().getClassName());

        CommonVebViewActivity web = Robolectric.buildActivity(CommonVebViewActivity.class, page).setup().get();
        // Advancing the main looper by 300 ms lets any delayed load run before the WebView's last
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String url = shadowOf((WebView) web.findViewById(R.id.question_webview)).getLastLoadedUrl();
        // The URL doubles as the assert message so a failure shows what was loaded; the item's
        // handle id H1 must reach the redirect URL.
        assertTrue(url, url.contains("get-handle-redirect?hnd_id=H1"));
    }
}
