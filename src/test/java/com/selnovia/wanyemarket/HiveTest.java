/*
 * Robolectric tests of the hive tab in Main, using three test accounts whose shops differ in
 * status. hive logs one account in, opens Main and taps the tab, settling after each step. The
 * tests then check the panel, the withdraw and share buttons, and the share dialog.
 */
package com.selnovia.wanyemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.selnovia.wanyemarket.ui.Main;
import com.selnovia.wanyemarket.ui.hive.AuthInfoCenter;
import com.selnovia.wanyemarket.ui.hive.exchange.Tx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HiveTest extends AppTest {

    Main hive(String phone) throws InterruptedException {
        login(phone, "123456");
        Main main = Robolectric.setupActivity(Main.class);
        settle();
        main.findViewById(R.id.tab_hive).performClick();
        settle();
        return main;
    }

    String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aLoggedInShopShowsItsPanelAndFigures() throws Exception {
        Main main = hive("13800000001");
        // A shop account hides button1 and shows the content panel with the shop's name and
        // figures.
        assertFalse(main.findViewById(R.id.button1).isShown());
        assertTrue(main.findViewById(R.id.view_content).isShown());
        assertTrue(((TextView) main.findViewById(R.id.textView1)).getText().toString().startsWith("万业小店1"));
        assertTrue(((TextView) main.findViewById(R.id.textView2_3)).getText().toString().startsWith("100.00"));
    }

    @Test
    public void withdrawAndShareFollowTheShopsStatusAndAuthentication() throws Exception {
        Main main = hive("13800000001");
        main.findViewById(R.id.imageButton3).performClick();
        // The first account's withdraw button opens Tx straight away.
        assertEquals(Tx.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = hive("13800000003");
        // The third account shows its shop status on button1, and withdraw asks for authentication
        // first; confirming opens AuthInfoCenter.
        assertEquals("开通蜂巢(审核中)", ((TextView) main.findViewById(R.id.button1)).getText().toString());
        main.findViewById(R.id.imageButton3).performClick();
        assertEquals(main.getString(R.string.need_auth), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthInfoCenter.class.getName(), auth.getComponent().getClassName());
        // The -1 default makes a missing auth type fail instead of passing as 0.
        assertEquals(0, auth.getIntExtra(AuthInfoCenter.class.getName(), -1));

        main = hive("13800000002");
        // The second account's shop name carries a status suffix, and both withdraw and share show
        // the shop_cancle message.
        assertTrue(((TextView) main.findViewById(R.id.textView1)).getText().toString().contains("-已注销"));
        main.findViewById(R.id.imageButton3).performClick();
        assertEquals(main.getString(R.string.shop_cancle), dialogMessage());
        // Cleared so that the next message read must come from the share button's dialog and not
        // the withdraw one.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.imageButton4).performClick();
        assertEquals(main.getString(R.string.shop_cancle), dialogMessage());
    }

    @Test
    public void shareChecksForWeChatAndReportsThroughTheListener() throws Exception {
        Main main = hive("13800000001");
        main.findViewById(R.id.imageButton4).performClick();
        settle();
        // Item 0 ends in the share_no_wx_component toast here.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(main.getString(R.string.share_no_wx_component), ShadowToast.getTextOfLatestToast());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Item 2 reports through ShareDialog's listener and must end in exactly this toast text,
        // leading space included.
        assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());
    }
}
