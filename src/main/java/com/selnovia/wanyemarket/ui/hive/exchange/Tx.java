/*
 * Hosts a withdrawal screen for one shop. The shop arrives as a serialized intent extra and is
 * handed to a WithdrawFragment placed in the container; it is also kept in a field for the menu
 * and the record view. Network results come back to this activity, which forwards only
 * WithdrawRequest outcomes to the fragment. A success makes the fragment call showRecordFragment,
 * which replaces the form with a RecordFragment. initPage has to run first, because later methods
 * read shop or withdrawFragment.
 */
package com.selnovia.wanyemarket.ui.hive.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.net.BaseResponse;
import com.selnovia.wanyemarket.net.request.account.WithdrawRequest;
import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.ui.Base;
import com.selnovia.wanyemarket.ui.web.IBrowser;

import org.cj.http.protocol.Request;

public class Tx extends Base {

    WithdrawFragment withdrawFragment;
    Shop shop;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        setToolbarTitle(getString(R.string.txyj));
        // The key is the Shop class name, the same key WithdrawFragment.newInstance uses for its
        // arguments.
        shop = (Shop) getIntent().getSerializableExtra(Shop.class.getName());
        withdrawFragment = WithdrawFragment.newInstance(shop);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, withdrawFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This is the only item added to the menu, and its title string is also used as the
        // browser page title below.
        menu.add(Menu.NONE, Menu.NONE, 1, R.string.txjl).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked. The URL is built from the shop id, the session id and the
        // c_s value, so shop id 7 gives "yh_yj_zh_jy_1_0.html?id=7&sid=...&c_s=...".
        startActivity(new Intent(this, IBrowser.class)
                .putExtra("TITLE", getString(R.string.txjl))
                .putExtra("URL", "yh_yj_zh_jy_1_0.html?id=" + shop.getId()
                        + "&sid=" + AppSettings.getInstance().getSessionId() + "&c_s=" + AppSettings.getInstance().getCs()));
        return super.onOptionsItemSelected(item);
    }

    public void showRecordFragment() {
        // This replaces the withdraw form in the same container, so only one of the two fragments
        // is shown at a time.
        RecordFragment recordFragment = RecordFragment.newInstance(shop);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, recordFragment).commitAllowingStateLoss();
    }

    @Override
    public void onResult(Request request, String responseString) throws Exception {
        super.onResult(request, responseString);
        if (request instanceof WithdrawRequest) {
            // The parsed result is not kept. If parse throws, the exception leaves onResult and
            // the fragment is never told of success.
            new BaseResponse().parse(responseString);
            withdrawFragment.onSubmitSuccess(request, responseString);
        }
    }

    @Override
    public void onError(Request request, Throwable error) {
        super.onError(request, error);
        if (request instanceof WithdrawRequest) {
            // Errors from other request types stop at the base handler.
            withdrawFragment.onSubmitError(request, error);
        }
    }
}
