/*
 * Tests withdrawing from shop s1 in Tx: amounts refused on the device before any dialog, then a
 * confirm dialog whose cancel leaves BackEnd's balance unchanged and whose OK lowers it. open()
 * passes Tx a Shop built from JSON with only an id and a balance.
 */
package com.selnovia.wanyemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.ui.hive.exchange.RecordFragment;
import com.selnovia.wanyemarket.ui.hive.exchange.Tx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppTest {

    Tx tx;

    void open() {
        Shop shop = new Gson().fromJson("{\"id\":\"s1\",\"dqyjye\":\"100.00\"}", Shop.class);
        tx = Robolectric.buildActivity(Tx.class, new Intent().putExtra(Shop.class.getName(), shop)).setup().get();
    }

    void submit(String amount) {
        ((EditText) tx.findViewById(R.id.editText)).setText(amount);
        tx.findViewById(R.id.button1).performClick();
    }

    @Test
    public void emptyNonNumericZeroAndOverBalanceAmountsAreRefusedBeforeAnythingIsSent() {
        open();
        assertEquals("100.00", ((EditText) tx.findViewById(R.id.editText)).getText().toString());
        // An empty amount and a lone dot are not numbers, 0 is not above zero, and 100.01 is one
        // cent over the 100.00 balance.
        String[][] cases = {{"", tx.getString(R.string.INPUT_DH_JE)}, {".", tx.getString(R.string.INPUT_DH_JE)}, {"0", tx.getString(R.string.amout_must_big_0)},
                {"100.01", tx.getString(R.string.out_of_sum)}};
        for (String[] amountAndHint : cases) {
            submit(amountAndHint[0]);
            assertEquals(amountAndHint[1], ShadowToast.getTextOfLatestToast());
        }
        // No confirm dialog was ever built, so none of these amounts was sent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aConfirmedWithdrawalLowersTheBalanceAndShowsTheRecords() throws Exception {
        // account/withdraw needs a session and requires that s1 belong to the user; user 1 owns
        // s1.
        login("13800000001", "123456");
        open();
        submit("40");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("100.00", backEnd.shops.get("s1").dqyjye);
        submit("40");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // BackEnd subtracts and keeps two decimal places: 100.00 minus 40 is 60.00.
        assertEquals("60.00", backEnd.shops.get("s1").dqyjye);
        assertTrue(tx.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RecordFragment);
    }
}
