/*
 * Checks the labels of three Mine-tab entries after `OaServerSession.signIn` has set up a session
 * and started a server. The server is stopped in `finally` even when an assertion fails.
 */
package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.oa8000.libcore.common.App;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {

    @Test
    public void theMineTabNamesItsEntries() {
        OaStubServer server = OaServerSession.signIn();
        try {
            // With index 3 saved, the dashboard opens on the Mine tab, whose fragment is tagged
            // "3".
            App.saveSwitchFragmentIndex(3);
            View mine = Robolectric.buildActivity(DashboardActivity.class).setup().get()
                    .getSupportFragmentManager().findFragmentByTag("3").getView();
            assertEquals("Change password", OaServerSession.text(mine, R.id.title_3));
            assertEquals("Clear cache", OaServerSession.text(mine, R.id.title_5));
            assertEquals("Check for updates", OaServerSession.text(mine, R.id.title_6));
        } finally {
            server.stop();
        }
    }
}
