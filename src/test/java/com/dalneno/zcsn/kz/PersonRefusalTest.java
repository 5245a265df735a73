package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prilevio.plat.bean.PlatDataManager;
import com.prilevio.plat.http.RequestProxy;
import com.prilevio.plat.http.ResponseProxy;
import com.prilevio.plat.http.request.GetGiftSerialRequest;
import com.prilevio.plat.http.response.GetGiftRewardResponse;
import com.prilevio.plat.http.task.HttpRequestCallback;
import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PersonRefusalTest {

    @Test
    public void aWrongCodeBindsNoPhoneAndAClaimedGiftIsNotGivenAgain() throws Exception {
        try (Game game = PersonTest.openPersonalCentre()) {
            PersonTest.touch("type person_ed_userName player2", "type person_ed_pwd secret2", "tap person_mac_btn_confirm_bind_efun",
                    "type person_ed_phone 912345678", "tap person_btn_phone_get_vcode", "type person_ed_phone_vcode 1",
                    "tap person_btn_phone_confirm_bind");
            assertEquals("驗證碼錯誤", ShadowToast.getTextOfLatestToast());
            assertNull(UnityGameRunner.find("person_has_bind_phone"));

            PersonTest.touch("tap 禮包中心", "tap game_gift_reward_btn", "tap 關閉");
            GetGiftSerialRequest again = new GetGiftSerialRequest(game.activity, PlatDataManager.getInstanse().getUserData().getToken(),
                    "sequence_vip", "vip", "1001");
            again.setReqType(42);
            AtomicReference<GetGiftRewardResponse> answer = new AtomicReference<>();
            new RequestProxy(game.activity).setRequestBean(again).execute(new HttpRequestCallback() {
                @Override
                public void cmdCallBack(ResponseProxy response) {
                    answer.set((GetGiftRewardResponse) response.getBaseResponseBean());
                }
            });
            UnityGameRunner.settle();
            assertEquals("1010", answer.get().getData().getCode());
            assertEquals("", answer.get().getData().getSerial());
            PersonTest.touch("tap 我的序號");
            assertEquals(1, ((android.widget.ListView) UnityGameRunner.find("paging_listview")).getCount());
        }
    }
}
