package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.friend.ui.HtMyNewFriendActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

/** A contact's card and the new friends list, as the IM stand-in answers them, drawn as a phone does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImCardAndRequestsTest {

    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;

    @Before
    public void signIn() throws InterruptedException {
        dashboard = ImChatSession.signIn("admin", "admin123");
    }

    @After
    public void signOut() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** The drawn view with the text, once the screen shows it (frames run while waiting). */
    private static View shown(View screen, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        assertTrue(text, OaServerSession.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found.clear();
            screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        }));
        return found.get(0);
    }

    /** Zhang Wei's card shows his work e-mail. */
    @Test
    public void cardShowsTheEmail() throws Exception {
        ImContactDetailActivity card = Robolectric.buildActivity(ImContactDetailActivity.class,
                new Intent(dashboard, ImContactDetailActivity.class).putExtra("uuid", "IMU0002")).setup().get();
        assertEquals("zhangwei@office.example", ((TextView) shown(card.getWindow().getDecorView(), "zhangwei@office.example")).getText().toString());
    }

    /** A finger pulls the view down from its middle through the window, far enough to refresh, and lets go. */
    private static void pull(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + step * 40, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The new friends list is empty; Zhang Wei asks admin to be a friend meanwhile, and a pull on the empty list shows his request. */
    @Test
    public void pullOnTheEmptyListShowsANewRequest() throws Exception {
        HtMyNewFriendActivity requests = Robolectric.buildActivity(HtMyNewFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImGroupTest.imCall(server, "zhangwei@zw2026", "POST", "v1/friend/apply", "{\"toId\":\"IMU0001\",\"content\":\"Zhang Wei of Sales\"}");
        pull(requests.findViewById(R.id.refresh_layout));
        assertEquals("Zhang Wei", ((TextView) shown(requests.findViewById(R.id.recyclerView), "Zhang Wei")).getText().toString());
    }
}
