/*
 * Each case writes one licence text into a throwaway zip laid out as an APK, loads it as the only
 * asset source of a wrapped application context, runs LicenseChecker.verifyLicense and compares
 * the exception message. The three inputs fail at different stages: text that is not base-64, an
 * empty file, and base-64 of well-formed fields whose signature and certificate cannot verify.
 */
package cn.org.bjca.unifysdk.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Licence files that are not a signed BJCA licence are refused, each with its reason. */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void malformedOrUnsignedLicencesAreRefused() throws Exception {
        // The expected message has a leading space before its fixed prefix, followed by the
        // decoder's own reason.
        assertEquals(" license校验异常:bad base-64", refusal("%%% not base64 %%%"));
        assertEquals("license文件内容为空", refusal(""));
        // All expected tags are present with plausible values, so the check gets as far as the
        // signature; only the start of that message is fixed.
        String unsigned = "<version>1</version><productname>BJCA Signet</productname><end>2099-12-31</end>"
                + "<signalg>SHA1withRSA</signalg><signvalue>AAAA</signvalue><signcert>AAAA</signcert><tbs>x</tbs>";
        // NO_WRAP keeps the encoded text on one line.
        String reason = refusal(Base64.encodeToString(unsigned.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        assertTrue(reason, reason.startsWith("license验证签名失败"));
    }

    /** Runs the check with the given text as the app's assets/BJCAMobile.lic and returns why it refused. */
    private String refusal(String licence) throws Exception {
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // This entry path makes the file the asset named BJCAMobile.lic once the zip is loaded
            // as APK assets.
            zip.putNextEntry(new ZipEntry("assets/BJCAMobile.lic"));
            zip.write(licence.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        AssetManager assets = new AssetManager();
        assets.setApkAssets(new ApkAssets[]{ApkAssets.loadFromPath(apk.getPath())}, false);
        // Only getAssets is overridden; every other call goes to the application, so the checker
        // sees the real app plus this one asset.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        try {
            LicenseChecker.verifyLicense(context);
        } catch (LicenseVerifyException e) {
            return e.getMessage();
        }
        // Reached only if no exception was thrown; the return after fail just satisfies the
        // compiler.
        fail("licence accepted");
        return null;
    }
}
