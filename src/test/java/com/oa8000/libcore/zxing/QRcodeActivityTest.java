package com.oa8000.libcore.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** What a scanned code does; the scanner stand-in decodes nothing, so the decoded text is handed in as the scanner does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QRcodeActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        // signed in as the login screen leaves it (kept by the app between starts, so undone after)
        App.saveIsLogout(true);
        // a silent phone: the scan plays no beep
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void tearDown() {
        App.saveIsLogout(false);
        server.stop();
    }

    private static QRcodeActivity scan(String text) {
        QRcodeActivity scanner = Robolectric.buildActivity(QRcodeActivity.class).setup().get();
        scanner.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        return scanner;
    }

    /** A training code signs the user in; an unknown training is refused; plain text is shown. */
    @Test
    public void trainingCodeSignsInAndPlainTextIsShown() throws Exception {
        QRcodeActivity training = scan("{\"mark\":\"trainSignIn\",\"implementId\":\"TR1\"}");
        assertTrue(OaServerSession.await(training::isFinishing));
        assertEquals(training.getString(R.string.qr_scan_sign_success), ShadowToast.getTextOfLatestToast());
        assertEquals("USR0000000001", server.store("main").all("trainSignIns").get(0).get("userId").getAsString());

        QRcodeActivity unknown = scan("{\"mark\":\"trainSignIn\",\"implementId\":\"TR9\"}");
        assertTrue(OaServerSession.await(() -> "No such training: TR9".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.store("main").all("trainSignIns").size());

        QRcodeActivity text = scan("Room 301 projector");
        Intent shown = shadowOf(text).getNextStartedActivity();
        assertEquals(QRcodeDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("Room 301 projector", shown.getStringExtra("result"));
    }
}
