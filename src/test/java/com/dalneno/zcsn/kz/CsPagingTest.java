/*
 * A Robolectric test that asks eleven questions and checks that the reply list holds all eleven
 * once scrolled to its end, which means a further page beyond the first ten was loaded.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CsPagingTest {

    @Test
    public void newRepliesArePagedPastTheFirstTen() throws Exception {
        try (Game game = CsTest.askAQuestion()) {
            // The loop runs for i from 2 to 11, adding ten questions to the one askAQuestion
            // already sent, so eleven in all.
            for (int i = 2; i <= 11; i++) {
                PersonTest.touch("tap 我要提問", "type cs_ask_ed_content 問題" + i, "type cs_ask_ed_phone 912345678", "tap cs_ask_confirm_btn");
            }
            ListView replies = (ListView) UnityGameRunner.find("paging_listview");
            // Selecting the last row scrolls the list to its bottom, and settle waits for what
            // that triggers, so the count includes the further page.
            replies.setSelection(replies.getCount() - 1);
            UnityGameRunner.settle();
            assertEquals(11, replies.getCount());
        }
    }
}
