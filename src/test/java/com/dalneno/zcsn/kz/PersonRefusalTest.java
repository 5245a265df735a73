/*
 * Checks that in the personal centre a member bind followed by a phone bind with a wrong
 * verification code shows an error toast and leaves no bound-phone view.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.unity3d.player.UnityGameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonRefusalTest {

    @Test
    public void aWrongCodeBindsNoPhone() throws Exception {
        try (Game game = PersonTest.openPersonalCentre()) {
            PersonTest.touch("type person_ed_userName player2", "type person_ed_pwd secret2", "tap person_mac_btn_confirm_bind_efun",
                    "type person_ed_phone 912345678", "tap person_btn_phone_get_vcode", "type person_ed_phone_vcode 1",
                    "tap person_btn_phone_confirm_bind");
            assertEquals("驗證碼錯誤", ShadowToast.getTextOfLatestToast());
            assertNull(UnityGameRunner.find("person_has_bind_phone"));
        }
    }
}
