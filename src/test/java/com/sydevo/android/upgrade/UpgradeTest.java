/*
 * Tests the upgrade flow through UpdateActivity against a FusionServer that offers version 5.
 * Before each test, a 96 KiB file of seeded random bytes is written and served, and the server is
 * stopped after each test. The text helpers find shown labels anywhere in the view tree, click
 * their clickable ancestor and settle until a label appears. The tests cover a full download
 * checked byte for byte and installed through a content URI. They also cover a download held and
 * resumed from a nonzero offset, and a corrupted file that is refused and leaves an empty
 * download.
 */
package com.sydevo.android.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalneno.zcsn.kz.MainActivity;
import com.galsavan.android.fusion.FusionSDK;
import com.galsavan.android.fusion.open.response.InitResponse;
import com.unity3d.player.UnityGameRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Executors;

import fusionserver.FusionServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @Rule
    public final TestName name = new TestName();
    private FusionServer server;
    /**
     * 96 * 1024 = 98304 bytes, the size the update screen must show.
     */
    private final byte[] apk = new byte[96 * 1024];
    private File served;
    /**
     * Set by openUpdate to where the app is expected to save the download.
     */
    private File downloaded;

    /** A text on screen; in a TextSwitcher either child counts (Robolectric shows only its first). */
    private static View find(View view, String text) {
        // The parent must be shown, rather than the view itself, so that either child of a
        // TextSwitcher counts.
        if (view instanceof TextView && ((View) view.getParent()).isShown()
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the first clickable ancestor; it throws if the text is
        // not shown, because find then returns null.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void waitFor(Activity activity, String text) throws Exception {
        // Gives up after 100 settles, and the assertion then reports the missing text.
        for (int i = 0; i < 100 && !shows(activity, text); i++) {
            UnityGameRunner.settle();
        }
        assertTrue("shows " + text, shows(activity, text));
    }

    /** The game inits; the server offers version 5, so the update screen opens. */
    private UpdateActivity openUpdate() throws Exception {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Init runs on its own single-thread executor, and the update screen it opens is the last
        // entry in running.
        UnityGameRunner.call(Executors.newSingleThreadExecutor(), game, "gameSDKInit SDK OnInit");
        ActivityController<? extends Activity> last = UnityGameRunner.running.get(UnityGameRunner.running.size() - 1);
        UpdateActivity update = (UpdateActivity) last.get();
        // The expected download is named after the served file, under downloads in the app's
        // external files dir.
        downloaded = new File(update.getExternalFilesDir(null), "downloads/" + served.getName());
        return update;
    }

    @Before
    public void offerUpgrade() throws Exception {
        FusionSDK.getInstance().onInitResponse(2, new InitResponse(false, ""));
        // A fixed seed gives the same bytes on every run.
        new Random(5).nextBytes(apk);
        // a file of its own per test: the download records outlive a test in this JVM
        served = new File(Files.createTempDirectory("server").toFile(), name.getMethodName() + ".apk");
        Files.write(served.toPath(), apk);
        server = FusionServer.start();
        server.offerUpgrade(served, 5);
        UnityGameRunner.mountDisk();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void upgradeDownloadsVerifiesAndInstalls() throws Exception {
        UpdateActivity update = openUpdate();
        // The offered version and its size, 98304 bytes, must be shown before the download starts.
        assertTrue(shows(update, "新版本 5.0，大小 98304 字节"));
        click(update, "开始更新");
        waitFor(update, "立即安装");
        // The saved file must match the served bytes exactly.
        assertTrue(Arrays.equals(apk, Files.readAllBytes(downloaded.toPath())));

        click(update, "立即安装");
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at the downloads path through the app's content provider,
        // not at the file itself.
        assertEquals("content://com.prilevio.twsn.provider/downloads/" + served.getName(), install.getData().toString());
    }

    @Test
    public void aPausedDownloadResumesFromTheSavedOffset() throws Exception {
        // The server stops sending at 40 KiB until release, so the first download is left partial.
        server.holdDownloadAt(40 * 1024);
        UpdateActivity update = openUpdate();
        click(update, "开始更新");
        assertTrue(server.awaitHeld());
        UnityGameRunner.settle();
        // Back pauses the download, and the screen then offers to continue.
        update.onBackPressed();
        waitFor(update, "继续更新");
        server.release();
        UnityGameRunner.settle();

        click(update, "继续更新");
        waitFor(update, "立即安装");
        assertEquals(2, server.downloads.size());
        // Stripping every non-digit from the second download record leaves the offset the resume
        // asked for; for example, a record of offset 40960 parses to 40960.
        long resumedAt = Long.parseLong(server.downloads.get(1).replaceAll("\\D", ""));
        // The resume must start past 0 and not beyond the 40960 bytes held back, so the saved part
        // is reused.
        assertTrue(server.downloads.toString(), resumedAt > 0 && resumedAt <= 40 * 1024);
        assertTrue(Arrays.equals(apk, Files.readAllBytes(downloaded.toPath())));
    }

    @Test
    public void aCorruptedDownloadIsRefused() throws Exception {
        // Flipping one bit at byte 50000 makes the served file differ from what the server offered
        // for checking.
        apk[50000] ^= 1;
        Files.write(served.toPath(), apk);
        UpdateActivity update = openUpdate();
        click(update, "开始更新");
        waitFor(update, "校验失败");
        // File.length gives 0 whether the refused download was emptied or removed.
        assertEquals(0, downloaded.length());
    }
}
