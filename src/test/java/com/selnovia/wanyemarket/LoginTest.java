/*
 * Walks Login, opened with EXTRA_RETURN_BACK set, through empty fields, a wrong password and the
 * right one, checking the toasts and the session left in AppSettings.
 */
package com.selnovia.wanyemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.ui.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void wrongPasswordShowsTheBackEndsMessageAndTheRightOneKeepsTheSessionAndReturns() throws Exception {
        Login login = Robolectric.buildActivity(Login.class, new Intent().putExtra(Login.EXTRA_RETURN_BACK, true)).setup().get();
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.input_phone_password), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.bt_login).performClick();
        settle();
        // This is the msg BackEnd returns for an unknown phone or a wrong password, shown as it
        // comes.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isLoggedIn());

        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        settle();
        // With EXTRA_RETURN_BACK the login finishes without starting another screen.
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The sid is a fresh UUID on each login, so it is compared with BackEnd's copy; cs1 is
        // user 1's c_s.
        assertEquals(backEnd.users.get("13800000001").sid, AppSettings.getInstance().getSessionId());
        assertEquals("cs1", AppSettings.getInstance().getCs());
    }
}
