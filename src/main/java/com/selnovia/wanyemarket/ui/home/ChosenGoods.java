/*
 * Lists the chosen goods for the current county in a pageable list fetched with
 * ChosenGoodsRequest. loadFirstPage and loadMore share pageIndex and refreshing. onResult reads
 * refreshing to either replace the list and end the refresh, or append and end the load. Rows come
 * from GoodsAdapter, which sends message 21 to the handler to add a good to the trolley, and
 * tapping a row opens GoodsDetail.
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
import com.selnovia.wanyemarket.net.request.goods.ChosenGoodsRequest;
import com.selnovia.wanyemarket.net.request.trolley.AddTrolleyRequest;
import com.selnovia.wanyemarket.net.response.goods.GoodsListParser;
import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.ui.Base;
import com.selnovia.wanyemarket.ui.adapter.GoodsAdapter;
import com.selnovia.wanyemarket.ui.home.GoodsDetail.GoodsDetail;
import com.selnovia.wanyemarket.widget.AutoListView.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol.Request;

/**
 * 显示精选商品
 */
@Deprecated
public class ChosenGoods extends Base implements AdapterView.OnItemClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
    List<Good> goods = new ArrayList<>();
    AutoListView listView;
    GoodsAdapter adapter;

    /**
     * pageIndex starts at 1 and grows by pageSize on each loadMore, giving 1, 11, 21;
     * loadFirstPage sets it back to 1.
     */
    int pageIndex = 1, pageSize = 10;
    boolean refreshing = true;

    /**
     * A message with what 21 and a Good in obj sends an AddTrolleyRequest for the current county,
     * and its reply shows a hint.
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
        setTitle(R.string.chose_goods);
        listView = (AutoListView) findViewById(R.id.listView);
        adapter = new GoodsAdapter(this, goods, handler);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);

        loadFirstPage();
    }

    @Override
    public void onResult(Request request, String responseString) throws Exception {
        super.onResult(request, responseString);
        // Each result reaching onResult, whether goods or trolley, is saved to the data cache
        // before dispatch.
        MyApplication.getInstance().getDataCache().saveResponse(responseString);
        if (request instanceof ChosenGoodsRequest) {
            GoodsListParser parser = new GoodsListParser();
            parser.parse(responseString);

            if (refreshing) {
                goods.clear();
                listView.onRefreshComplete();
            } else {
                // The no-more-goods toast appears only for an empty appended page, never after a
                // refresh.
                if (parser.getGoods().size() == 0) {
                    showToast(getString(R.string.HINT_HAS_NO_MORE_GOODS));
                }
                listView.onLoadComplete();
            }
            goods.addAll(parser.getGoods());
            adapter.setGoods(goods);
            // The list receives the size of this page alone, not the running total. A first page
            // of 10 followed by a load of 4 passes 10, then 4.
            listView.setResultSize(parser.getGoods().size());
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
            // The empty layout depends on the accumulated list, so an empty later page leaves
            // earlier goods visible.
            findViewById(R.id.empty_layout).setVisibility(
                    goods.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (request instanceof AddTrolleyRequest) {
            new BaseResponse().parse(responseString);
            showHint(true, R.string.HINT_ADD_TROLLEY);
        }
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_chosengoods;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted from the click position, so position 1 opens goods.get(0).
        startActivity(new Intent(this, GoodsDetail.class)
                .putExtra(Good.class.getName(), goods.get(position - 1)));
    }

    @Override
    public void loadMore() {
        // This is cleared before sending so that onResult appends the new page instead of clearing
        // the list.
        refreshing = false;
        pageIndex += pageSize;
        sendRequest(new ChosenGoodsRequest(getCountyId(), pageIndex, pageSize), -1);
    }

    @Override
    public void loadFirstPage() {
        // This is set before the request so that the reply clears the old goods and ends the
        // refresh.
        refreshing = true;
        pageIndex = 1;
        sendRequest(new ChosenGoodsRequest(getCountyId(), pageIndex, pageSize), -1);
    }
}
