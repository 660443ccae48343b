/*
 * Checks both fields locally, sends a LoginRequest with a wait dialog, and on success stores the
 * user in AppSettings before leaving the screen.
 */
package com.selnovia.wanyemarket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.net.request.user.LoginRequest;
import com.selnovia.wanyemarket.net.response.user.LoginResponse;
import com.selnovia.wanyemarket.settings.AppSettings;

import org.cj.http.protocol.Request;

/**
 * Logs in with phone and password and keeps the user; with EXTRA_RETURN_BACK it goes back to the
 * caller, otherwise on to Main.
 */
public class Login extends Base implements View.OnClickListener {

    public static final String EXTRA_RETURN_BACK = "return_back";

    EditText phoneEdit, passwordEdit;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        // Only the phone is trimmed; the password is sent as typed.
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // An empty field shows a toast and sends nothing.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showToast(R.string.input_phone_password);
            return;
        }
        sendRequest(new LoginRequest(phone, password), R.string.wait);
    }

    @Override
    public void onResult(Request request, String responseString) throws Exception {
        super.onResult(request, responseString);
        LoginResponse response = new LoginResponse();
        // Throws on a code other than 0, so a failed login stores nothing and Base shows msg.
        response.parse(responseString);
        AppSettings.getInstance().setUser(response.getUser());
        // Without the extra, Main is started with CLEAR_TOP and SINGLE_TOP, which brings an
        // existing Main forward and closes the screens above it; with the extra this screen just
        // finishes back to its caller.
        if (!getIntent().getBooleanExtra(EXTRA_RETURN_BACK, false)) {
            startActivity(new Intent(this, Main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
