package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import com.google.android.vending.expansion.downloader.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ObbTest {

    private static File mainObb(Game game) {
        return new File(Helpers.getSaveFilePath(game.activity), "main.4.com.prilevio.twsn.obb");
    }

    @Test
    public void hasObbFileGivesThePathUntilTheFileIsDelivered() throws Exception {
        try (Game game = new Game()) {
            game.call("HasObbFile OnObb");
            File obb = mainObb(game);
            assertEquals("SDK.OnObb " + obb.getParent() + "," + obb.getName(), game.messages().get(0));

            try (RandomAccessFile file = new RandomAccessFile(obb, "rw")) {
                file.setLength(410545325L);
            }
            game.call("HasObbFile OnObb");
            assertEquals("SDK.OnObb true", game.messages().get(1));
        }
    }

    @Test
    public void getObbFileByPathReadsAnEntryOfTheMainObb() throws Exception {
        try (Game game = new Game()) {
            File obb = mainObb(game);
            obb.getParentFile().mkdirs();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
                zip.putNextEntry(new ZipEntry("config/lang.txt"));
                zip.write("語言 zh_TW".getBytes(StandardCharsets.UTF_8));
            }
            game.call("GetObbFileByPath OnText config/lang.txt");
            assertEquals(Arrays.asList("SDK.OnText 語言 zh_TW"), game.messages());
        }
    }

    @Test
    public void downloadFailsWhenTheLicenceIsRefused() throws Exception {
        try (Game game = new Game()) {
            game.call("DownLoadAndUnZipObbFiles OnDown OnUnzip");
            assertEquals(Arrays.asList("SDK.OnDown failed"), game.messages());
        }
    }
}
