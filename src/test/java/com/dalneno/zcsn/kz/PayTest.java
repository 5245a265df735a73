/*
 * Tests the pay command sent from the game side through Game. After init and login, a pay must
 * leave exactly one order on game.server and hand its product and order id to
 * GooglePlayBilling.purchases. It must also send a getpaydata request carrying the role and order
 * fields and report success. Without login, or with a zero amount, the pay must report failure and
 * keep no order. Each test opens its own Game in try-with-resources so that it is closed
 * afterwards.
 */
package com.dalneno.zcsn.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prilevio.pay.gp.GooglePlayBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The first %s is the money and the second the CP order id; the other fields (server 3, role
     * r9, level 12, des Gems, product gems_60) are checked against the getpaydata request below.
     */
    private static final String PAY = "gameSDKPay OnPay 3 S3 r9 Hero desc Gems ext %s 12 gems_60 %s 0 100";

    @Test
    public void payHandsTheServersOrderForTheProductToBilling() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call("gameSDKLogin OnLogin")
                    .call(String.format(PAY, "600", "cp-7"));
            assertEquals(1, game.server.orders.size());
            // The order map is keyed by the server's order id, and each value holds the CP order
            // id followed by the money.
            assertEquals("cp-7 600", game.server.orders.values().iterator().next());
            String orderId = game.server.orders.keySet().iterator().next();
            assertEquals(List.of("gems_60 " + orderId), GooglePlayBilling.purchases);
            List<String> messages = game.messages();
            assertEquals("SDK.OnPay success,", messages.get(messages.size() - 1));
            // The message at index 2 carries the ukey after its first comma, and the pay request
            // must echo it back.
            String ukey = messages.get(2).split(",")[1];
            String order = game.server.requests.stream().filter(r -> r.startsWith("pay/getpaydata ")).findFirst().get();
            for (String param : new String[]{"ukey=" + ukey, "money=600", "cporderid=cp-7", "rolelevel=12",
                    "roleid=r9", "serverid=3", "productid=gems_60", "des=Gems", "fixedpayment=1", "zonedesc=channel 7"}) {
                // Matching with the trailing comma keeps a longer value from passing, so
                // money=6000 would not satisfy money=600.
                assertTrue(param + " in " + order, order.contains(param + ","));
            }
        }
    }

    @Test
    public void payWithoutAuthOrWithARefusedOrderFails() throws Exception {
        try (Game game = new Game()) {
            game.call("gameSDKInit SDK OnInit").call(String.format(PAY, "600", "cp-8"));
            // Without a login, the pay reply is the second message, and it carries the failure
            // text.
            assertEquals("SDK.OnPay fail,授权信息无效", game.messages().get(1));

            game.call("gameSDKLogin OnLogin").call(String.format(PAY, "0", "cp-9"));
            List<String> messages = game.messages();
            // An amount of 0 is refused, and the refusal text comes back as the last message.
            assertEquals("SDK.OnPay fail,bad order<2>", messages.get(messages.size() - 1));
            assertTrue(game.server.orders.isEmpty());
        }
    }
}
