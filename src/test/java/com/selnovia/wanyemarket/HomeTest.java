/*
 * Drives Main's home tab against the in-memory BackEnd: goods paging by pull-up and pull-down, the
 * network-error overlay and its retry, login before adding to the trolley, and the message icon
 * and county switch. open() runs Main's start-up lifecycle and settles before any assert.
 */
package com.selnovia.wanyemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovia.wanyemarket.backend.BackEnd;
import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.ui.Login;
import com.selnovia.wanyemarket.ui.Main;
import com.selnovia.wanyemarket.ui.home.message.AYMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    ActivityController<Main> controller;
    Main main;

    void open() throws InterruptedException {
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        settle();
    }

    /**
     * Counts adapter items, so goods scrolled out of view still count.
     */
    int goodsShown() {
        return ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount();
    }

    @Test
    public void pullingUpLoadsFromTheGoodsCountUntilAnEmptyPageAndPullingDownRefreshes() throws Exception {
        open();
        assertEquals(10, goodsShown());
        main.findViewById(R.id.scroll_view).scrollTo(0, 100000);
        swipe(main.findViewById(R.id.bga_recycler_refresh), 300, 100);
        settle();
        // BackEnd seeds 20 chosen goods, g1 to g20, for county 101, which makes two pages of ten.
        assertEquals(20, goodsShown());
        main.findViewById(R.id.scroll_view).scrollTo(0, 100000);
        swipe(main.findViewById(R.id.bga_recycler_refresh), 300, 100);
        settle();
        // BackEnd.page clamps the start to the list size, so the third page comes back empty and
        // the count stays 20.
        assertEquals(main.getString(R.string.HINT_HAS_NO_MORE_GOODS), ShadowToast.getTextOfLatestToast());
        assertEquals(20, goodsShown());
        main.findViewById(R.id.scroll_view).scrollTo(0, 0);
        swipe(main.findViewById(R.id.bga_recycler_refresh), 100, 300);
        settle();
        // A pull-down replaces the list with the first page rather than appending to it.
        assertEquals(10, goodsShown());
    }

    @Test
    public void aFailedLoadShowsTheNetworkErrorWhoseRetryReloads() throws Exception {
        backEnd.stop();
        open();
        ViewGroup parent = (ViewGroup) main.findViewById(R.id.layout_parent);
        TextView overlay = (TextView) parent.getChildAt(parent.getChildCount() - 1);
        assertEquals(main.getString(R.string.net_error), overlay.getText().toString());
        // BackEnd.start binds port 0, so the new server has another port and the base URL must be
        // set again before the retry.
        backEnd = BackEnd.start();
        AppSettings.getInstance().setBaseUrl(backEnd.url());
        overlay.performClick();
        settle();
        assertFalse(overlay.isShown());
        assertEquals(10, goodsShown());
    }

    @Test
    public void addingToTheTrolleyAsksALoggedOutUserToLogIn() throws Exception {
        open();
        ((ListView) main.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.bt_add).performClick();
        settle();
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("13800000001", "123456");
        ((ListView) main.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.bt_add).performClick();
        settle();
        assertEquals(main.getString(R.string.HINT_ADD_TROLLEY), ShadowToast.getTextOfLatestToast());
        // The key is user id:goods id; 2 is the seeded qiding_sum, which BackEnd adds when buy_sum
        // is 0.
        assertEquals(2, (int) backEnd.trolleys.get("u1:g1"));
    }

    @Test
    public void seenMessagesGreyTheIconAndAnotherCountyReloadsTheFeed() throws Exception {
        open();
        assertEquals(R.mipmap.information1, shadowOf(main.findViewById(R.id.bt_msg).getBackground()).getCreatedFromResId());
        Robolectric.setupActivity(AYMessage.class);
        // Main is paused and resumed so the icon is read as it stands once Main is back in front.
        controller.pause().resume();
        assertEquals(R.mipmap.news_1, shadowOf(main.findViewById(R.id.bt_msg).getBackground()).getCreatedFromResId());
        main.findViewById(R.id.tv_city).performClick();
        // Item 1 picks the second county; BackEnd seeds three chosen goods, g21 to g23, for county
        // 102.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertEquals("七里河区", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(3, goodsShown());
    }
}
