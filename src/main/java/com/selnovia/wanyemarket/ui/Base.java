/*
 * Subclasses give a layout id and build their views in initPage, which onCreate calls after
 * setContentView, so findViewById works there. Requests leave through sendRequest; a subclass
 * parses the answer in onResult, and any exception it throws there ends in onError, whose default
 * shows the message as a toast.
 */
package com.selnovia.wanyemarket.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selnovia.wanyemarket.bean.County;
import com.selnovia.wanyemarket.bean.User;
import com.selnovia.wanyemarket.settings.AppSettings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.cj.http.protocol.Request;

/**
 * A screen of the app: its layout, the back navigation, messages to the user and the requests to
 * the back end, whose answers come back on the main thread to onResult or onError.
 */
public abstract class Base extends FragmentActivity {

    /**
     * Bound to the main looper, so callbacks posted from the worker thread can touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        initPage(savedInstanceState);
    }

    public void initPage(Bundle savedInstanceState) {
    }

    public void initBackNavigation() {
        // Uses the framework action bar; the home button it shows is handled in
        // onOptionsItemSelected by finishing.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button; finishing returns to the screen below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void hideKeyboard() {
        // With nothing focused there is no window token to hide from, so the call is skipped.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showHint(boolean success, int resId) {
        showTip(success, getString(resId));
    }

    public void showTip(boolean success, String text) {
        showToast(text);
    }

    public void showError(String text) {
        showToast(text);
    }

    public County getCounty() {
        return AppSettings.getInstance().getCounty();
    }

    public String getCountyId() {
        return getCounty().getId();
    }

    public boolean isLoggedIn() {
        return AppSettings.getInstance().getUser() != null;
    }

    public void sendRequest(Request request) {
        sendRequest(request, -1);
    }

    /**
     * Posts the request's parameters, with the session when logged in, to the base URL plus its
     * path on a worker thread; waitMessage, unless -1, is shown in a wait dialog meanwhile.
     */
    public void sendRequest(final Request request, int waitMessage) {
        // A copy, so adding the session leaves the request itself unchanged, and LinkedHashMap
        // keeps the order for the body.
        final Map<String, String> params = new LinkedHashMap<>(request.getParams());
        User user = AppSettings.getInstance().getUser();
        // When logged out, neither sid nor c_s is sent.
        if (user != null) {
            params.put("sid", user.getSid());
            params.put("c_s", user.getC_s());
        }
        final String url = AppSettings.getInstance().getBaseUrl() + request.getPath();
        // A null dialog means none was shown, which the callback checks before dismissing.
        final ProgressDialog waitDialog = waitMessage == -1 ? null : ProgressDialog.show(this, null, getString(waitMessage));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                Exception error = null;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // Values are URL encoded as UTF-8 while keys are not, and pairs join with
                        // &; for county_id 5 and start 0 the body is county_id=5&start=0.
                        body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Enabling output makes HttpURLConnection send a POST.
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // The \\A delimiter makes the whole stream one token; an empty body makes next
                    // throw, and a status of 400 or more makes getInputStream throw, both ending
                    // in onError.
                    result = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    error = e;
                }
                final String answer = result;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog closes first, whatever the outcome.
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                        if (failure != null) {
                            onError(request, failure);
                            return;
                        }
                        // Exceptions from onResult, such as BaseResponse.parse on a code other
                        // than 0, go to onError with the same request.
                        try {
                            onResult(request, answer);
                        } catch (Exception e) {
                            onError(request, e);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Does nothing by default; subclasses parse responseString here and may throw.
     */
    public void onResult(Request request, String responseString) throws Exception {
    }

    /**
     * Shows the exception's message, which for a BaseResponse failure is the answer's msg.
     */
    public void onError(Request request, Throwable error) {
        showError(error.getMessage());
    }
}
