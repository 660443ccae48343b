/*
 * Finds the launcher activity through the package manager instead of naming it, so the test
 * follows the manifest, then checks the home tab's counts and the switch to the hive tab.
 */
package com.selnovia.wanyemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher activity of the manifest, as Android resolves it. Prints what the
 * screen shows, home tab first, then the hive tab.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheHomeFeedWithTheHiveTabOneTapAway() throws Exception {
        // setPackage limits resolution to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity main = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        settle();
        print(main.getWindow().getDecorView());
        assertEquals("城关区", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        // The counts trace to BackEnd's seeds: four types, two ads for county 101, and the first
        // ten of its chosen goods.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.gridView)).getChildCount());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.slider)).getChildCount());
        assertEquals(10, ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount());

        main.findViewById(R.id.tab_hive).performClick();
        settle();
        print(main.getWindow().getDecorView());
        assertTrue(main.findViewById(R.id.button1).isShown());
        assertFalse(main.findViewById(R.id.listView).isShown());
    }

    /**
     * Walks the tree depth first and prints only shown TextViews with text, which includes buttons
     * and edit fields; a view that is not a ViewGroup runs the loop zero times.
     */
    private static void print(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
