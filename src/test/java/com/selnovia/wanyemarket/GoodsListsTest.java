/*
 * Robolectric tests of three goods-list screens. They cover paging as the user reaches the end,
 * titles taken from intent extras, and which Good a tapped row opens. tapped reads the Good id
 * from the intent that the tap starts. scrollToEnd selects the last row, then runs the list's
 * idle-scroll check.
 */
package com.selnovia.wanyemarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selnovia.wanyemarket.bean.Active;
import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.ui.home.ActiveGoods;
import com.selnovia.wanyemarket.ui.home.ActivityGoods;
import com.selnovia.wanyemarket.ui.home.ChosenGoods;
import com.selnovia.wanyemarket.widget.AutoListView.AutoListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GoodsListsTest extends AppTest {

    static String tapped(Activity activity, int id, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(id);
        list.performItemClick(null, position, position);
        // The screen must start its next activity with the Good under its class name, or this line
        // throws.
        return ((Good) shadowOf(activity).getNextStartedActivity().getSerializableExtra(Good.class.getName())).getId();
    }

    static void scrollToEnd(AutoListView list) throws InterruptedException {
        list.setSelection(list.getCount() - 1);
        settle();
        // Calls the idle callback directly, which runs AutoListView's end-of-list check after the
        // selection.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    @Test
    public void chosenGoodsPageFromRowsOneElevenAndTwentyOneThenStop() throws Exception {
        ChosenGoods chosen = Robolectric.setupActivity(ChosenGoods.class);
        settle();
        AutoListView list = (AutoListView) chosen.findViewById(R.id.listView);
        // The header is counted, so 1 + 10 means one page of ten rows.
        assertEquals(1 + 10, list.getCount());
        scrollToEnd(list);
        assertEquals(1 + 20, list.getCount());
        scrollToEnd(list);
        // A third load shows the no-more hint, and the next scroll to the end must not load again,
        // since the toast count stays at 1.
        assertEquals(chosen.getString(R.string.HINT_HAS_NO_MORE_GOODS), ShadowToast.getTextOfLatestToast());
        scrollToEnd(list);
        assertEquals(1, ShadowToast.shownToastCount());
        // Position 0 is the header, so position 1 is the first good.
        assertEquals("g1", tapped(chosen, R.id.listView, 1));
    }

    @Test
    public void activeGoodsShowTheActivesGoodsUnderItsName() throws Exception {
        Active active = new Gson().fromJson("{\"id\":\"a1\",\"name\":\"春节特惠\"}", Active.class);
        ActiveGoods goods = Robolectric.buildActivity(ActiveGoods.class, new Intent().putExtra(Active.class.getName(), active)).setup().get();
        settle();
        assertEquals("春节特惠", goods.getTitle().toString());
        // One header plus the active's three goods.
        assertEquals(1 + 3, ((ListView) goods.findViewById(R.id.listView)).getCount());
        assertEquals("g46", tapped(goods, R.id.listView, 1));
    }

    @Test
    public void activityGoodsPageInAGridUntilAShortPage() throws Exception {
        ActivityGoods goods = Robolectric.buildActivity(ActivityGoods.class, new Intent().putExtra("huodong_id", "1")).setup().get();
        settle();
        assertEquals("优惠活动", goods.getTitle().toString());
        AdapterView<?> grid = (AdapterView<?>) goods.findViewById(R.id.gridView1);
        // The grid has no header, so its count is the number of goods.
        assertEquals(10, grid.getCount());
        ((android.view.View) grid.getParent()).scrollTo(0, 100000);
        // An upward drag of 200 px on the refresh layout, with the grid's parent scrolled to its
        // end, asks for the next page.
        swipe(goods.findViewById(R.id.rl_scrollview_refresh), 300, 100);
        settle();
        assertEquals(12, grid.getCount());
        swipe(goods.findViewById(R.id.rl_scrollview_refresh), 300, 100);
        settle();
        // The second page held only two goods, so a further pull-up adds nothing.
        assertEquals(12, grid.getCount());
        assertEquals("g24", tapped(goods, R.id.gridView1, 0));
    }
}
