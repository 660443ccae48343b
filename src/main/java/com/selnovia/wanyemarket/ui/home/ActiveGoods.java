/*
 * Lists the goods of one activity as a single refreshable page with no paging. The Active comes
 * from the intent, and its id drives ActiveGoodsRequest; each result replaces the list shown
 * through GoodsAdapter. The adapter posts messages to the handler, which turns message 21 into an
 * AddTrolleyRequest whose reply shows a hint. Tapping a row opens GoodsDetail for that good.
 */
package com.selnovia.wanyemarket.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.selnovia.wanyemarket.MyApplication;
import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.net.BaseResponse;
import com.selnovia.wanyemarket.net.request.goods.ActiveGoodsRequest;
import com.selnovia.wanyemarket.net.request.trolley.AddTrolleyRequest;
import com.selnovia.wanyemarket.net.response.goods.GoodsListParser;
import com.selnovia.wanyemarket.bean.Active;
import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.ui.Base;
import com.selnovia.wanyemarket.ui.adapter.GoodsAdapter;
import com.selnovia.wanyemarket.ui.home.GoodsDetail.GoodsDetail;
import com.selnovia.wanyemarket.widget.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol.Request;

/**
 * 显示活动下的商品
 */
@Deprecated
public class ActiveGoods extends Base implements AdapterView.OnItemClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    List<Good> goods = new ArrayList<>();
    AutoListView listView;
    GoodsAdapter adapter;

    Active active;

    /**
     * A message with what 21 carries a Good in obj and adds it to the trolley for the current
     * county. Other codes do nothing but are still reported as handled.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Good good = (Good) msg.obj;
            switch (msg.what) {
                case 21:
                    sendRequest(new AddTrolleyRequest(good, getCountyId()), -1);
                    break;
            }
            return true;
        }
    });
    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        setTitle(R.string.active);

        listView = (AutoListView) findViewById(R.id.listView);
        adapter = new GoodsAdapter(this, goods, handler);
        listView.setAdapter(adapter);
        // Loading more is switched off to match the empty loadMore below, so only a refresh
        // reloads the list.
        listView.setLoadEnable(false);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        // This has to be set before loadFirstPage, which reads the active's id.
        active = (Active) getIntent().getExtras().get(Active.class.getName());
        setToolbarTitle(active.getName());

        loadFirstPage();
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_activegoods;
    }

    @Override
    public void onResult(Request request, String responseString) throws Exception {
        super.onResult(request, responseString);
        // Each result reaching onResult, of either request type, is saved to the data cache before
        // it is dispatched.
        MyApplication.getInstance().getDataCache().saveResponse(responseString);
        if (request instanceof ActiveGoodsRequest) {
            GoodsListParser parser = new GoodsListParser();
            parser.parse(responseString);
            // The old list is cleared, then goods is pointed at the parser's list and that list is
            // passed to the adapter.
            goods.clear();
            goods = parser.getGoods();
            adapter.setGoods(goods);
            listView.onRefreshComplete();
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
            // The empty layout shows only when the reply holds no goods.
            findViewById(R.id.empty_layout).setVisibility(
                    goods.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (request instanceof AddTrolleyRequest) {
            new BaseResponse().parse(responseString);
            showHint(true, R.string.HINT_ADD_TROLLEY);
        }
    }

    @Override
    public void loadFirstPage() {
        sendRequest(new ActiveGoodsRequest(getCountyId(), active.getId()), -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted from the click position, so position 1 opens goods.get(0). The
        // ActivityGoods grid indexes without this offset.
        startActivity(new Intent(this, GoodsDetail.class)
                .putExtra(Good.class.getName(), goods.get(position - 1)));
    }

    @Override
    public void loadMore() {

    }
}
