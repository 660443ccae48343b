/*
 * Shows the goods of one promotion in a grid with pull-to-refresh and load-more, driven by
 * BGARefreshLayout callbacks. The activity id and an optional title come from the intent extras
 * "huodong_id" and "name". loadFirstPage and the load-more callback share pageIndex, refreshing
 * and hasMore. The first resets them so the reply replaces the list; the second advances the page
 * so the reply is appended. onResult reads refreshing to choose between the two, and it also saves
 * each response to the data cache.
 */
package com.selnovia.wanyemarket.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.selnovia.wanyemarket.MyApplication;
import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.net.request.goods.GoodsListRequest;
import com.selnovia.wanyemarket.net.response.goods.GoodsListParser;
import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.ui.Base;
import com.selnovia.wanyemarket.ui.adapter.GoodsGridAdapter;
import com.selnovia.wanyemarket.ui.home.GoodsDetail.GoodsDetail;
import com.selnovia.wanyemarket.widget.BGARefresh.BGARefreshLayout;
import com.selnovia.wanyemarket.widget.BGARefresh.RefreshViewHolder;
import com.selnovia.wanyemarket.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.cj.http.protocol.Request;

/**
 * 活动商品
 */
@Deprecated
public class ActivityGoods extends Base implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    BGARefreshLayout refreshLayout;
    LinearLayout loadingLayout;
    MyGridView gridView;
    GoodsGridAdapter goodsAdapter;

    /**
     * 活动ID
     */
    private String activityId;

    List<Good> goods = new ArrayList<>();
    /**
     * pageIndex starts at 1 and grows by pageSize on each load-more, so requests go out with 1,
     * 11, 21.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * When true, the next GoodsListRequest result replaces the list and ends the refresh. When
     * false, the result is appended and ends the load-more.
     */
    boolean refreshing = true;

    /**
     * This becomes false once a page returns fewer than pageSize goods, which stops further
     * load-more requests until a refresh recomputes it.
     */
    boolean hasMore = true;

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initBackNavigation();
        // The fixed title stays unless a non-empty "name" extra replaces it.
        setToolbarTitle("优惠活动");
        activityId = getIntent().getStringExtra("huodong_id");
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            setToolbarTitle(name);
        }
        refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_scrollview_refresh);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        gridView = (MyGridView) findViewById(R.id.gridView1);
        goodsAdapter = new GoodsGridAdapter(this, goods);
        gridView.setAdapter(goodsAdapter);
        refreshLayout.setRefreshViewHolder(new RefreshViewHolder(this, true));
        refreshLayout.setDelegate(this);
        gridView.setOnItemClickListener(this);
        loadFirstPage();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public void onResult(Request request, String responseString) throws Exception {
        super.onResult(request, responseString);
        MyApplication.getInstance().getDataCache().saveResponse(responseString);
        if (request instanceof GoodsListRequest) {
            GoodsListParser parser = new GoodsListParser();
            parser.parse(responseString);

            // In append mode, an empty page also shows a no-more-goods toast.
            if (refreshing) {
                goods.clear();
                refreshLayout.endRefreshing();
            } else {
                if (parser.getGoods().size() == 0) {
                    showToast(getString(R.string.HINT_HAS_NO_MORE_GOODS));
                }
                refreshLayout.endLoadingMore();
            }
            goods.addAll(parser.getGoods());
            goodsAdapter.setGoods(goods);
            // With pageSize 10, a reply of 7 goods sets hasMore to false, so the next load-more
            // sends nothing. A reply of exactly 10 keeps it true even if the following page turns
            // out to be empty.
            if (parser.getGoods().size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
            findViewById(R.id.empty_layout).setVisibility(goods.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void loadFirstPage() {
        pageIndex = 1;
        refreshing = true;
        // Only this call passes R.string.wait; the load-more request uses the overload without it.
        sendRequest(new GoodsListRequest(activityId, getCountyId(), pageIndex, pageSize), R.string.wait);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has no offset, so the click position maps straight onto goods.
        startActivity(new Intent(this, GoodsDetail.class)
                .putExtra(Good.class.getName(), goods.get(position)));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells the layout whether a load was started. When hasMore is false, no
        // request is made and the flags are left unchanged.
        if (hasMore) {
            refreshing = false;
            pageIndex += pageSize;
            sendRequest(new GoodsListRequest(activityId, getCountyId(), pageIndex, pageSize));
        }
        return hasMore;
    }
}
