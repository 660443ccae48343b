/*
 * Shows the signed-in user's shop, its status and its figures, and sends taps to the shop screens
 * and to sharing. onViewCreated and onHiddenChanged call requestShopInfo, which sends requests
 * through the host activity, cast to Base. handleResponse then takes each raw result by request
 * type. mShop is the shared state: ShopInfoResponse replaces it, and ShopStatsResponse writes
 * figures into that same object. Stats are therefore only requested after shop info has arrived.
 * Sharing loads the logo on a worker thread and hands the Bitmap to mHandler, which opens the
 * share dialog.
 */
package com.selnovia.wanyemarket.ui.homefeed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnovia.wanyemarket.R;
import com.selnovia.wanyemarket.bean.Shop;
import com.selnovia.wanyemarket.settings.AppSettings;
import com.selnovia.wanyemarket.net.request.hive.ShareRequest;
import com.selnovia.wanyemarket.net.request.hive.ShopInfoRequest;
import com.selnovia.wanyemarket.net.request.hive.ShopStatsRequest;
import com.selnovia.wanyemarket.net.response.hive.ShareResponse;
import com.selnovia.wanyemarket.net.response.hive.ShopInfoResponse;
import com.selnovia.wanyemarket.net.response.hive.ShopStatsResponse;
import com.selnovia.wanyemarket.ui.Base;
import com.selnovia.wanyemarket.ui.Login;
import com.selnovia.wanyemarket.ui.hive.AccountManager;
import com.selnovia.wanyemarket.ui.hive.AuthInfoCenter;
import com.selnovia.wanyemarket.ui.hive.HiveInfo;
import com.selnovia.wanyemarket.ui.hive.OpenHive;
import com.selnovia.wanyemarket.ui.hive.exchange.Tx;
import com.selnovia.wanyemarket.ui.web.HiveOpenDetail;
import com.selnovia.wanyemarket.ui.web.IBrowser;
import com.selnovia.wanyemarket.utils.GlideUtil;
import com.selnovia.wanyemarket.utils.PackageUtil;
import com.selnovia.wanyemarket.utils.html.SizeTagHandler;
import com.selnovia.wanyemarket.widget.ConfirmDialog;
import com.selnovia.wanyemarket.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.cj.http.protocol.Request;

/**
 * Every use of getActivity() here casts to Base, so the host activity must extend Base or these
 * calls throw ClassCastException.
 */
public class ShopFragment extends Fragment implements View.OnClickListener {

    TextView mTvName, mTvFxToday, mTvFxAll, mTvYjToday, mTvYjAll;
    /**
     * Stays null until a ShopInfoRequest result is parsed, and reset() clears it. Methods that
     * read its id check for null first, but several click branches do not.
     */
    Shop mShop;
    /**
     * The no-Looper Handler constructor binds to the thread that creates the fragment. msg.obj
     * carries the logo Bitmap, or null when there is no logo or loading failed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showShareDialog((Bitmap) msg.obj);
            return false;
        }
    });


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gifts, container, false);
    }

    /**
     * Binds the four stat views and the name view, and registers this fragment as click listener
     * on every tappable view. It then asks for shop info, so updateHiveButtons can later find
     * button1 and view_content through getView().
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mTvName = (TextView) v.findViewById(R.id.textView1);
        mTvFxToday = (TextView) v.findViewById(R.id.textView2_1);
        mTvFxAll = (TextView) v.findViewById(R.id.textView2_2);
        mTvYjToday = (TextView) v.findViewById(R.id.textView2_3);
        mTvYjAll = (TextView) v.findViewById(R.id.textView2_4);

        v.findViewById(R.id.button1).setOnClickListener(this);
        v.findViewById(R.id.head).setOnClickListener(this);
        v.findViewById(R.id.textView2_1).setOnClickListener(this);
        v.findViewById(R.id.textView2_2).setOnClickListener(this);
        v.findViewById(R.id.textView2_3).setOnClickListener(this);
        v.findViewById(R.id.textView2_4).setOnClickListener(this);

        v.findViewById(R.id.imageButton1).setOnClickListener(this);
        v.findViewById(R.id.imageButton2).setOnClickListener(this);
        v.findViewById(R.id.imageButton3).setOnClickListener(this);
        v.findViewById(R.id.imageButton4).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.textView3_2)).setText(Html.fromHtml(getString(R.string.dlxd), null, new SizeTagHandler(0.8f)));
        ((TextView) v.findViewById(R.id.textView3_3)).setText(Html.fromHtml(getString(R.string.fcyj), null, new SizeTagHandler(0.8f)));
        // Runs last, so every view reference above is set before any response can update it.
        requestShopInfo();
    }

    /**
     * A fragment switched with show/hide never recreates its view, so showing it again is what
     * refetches the shop info.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            requestShopInfo();
    }

    /**
     * The three checks are separate ifs, not else-ifs; a request object matching none of the three
     * types is simply ignored. Parsing errors propagate to the caller through throws Exception.
     */
    public void handleResponse(Request request, String result) throws Exception {
        if (request instanceof ShopInfoRequest) {
            ShopInfoResponse response = new ShopInfoResponse();
            response.parse(result);
            mShop = response.getShop();
            // Runs even when the parsed shop is null, so the no-shop layout is shown.
            updateHiveButtons();
            // Stats are fetched only for a shop with a non-empty id, because the stats request is
            // built from mShop.getId().
            if (mShop != null && !TextUtils.isEmpty(mShop.getId()))
                requestOpenStatus();
        }
        if (request instanceof ShopStatsRequest) {
            // The response is handed the current mShop and fills its figures in place, so this
            // branch depends on an earlier ShopInfoRequest result.
            new ShopStatsResponse(mShop).parse(result);
            showCommissionStats();
        }
        if (request instanceof ShareRequest) {
            ShareResponse rp = new ShareResponse();
            rp.parse(result);
            // The parsed content is passed on, but the dialog text is built from mShop's area and
            // sign instead.
            loadLogoAndShare(rp.getContent());
        }
    }

    /**
     * Redraws the buttons from the current mShop without touching the network.
     */
    public void refresh() {
        updateHiveButtons();
    }

    /**
     * Puts the screen back in its logged-out look: no shop, default button, zero figures and
     * placeholder logo.
     */
    public void reset() {
        mShop = null;
        updateHiveButtons();
        showEmptyCommissionStats();
    }

    /**
     * When not logged in nothing is sent, and the view keeps whatever it showed before.
     */
    public void requestShopInfo() {
        if (((Base) getActivity()).isLoggedIn())
            ((Base) getActivity()).sendRequest(new ShopInfoRequest());
    }

    void requestOpenStatus() {
        ((Base) getActivity()).sendRequest(new ShopStatsRequest(mShop.getId()), -1);
    }

    /**
     * Every branch except button1 reads or passes mShop, which may be null before shop info
     * arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A shop with an id opens its detail page. The page URL carries the shop id, session
            // id and cs value from AppSettings. Without a shop, logged-in users go to OpenHive and
            // others to Login, with EXTRA_RETURN_BACK set to true.
            case R.id.button1:
                if (null != mShop && !TextUtils.isEmpty(mShop.getId())) {
                    startActivity(new Intent(getActivity(), HiveOpenDetail.class)
                            .putExtra("TITLE", getString(R.string.sqktfc))
                            .putExtra(Shop.class.getName(), mShop)
                            .putExtra("URL", "yh_fc_open_1_0.html?id=" + mShop.getId()+"&sid="+ AppSettings.getInstance().getSessionId()+"&c_s="+AppSettings.getInstance().getCs()));
                } else {
                    if (((Base) getActivity()).isLoggedIn())
                        startActivity(new Intent(getActivity(), OpenHive.class));
                    else
                        startActivity(new Intent(getActivity(), Login.class).putExtra(Login.EXTRA_RETURN_BACK, true));
                }


                break;
            // Passes mShop as a Parcelable/Serializable extra under the Shop class name, which may
            // be null here.
            case R.id.head:
                startActivity(new Intent(getActivity(), HiveInfo.class).putExtra(Shop.class.getName(), mShop));
                break;
            case R.id.imageButton1:
                startActivity(new Intent(getActivity(), IBrowser.class).putExtra("TITLE", getString(R.string.fcewm)).putExtra("URL", "yh_fc_ewm_1_0.html?id=" + mShop.getId()+"&sid="+AppSettings.getInstance().getSessionId()+"&c_s="+AppSettings.getInstance().getCs()));
                break;
            case R.id.imageButton2:
                startActivity(new Intent(getActivity(), AccountManager.class).putExtra(Shop.class.getName(), mShop));
                break;
            case R.id.imageButton3:
                // Status 5 blocks this action: only the shop_cancle dialog is shown, with no
                // confirm listener.
                if (mShop.getStatus() == 5)
                    new ConfirmDialog(getActivity(), getString(R.string.shop_cancle), null, R.string.bt_sure).show();
                else {
                    // Tx opens only when getAuth_sm() is 1 and getAuth_bank() is 3; any other
                    // combination leads to the dialog below.
                    if (mShop.getAuth_sm() == 1 && mShop.getAuth_bank() == 3)
                        startActivity(new Intent(getActivity(), Tx.class).putExtra(Shop.class.getName(), mShop));
                    else {
                        // Example: auth_sm 0 gives authType 0 and the need_auth text. auth_sm 1
                        // with auth_bank 2 gives authType 1 and the need_bank text. AuthInfoCenter
                        // receives this authType as an extra.
                        final int authType = mShop.getAuth_sm()==1?1:0;//未实名，提示实名
                        new ConfirmDialog(getActivity(), getString(authType==0?R.string.need_auth:R.string.need_bank), new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(boolean isSured, Bundle data) {
                                // Cancelling the dialog does nothing; only confirming opens
                                // AuthInfoCenter.
                                if (isSured)
                                    startActivity(new Intent(getActivity(), AuthInfoCenter.class).putExtra(Shop.class.getName(), mShop).putExtra(AuthInfoCenter.class.getName(), authType));
                            }
                        }, R.string.bt_sure).show();
                    }
                }
                break;
            case R.id.imageButton4:
                if (mShop.getStatus() == 5)
                    new ConfirmDialog(getActivity(), getString(R.string.shop_cancle), null, R.string.bt_sure).show();
                else
                    loadLogoAndShare("");
                break;
        }
    }

    /**
     * The label is reset to open_hive first, so the no-shop path below keeps the plain label.
     */
    void updateHiveButtons() {
        ((TextView) getView().findViewById(R.id.button1)).setText(getString(R.string.open_hive));
        if (null != mShop && !TextUtils.isEmpty(mShop.getId())) {
            ((TextView) getView().findViewById(R.id.button1)).setText(Html.fromHtml(getString(R.string.open_hive_$, getResources().getStringArray(R.array.fcstats)[mShop.getStatus()]), null, new SizeTagHandler()));
            // Status 1 shows the plain open_hive label, replacing the formatted one. Statuses 2
            // and 4 keep the status label and hide the content. Statuses 3 and 5 hide the button
            // and show the content. Any other status leaves visibility as it was.
            switch (mShop.getStatus()) {
                case 1:
                    getView().findViewById(R.id.button1).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.view_content).setVisibility(View.GONE);
                    ((TextView) getView().findViewById(R.id.button1)).setText(getString(R.string.open_hive));
                    break;
                case 2:
                case 4:
                    getView().findViewById(R.id.button1).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.view_content).setVisibility(View.GONE);
                    break;
                case 3:
                case 5:
                    getView().findViewById(R.id.button1).setVisibility(View.GONE);
                    getView().findViewById(R.id.view_content).setVisibility(View.VISIBLE);
                    break;
            }
            // A status-5 shop gets the "-已注销" suffix after its name, and the phone number is
            // formatted in at 0.8 size.
            mTvName.setText(Html.fromHtml(getString(R.string.qhmd, mShop.getName() + (mShop.getStatus() == 5 ? "-已注销" : ""), mShop.getTel()), null, new SizeTagHandler(0.8f)));
        } else {
            getView().findViewById(R.id.button1).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.view_content).setVisibility(View.GONE);
        }
    }


    /**
     * Reads the four figures that ShopStatsResponse wrote into mShop, each rendered at 1.5 size by
     * SizeTagHandler. The logo goes through GlideUtil.RoundTransform with 5, and net_work2 shows
     * while it loads.
     */
    void showCommissionStats() {
        mTvFxToday.setText(Html.fromHtml(getString(R.string.hive_fx_$, mShop.getJrfxe()), null, new SizeTagHandler(1.5f)));
        mTvFxAll.setText(Html.fromHtml(getString(R.string.hive_fxlj_$, mShop.getLjfxze()), null, new SizeTagHandler(1.5f)));
        mTvYjToday.setText(Html.fromHtml(getString(R.string.hive_yj_$, mShop.getDqyjye()), null, new SizeTagHandler(1.5f)));
        mTvYjAll.setText(Html.fromHtml(getString(R.string.hive_yjlj_$, mShop.getLjyjze()), null, new SizeTagHandler(1.5f)));
        Glide.with(this).load(mShop.getLogo()).placeholder(R.drawable.net_work2).transform(new GlideUtil.RoundTransform(getActivity(), 5)).into((ImageView) getView().findViewById(R.id.imageView));
    }

    void showEmptyCommissionStats() {
        // The same formats as showCommissionStats, with the fixed text "0.00".
        mTvFxToday.setText(Html.fromHtml(getString(R.string.hive_fx_$, "0.00"), null, new SizeTagHandler(1.5f)));
        mTvFxAll.setText(Html.fromHtml(getString(R.string.hive_fxlj_$, "0.00"), null, new SizeTagHandler(1.5f)));
        mTvYjToday.setText(Html.fromHtml(getString(R.string.hive_yj_$, "0.00"), null, new SizeTagHandler(1.5f)));
        mTvYjAll.setText(Html.fromHtml(getString(R.string.hive_yjlj_$, "0.00"), null, new SizeTagHandler(1.5f)));
        // An empty URL makes Glide show the net_work2 placeholder in place of a stale logo.
        Glide.with(this).load("").placeholder(R.drawable.net_work2).transform(new GlideUtil.RoundTransform(getActivity(), 5)).into((ImageView) getView().findViewById(R.id.imageView));
    }

    /**
     * Runs on a new thread because Glide's into(200, 200).get() blocks until the bitmap is
     * decoded.
     */
    void loadLogoAndShare(final String shareContent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no logo URL there is no download, and null is posted. The bitmap is
                    // centre-cropped to 200 by 200 pixels.
                    Bitmap b = TextUtils.isEmpty(mShop.getLogo()) ? null : Glide.with(getActivity()).load(mShop.getLogo()).asBitmap().centerCrop().into(200, 200).get();
                    Looper.prepare();
                    mHandler.obtainMessage(0, b).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    Looper.prepare();
                    mHandler.obtainMessage(0, null).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * Each platform tap rebuilds the share link and text from the current mShop. The chosen
     * platform comes from the index the dialog reports.
     */
    void showShareDialog(final Bitmap logo) {
        new ShareDialog(getActivity(), new ShareDialog.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(int index) {
                // The link is the base URL plus the page path, with shop_id, c_s and frombb=1 as
                // query values.
                String shareUrl = AppSettings.getInstance().getBaseUrl() + "xmfwx/page/index.html?shop_id=" + mShop.getId()
                        + "&c_s=" + AppSettings.getInstance().getCs() + "&frombb=1";
                String shareTitle = getString(R.string.app_name);
                SHARE_MEDIA site;
                // Index 17 maps to WEIXIN, 34 to WEIXIN_CIRCLE, 51 to QQ and 68 to QZONE. Any
                // other index returns without sharing.
                switch (index) {
                    case 17:
                        site = SHARE_MEDIA.WEIXIN;
                        // If PackageUtil reports the package as not installed, a toast is shown
                        // and nothing is shared.
                        if(!PackageUtil.isInstalled(getActivity(), "com.tencent.mm")){
                            ((Base)getActivity()).showToast(R.string.share_no_wx_component);
                            return;
                        }
                        break;
                    case 34:
                        site = SHARE_MEDIA.WEIXIN_CIRCLE;
                        // For WEIXIN_CIRCLE the title becomes the full text: app name, area in
                        // brackets, then the sign, or share_text when the sign is empty.
                        shareTitle =  getString(R.string.app_name) + "(" + mShop.getAreaName() + ")-" + (TextUtils.isEmpty(mShop.getSign()) ? getString(R.string.share_text) : mShop.getSign());
                        if(!PackageUtil.isInstalled(getActivity(), "com.tencent.mm")){
                            ((Base)getActivity()).showToast(R.string.share_no_wx_component);
                            return;
                        }
                        break;
                    case 51:
                        // QQ and QZONE run no install check before sharing.
                        site = SHARE_MEDIA.QQ;
                        break;
                    case 68:
                        site = SHARE_MEDIA.QZONE;
                        break;
                    default:
                        return;
                }
                new ShareAction(getActivity())
                        .setPlatform(site)
                        .setCallback(shareListener)
                        .withTargetUrl(shareUrl)
                        .withMedia(logo == null ? new UMImage(getActivity(), R.mipmap.share_pt) : new UMImage(getActivity(), logo))
                        .withText(getString(R.string.app_name) + "(" + mShop.getAreaName() + ")-" + (TextUtils.isEmpty(mShop.getSign()) ? getString(R.string.share_text) : mShop.getSign()))
                        .withTitle(shareTitle)
                        .share();
            }
        }).show();
    }

    /**
     * Passed to every ShareAction above. Success shows a tip, failure shows an error text, and
     * cancel is silent.
     */
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ((Base)getActivity()).showTip(true, "分享成功");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ((Base)getActivity()).showError(" 分享失败啦");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
