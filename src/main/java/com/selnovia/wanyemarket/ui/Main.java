/*
 * Both fragments live in one container, and the tabs swap them with show and hide, so neither is
 * rebuilt on a tab switch. Failures reach only HomeFragment, after Base's toast.
 */
package com.selnovia.wanyemarket.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.County;
import com.selnovia.wanyemarket.net.BaseResponse;
import com.selnovia.wanyemarket.net.request.ad.AdListRequest;
import com.selnovia.wanyemarket.net.request.goods.ChosenGoodsRequest;
import com.selnovia.wanyemarket.net.request.home.TypeListRequest;
import com.selnovia.wanyemarket.net.request.trolley.AddTrolleyRequest;
import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.ui.homefeed.HomeFragment;
import com.selnovia.wanyemarket.ui.homefeed.ShopFragment;

import org.cj.http.protocol.Request;

/**
 * The launcher: the home and hive tabs. Every answer goes to both tabs.
 */
public class Main extends Base implements View.OnClickListener {

    HomeFragment homeFragment;
    ShopFragment shopFragment;
    /**
     * Set once a type list arrived; until then showing the home tab again reloads it.
     */
    boolean typesLoaded;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        homeFragment = new HomeFragment();
        shopFragment = new ShopFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, homeFragment)
                .add(R.id.main_content, shopFragment)
                .hide(shopFragment).commit();
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_hive).setOnClickListener(this);
        findViewById(R.id.tab_home).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Any view other than tab_home selects the hive tab.
        boolean home = v.getId() == R.id.tab_home;
        findViewById(R.id.tab_home).setSelected(home);
        findViewById(R.id.tab_hive).setSelected(!home);
        getSupportFragmentManager().beginTransaction()
                .show(home ? homeFragment : shopFragment)
                .hide(home ? shopFragment : homeFragment).commit();
    }

    /**
     * Back from another screen, such as Login, the hive tab asks for the shop again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only while the hive tab is showing, so a hidden tab makes no request.
        if (!shopFragment.isHidden()) {
            shopFragment.requestShopInfo();
        }
    }

    public void loadHomeData() {
        // Both go out without a wait dialog and may answer in either order.
        sendRequest(new TypeListRequest());
        sendRequest(new AdListRequest(getCountyId()));
    }

    public void loadChosenGoods(int page, int size) {
        // The page argument is sent unchanged as the start parameter.
        sendRequest(new ChosenGoodsRequest(getCountyId(), page, size));
    }

    public void chooseCity() {
        // Ids and names are matched by index, so the two arrays must have the same length and
        // order.
        final String[] ids = getResources().getStringArray(R.array.county_ids);
        final String[] names = getResources().getStringArray(R.array.county_names);
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored first, so requests sent after this read the new id through getCountyId.
                AppSettings.getInstance().setCounty(new County(ids[which], names[which]));
                homeFragment.setCityName(names[which]);
                homeFragment.loadData(true);
            }
        }).show();
    }

    public boolean shouldReloadHome() {
        // True until onTypesUpdated runs; nothing in this class sets it back.
        return !typesLoaded;
    }

    public void onTypesUpdated() {
        typesLoaded = true;
    }

    @Override
    public void onResult(Request request, String responseString) throws Exception {
        super.onResult(request, responseString);
        // The fragments see the answer before the trolley check, so they run even when that check
        // then throws.
        homeFragment.handleResponse(request, responseString);
        shopFragment.handleResponse(request, responseString);
        if (request instanceof AddTrolleyRequest) {
            // Only the code is checked: a code other than 0 throws, Base sends it to onError, and
            // the success hint is skipped.
            new BaseResponse().parse(responseString);
            showHint(true, R.string.HINT_ADD_TROLLEY);
        }
    }

    @Override
    public void onError(Request request, Throwable error) {
        super.onError(request, error);
        // Runs after Base has shown the error message.
        homeFragment.handleError(request, error);
    }
}
