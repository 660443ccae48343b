/*
 * Runs the market's home screen: a banner slider, a grid of goods types and a paged list of chosen
 * goods inside a pull-to-refresh layout. A load starts from loadData or a pull gesture, which asks
 * the hosting Main activity for home data and page 1 of goods. Results arrive in handleResponse
 * and handleError, which branch on the request class to fill the types, banners and goods lists.
 * The isRefresh, hasMore and pageIndex fields carry paging state between the refresh callbacks and
 * those responses. Scrolling fades in the title bar, and a message icon compares stored local
 * message ids with ids from the type-list response.
 */
package com.selnovia.wanyemarket.ui.homefeed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.config.AppConfig;
import com.selnovia.wanyemarket.data.TypeStore;
import com.selnovia.wanyemarket.net.request.ad.AdListRequest;
import com.selnovia.wanyemarket.net.request.goods.ChosenGoodsRequest;
import com.selnovia.wanyemarket.net.request.home.TypeListRequest;
import com.selnovia.wanyemarket.net.request.trolley.AddTrolleyRequest;
import com.selnovia.wanyemarket.net.response.ad.AdListParser;
import com.selnovia.wanyemarket.net.response.goods.GoodsListParser;
import com.selnovia.wanyemarket.net.response.home.TypeListParser;
import com.selnovia.wanyemarket.bean.Ad;
import com.selnovia.wanyemarket.bean.Good;
import com.selnovia.wanyemarket.bean.MessagePoint;
import com.selnovia.wanyemarket.bean.Type;
import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.ui.Base;
import com.selnovia.wanyemarket.ui.Login;
import com.selnovia.wanyemarket.ui.Main;
import com.selnovia.wanyemarket.ui.adapter.GoodsAdapter;
import com.selnovia.wanyemarket.ui.adapter.TypeGridAdapter;
import com.selnovia.wanyemarket.ui.home.FilterSearch;
import com.selnovia.wanyemarket.ui.home.GoodsDetail.GoodsDetail;
import com.selnovia.wanyemarket.ui.home.message.AYMessage;
import com.selnovia.wanyemarket.ui.qrcode.CaptureActivity;
import com.selnovia.wanyemarket.ui.web.AdvDetail;
import com.selnovia.wanyemarket.utils.LoadingControl.LoadingController;
import com.selnovia.wanyemarket.utils.LoadingControl.OnRetryListener;
import com.selnovia.wanyemarket.widget.BGARefresh.BGARefreshLayout;
import com.selnovia.wanyemarket.widget.BGARefresh.RefreshViewHolder;
import com.selnovia.wanyemarket.widget.MyGridView;
import com.selnovia.wanyemarket.widget.MyListView;
import com.selnovia.wanyemarket.widget.ScrollViewNested;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cj.util.LocalStore;
import org.cj.http.protocol.Request;
import org.cj.view.slider.library.SliderLayout;
import org.cj.view.slider.library.SliderTypes.BaseSliderView;
import org.cj.view.slider.library.SliderTypes.TextSliderView;

/**
 * Serves as its own click, grid-item and refresh-layout listener, so a single instance receives
 * every user action on the screen.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, BGARefreshLayout.BGARefreshLayoutMoveListener {


    /**
     * Shared with goodsAdapter: a refresh response clears it before appending, while a load-more
     * response only appends.
     */
    List<Good> goods = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    /**
     * Replaced outright by each type-list response; onItemClick indexes into it, so it has to stay
     * the same list the grid adapter was given.
     */
    List<Type> types = new ArrayList<>();

    int halfScreenWidth;
    GoodsAdapter goodsAdapter;
    TypeGridAdapter typeAdapter;
    private SliderLayout slider;

    /**
     * localPoint holds ids read back from LocalStore and netPoint holds ids from the last
     * type-list response; the icon shows news_1 only when both id pairs match.
     */
    private MessagePoint localPoint = new MessagePoint();
    private MessagePoint netPoint = new MessagePoint();
    float scrollAlpha = 0;
    MyGridView gridView;
    ListView listView;
    ScrollViewNested scrollView;
    /**
     * pageIndex is reset to 1 by every refresh; pageSize is sent with each goods request.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Decides whether a goods response replaces the list and ends the pull indicator, or appends
     * and ends the load-more indicator.
     */
    boolean isRefresh = true;
    /**
     * Cleared when a load-more returns no goods, which blocks further load-more until the next
     * refresh resets it.
     */
    boolean hasMore = true;
    LinearLayout titleLayout;
    LinearLayout searchLayout;
    TextView cityText;
    LoadingController loadingControl;
    BGARefreshLayout refreshLayout;
    int sliderHeight;
    /**
     * Stays false until a type-list response sets netPoint, so onResume does not redraw the icon
     * before any server ids exist.
     */
    private boolean needsPointRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homelistview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initSliderAndGrid reads through getView(), which returns this view only once
        // onCreateView has returned.
        initSliderAndGrid();
        listView = (MyListView) view.findViewById(R.id.listView);
        scrollView=(ScrollViewNested)view.findViewById(R.id.scroll_view);

        refreshLayout=(BGARefreshLayout)view.findViewById(R.id.bga_recycler_refresh);
        refreshLayout.setRefreshViewHolder(new RefreshViewHolder(getActivity(),true));
        refreshLayout.setDelegate(this);
        refreshLayout.setMoveEventListener(this);
        refreshLayout.setIsShowLoadingMoreView(true);

        goodsAdapter = new GoodsAdapter(getContext(), goods, messageHandler);
        listView.setAdapter(goodsAdapter);
        cityText = (TextView) view.findViewById(R.id.tv_city);
        titleLayout = (LinearLayout) view.findViewById(R.id.layout_1);
        searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);

        FrameLayout layoutParent = (FrameLayout) view.findViewById(R.id.layout_parent);
         // Must be built before loadData(true) below, which shows its loading overlay; a retry
         // reloads without that overlay.
         loadingControl = new LoadingController(layoutParent, new OnRetryListener() {
            @Override
            public void onRetry() {
                loadData(false);
            }
        });
        cityText.setOnClickListener(this);
        view.findViewById(R.id.bt_msg).setOnClickListener(this);
        view.findViewById(R.id.bt_scan).setOnClickListener(this);
        view.findViewById(R.id.layout_search).setOnClickListener(this);


        // Used both as the banner height and as the scroll distance over which the title bar
        // becomes opaque.
        halfScreenWidth = AppConfig.getInstance().getScreenWidth() / 2;
        setCityName(((Base) getActivity()).getCounty().getName());
        loadData(true);
        scrollView.setOnScrollChangedListener(new ScrollViewNested.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int oldl) {
                // Title bar fades in over the first half screen width of scrolling
                float alpha = (float) l / halfScreenWidth;
                alpha *= 255;
                // Clamped to 0..255; for example, with halfScreenWidth 540 a scroll of 270 gives
                // 0.5 * 255 = 127.5, drawn as alpha 127.
                alpha = alpha >= 255 ? 255 : alpha < 0 ? 0 : alpha;
                getView().findViewById(R.id.layout_1).setBackgroundColor(Color.argb((int) alpha, 255, 102, 101));
                // When the ids differ, the unread icon switches from information1 to information2
                // once alpha passes 20; matching ids show news_1 at any alpha.
                if (alpha > 20) {
                    if (localPoint.getMes1_id().equals(netPoint.getMes1_id()) && localPoint.getMsg2_id().equals(netPoint.getMsg2_id())) {
                        getView().findViewById(R.id.bt_msg).setBackgroundResource(R.mipmap.news_1);
                    } else {
                        getView().findViewById(R.id.bt_msg).setBackgroundResource(R.mipmap.information2);
                    }

                } else {
                    if (localPoint.getMes1_id().equals(netPoint.getMes1_id()) && localPoint.getMsg2_id().equals(netPoint.getMsg2_id())) {
                        getView().findViewById(R.id.bt_msg).setBackgroundResource(R.mipmap.news_1);
                    } else {
                        getView().findViewById(R.id.bt_msg).setBackgroundResource(R.mipmap.information1);
                    }
                }
            }

        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A return to this tab reloads, with the loading overlay, only when Main reports that
            // the home data needs it.
            if (((Main) getActivity()).shouldReloadHome()) {
                loadData(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_msg:
                startActivity(new Intent(getActivity(), AYMessage.class));
                break;
            case R.id.tv_city:
                ((Main) getActivity()).chooseCity();
                break;
            case R.id.layout_search:
                startActivity(new Intent(getActivity(), FilterSearch.class));
                break;
            case R.id.bt_scan:
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the stored local ids on every resume once server ids have arrived.
        if (needsPointRefresh) {
            updateMessageIcon();
        }
    }

    /**
     * Handed to GoodsAdapter, so list rows post their actions here along with the Good they
     * concern in msg.obj.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Good good = (Good) msg.obj;

            switch (msg.what) {
                // Code 21 adds the good to the trolley, or opens Login when no user is logged in.
                case 21:
                    if (((Main) getActivity()).isLoggedIn()) {
                        // The quantity sent is the good's qiding_sum, which overwrites any earlier
                        // buy_sum on the Good object.
                        good.setBuy_sum(good.getQiding_sum());
                        ((Main) getActivity()).sendRequest(new AddTrolleyRequest(good, AppSettings.getInstance().getUser()), -1);
                    } else {
                        startActivity(new Intent(getActivity(), Login.class));
                    }
                    break;
            }

            // Returns true for every message, so nothing falls through to a default Handler
            // handling.
            return true;
        }
    });

    private void updateMessageIcon() {
        try {
            // Absent keys read as ""; if the read throws, the trace is printed and the ids from
            // the previous read are kept.
            localPoint
                    .setMes1_id((String) LocalStore.getInstance()
                            .get("POINT_LOCAL1", ""));
            localPoint
                    .setMsg2_id((String) LocalStore.getInstance()
                            .get("POINT_LOCAL2", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (localPoint != null && netPoint != null) {
            if (localPoint.getMes1_id().equals(netPoint.getMes1_id())
                    && localPoint.getMsg2_id().equals(netPoint.getMsg2_id())) {
                getView().findViewById(R.id.bt_msg).setBackgroundResource(R.mipmap.news_1);
            } else {
                getView().findViewById(R.id.bt_msg).setBackgroundResource(R.mipmap.information1);

            }
        }
    }

    /**
     * The branch is chosen by request class; types and banners are replaced whole, and goods are
     * paged according to isRefresh.
     */
    public void handleResponse(Request request, String result) throws Exception {
        if (request instanceof TypeListRequest) {
            TypeListParser parser = new TypeListParser();
            parser.parse(result);
            // The type store is cleared first, so an empty type list leaves it empty rather than
            // holding stale types.
            TypeStore.clear(getActivity());
            if (parser.getTypes().size() != 0) {
                TypeStore.save(getActivity(), parser.getTypes());
            }
            ((Main) getActivity()).onTypesUpdated();
            // The field is reassigned and the adapter is pointed at the same list, so grid
            // positions map to onItemClick indexes.
            types = parser.getTypes();
            typeAdapter.setData(types);
            netPoint = parser.getMessagePoint();
            // Server ids are persisted under POINT_NET1/2; a failed write only prints a trace and
            // the icon is still updated.
            needsPointRefresh = true;
            try {
                LocalStore.getInstance().put("POINT_NET1", netPoint.getMes1_id());
                LocalStore.getInstance().put("POINT_NET2", netPoint.getMsg2_id());
            } catch (IOException e) {
                e.printStackTrace();
            }
            updateMessageIcon();
            refreshLayout.endRefreshing();

        } else if (request instanceof ChosenGoodsRequest) {
            GoodsListParser parser = new GoodsListParser();
            parser.parse(result);
            // On a refresh the content view replaces any loading or error overlay, and old goods
            // are dropped before the new page is appended.
            if (isRefresh) {
                loadingControl.showContent();
                goods.clear();
                refreshLayout.endRefreshing();
            } else {
                // An empty load-more page ends paging and shows a no-more-goods toast; any
                // non-empty page keeps paging open.
                if (parser.getGoods().size() == 0) {
                    hasMore = false;
                    ((Main) getActivity()).showToast(getString(R.string.HINT_HAS_NO_MORE_GOODS));
                } else {
                    hasMore = true;
                }
                refreshLayout.endLoadingMore();
            }
            // The adapter receives the same list object after each append, whether it was cleared
            // or not.
            goods.addAll(parser.getGoods());
            goodsAdapter.setGoods(goods);
        } else if (request instanceof AdListRequest) {
            AdListParser parser = new AdListParser();
            parser.parse(result);
            showBanners(parser.getAds());

        }

    }

    /**
     * Only goods failures are handled: whichever indicator isRefresh marks as active is ended,
     * then the network-error view with its retry is shown.
     */
    public void handleError(Request request, Throwable error) {
        if (request instanceof ChosenGoodsRequest) {
            refreshLayout.setVisibility(View.VISIBLE);
            if (isRefresh) {
                refreshLayout.endRefreshing();

            } else {
                refreshLayout.endLoadingMore();
            }
            loadingControl.showNetworkError();
        }
    }

    public void setCityName(String name) {
        cityText.setText(name);
    }

    /**
     * Asking for page 1 also resets isRefresh and hasMore, so a first-page request always replaces
     * the list.
     */
    public void loadPage(int page) {
        pageIndex = page;
        if (page == 1) {
            isRefresh = true;
            hasMore = true;
        }
        ((Main) getActivity()).loadChosenGoods(page, pageSize);
    }

    /**
     * firstLoad only controls the loading overlay; both paths then run the same code as a
     * pull-to-refresh.
     */
    public void loadData(boolean firstLoad) {
        if (firstLoad) {
            loadingControl.showLoading();
        }
        // null is passed because that method never reads its layout argument.
        onBGARefreshLayoutBeginRefreshing(null);

    }


    void initSliderAndGrid() {
        slider = (SliderLayout) getView().findViewById(R.id.slider);
        gridView = (MyGridView) getView().findViewById(R.id.gridView);
        typeAdapter = new TypeGridAdapter(getActivity(), types);
        gridView.setAdapter(typeAdapter);
        gridView.setOnItemClickListener(this);

    }

    /**
     * Sizes the slider to full screen width and rebuilds its slides only when the banner set has
     * changed.
     */
    void showBanners(List<Ad> banners) {
        ViewGroup.LayoutParams params = slider.getLayoutParams();
        params.width = AppConfig.getInstance().getScreenWidth();
        // No banners collapses the slider to height 0; otherwise it is half the screen width tall,
        // e.g. 540 on a 1080-wide screen.
        if (banners.size() == 0) {
            params.height = 0;
        } else {
            params.height = halfScreenWidth;
        }
        sliderHeight = params.height;
        slider.setLayoutParams(params);
        // Sliders are rebuilt only when the banner list has changed
        boolean isSame = (banners.size() == ads.size()) && banners.size() > 0;
        if (isSame) {
            for (int i = 0; i < banners.size(); i++) {
                Ad newAd = banners.get(i);
                // Order is ignored: old [A, B] and new [B, A] count as the same and skip the
                // rebuild, while an empty list always rebuilds and removes every slide.
                if (!ads.contains(newAd)) {
                    isSame = false;
                    break;
                }
            }
        }
        if (!isSame) {
            // ads now refers to the new list, which the click listeners below read through the
            // captured position.
            ads = banners;
            slider.removeAllSliders();
            for (int i = 0; i < ads.size(); i++) {
                TextSliderView textSliderView = new TextSliderView(getActivity());
                textSliderView
                        .image(ads.get(i).getImg())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .empty(R.mipmap.activity_network);
                final int position = i;
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView baseSliderView) {
                        // A tap restarts auto-cycling; type 1 opens goods detail with an empty
                        // groupid, type 2 opens the ad detail page, and any other type only
                        // restarts cycling.
                        slider.startAutoCycle();

                        if (ads.get(position).getType() == 1) {
                            Intent intent = new Intent(getActivity(), GoodsDetail.class);
                            intent.putExtra("goods_id", ads.get(position).getGoods_id());
                            intent.putExtra("groupid", "");
                            startActivity(intent);
                        } else if (ads.get(position).getType() == 2) {
                            Intent intent = new Intent(getActivity(), AdvDetail.class);
                            intent.putExtra("adv_id", ads.get(position).getId());
                            startActivity(intent);
                        }
                    }
                });
                slider.addSlider(textSliderView);
                // Re-run after each slide is added, so the last pass decides the state: a single
                // banner stays still and two or more cycle.
                if (ads.size() <= 1) {
                    slider.stopAutoCycle();
                } else {
                    slider.startAutoCycle();
                }
                typeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the filtered search for the tapped type, also passing its position and a type flag
        // of "1".
        startActivity(new Intent(getActivity(), FilterSearch.class).putExtra(Type.class.getSimpleName(), types.get(position)).putExtra("index", position).putExtra("type", "1"));
    }

    @Override
    public void onBGARefreshLayoutMove(BGARefreshLayout refreshLayout, int status) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // isRefresh is set before anything is requested, so a response that comes back replaces
        // the list instead of appending.
        isRefresh = true;
        ((Main) getActivity()).loadHomeData();
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load started, once an empty page has
        // cleared hasMore.
        if (!hasMore) {
            return false;
        }
        isRefresh = false;
        // The next page index is one more than the count of goods shown, e.g. 10 loaded goods
        // request page 11.
        pageIndex = goods.size() + 1;
        loadPage(pageIndex);
        return true;
    }
}
