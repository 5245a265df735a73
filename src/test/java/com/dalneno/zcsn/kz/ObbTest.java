/*
 * Robolectric tests of the APK expansion (OBB) calls. HasObbFile answers with the expected path
 * until the main file exists at the tested size. GetObbFileByPath reads zip entries from the main
 * file. Download and unzip report failure when the licence is refused.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import com.google.android.vending.expansion.downloader.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ObbTest {

    private static File mainObb(Game game) {
        // Uses the main.<version>.<package>.obb expansion naming, here version 4, inside the save
        // path from Helpers.
        return new File(Helpers.getSaveFilePath(game.activity), "main.4.com.prilevio.twsn.obb");
    }

    @Test
    public void hasObbFileGivesThePathUntilTheFileIsDelivered() throws Exception {
        try (Game game = new Game()) {
            game.call("HasObbFile OnObb");
            File obb = mainObb(game);
            // While the file is missing, the answer is its folder and file name joined by a comma.
            assertEquals("SDK.OnObb " + obb.getParent() + "," + obb.getName(), game.messages().get(0));

            try (RandomAccessFile file = new RandomAccessFile(obb, "rw")) {
                // Sizing the file to this length without writing any content makes the next
                // HasObbFile answer true.
                file.setLength(410545325L);
            }
            game.call("HasObbFile OnObb");
            assertEquals("SDK.OnObb true", game.messages().get(1));
        }
    }

    @Test
    public void getObbFileByPathReadsAnEntryOfTheMainObb() throws Exception {
        try (Game game = new Game()) {
            game.call("GetObbFileByPath OnText config/lang.txt");
            // Before the main file exists, reading an entry shows a failure toast and sends no
            // message, as the later list of two messages shows.
            assertEquals("get main obb file failed.", ShadowToast.getTextOfLatestToast());
            File obb = mainObb(game);
            // The save folder may not exist yet, so it is made before the zip is written.
            obb.getParentFile().mkdirs();
            StringBuilder big = new StringBuilder();
            // The fixed seed 2 gives the same 100000 letters from a to z on every run.
            Random random = new Random(2);
            while (big.length() < 100000) {
                big.append((char) ('a' + random.nextInt(26)));
            }
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
                zip.putNextEntry(new ZipEntry("config/lang.txt"));
                // Non-ASCII text written as UTF-8 checks that the entry is decoded as UTF-8.
                zip.write("語言 zh_TW".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("config/big.txt"));
                zip.write(big.toString().getBytes(StandardCharsets.UTF_8));
            }
            game.call("GetObbFileByPath OnText config/lang.txt");
            game.call("GetObbFileByPath OnBig config/big.txt");
            // Each entry comes back whole in a single message, including the 100000-character one.
            assertEquals(Arrays.asList("SDK.OnText 語言 zh_TW", "SDK.OnBig " + big), game.messages());
        }
    }

    @Test
    public void downloadFailsWhenTheLicenceIsRefused() throws Exception {
        try (Game game = new Game()) {
            game.call("DownLoadAndUnZipObbFiles OnDown OnUnzip");
            // With the licence refused, the download callback and then the unzip callback each
            // report failure.
            assertEquals(Arrays.asList("SDK.OnDown failed", "SDK.OnUnzip failed"), game.messages());
        }
    }
}
