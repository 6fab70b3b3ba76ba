/*
 * Shows and changes the isauto setting of the combination whose id arrives as byfollowFofid,
 * starting from the status extra. Tapping the row or the image flips status between "1" and "0"
 * and posts it through setZiDong. Success returns result 100 with the new status and closes the
 * screen, while failure restores the earlier value from lastStatus. The back arrow returns result
 * 200 with whatever status holds at that moment.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.supermarket.zhuti.JingXuanJiJinWebViewActivity;
import com.example.zhangliangbao.bean.GenTiaoKaiGuanBean;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;

public class ZhiNengGenTiaoActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "TradingCombination";
    String byfollowFofid;

    String status;
    private String lastStatus;
    private ImageView iv_zhineng;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a request is pending, status already holds the flipped value, so going
                // back at that point reports it before the server has answered.
                setResult(200, new Intent().putExtra("status", status));
                finish();
            }
        });

        byfollowFofid = getIntent().getStringExtra("byfollowFofid");
        status = getIntent().getStringExtra("status");

        iv_zhineng = (ImageView) findViewById(R.id.iv_zhineng);
        // Only "1" shows the on image. A null or any other value from the intent shows off, and
        // the first tap then sends "1".
        if ("1".equals(status)) {
            iv_zhineng.setImageResource(R.mipmap.zhineng_yes);
        } else {
            iv_zhineng.setImageResource(R.mipmap.zhineng_no);
        }
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.rl_zhineng).setOnClickListener(this);
        iv_zhineng.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_zhinenggentiao;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wenhao:
                TongYongDanButtonAlertDialog dialog = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                dialog.setMsg(" 1.总金额:全部持仓金额之和,不含尚在交易中的在途资金;\n 2.跟调说明:您持有的组合与跟投的组合偏离度超过10%时,您可以进行跟调,以追踪跟投组合的收益。");
                dialog.show();
                break;
            case R.id.iv_zhineng:
            case R.id.rl_zhineng:
                // lastStatus keeps the value from before the flip so onError can restore it. The
                // image is not redrawn here because success closes the screen.
                lastStatus = status;
                if ("1".equals(status)) {
                    status = "0";
                } else {
                    status = "1";
                }
                setZiDong();
                break;
            case R.id.tv_xieyi:
                //智能协议
                startActivityToWebView(JingXuanJiJinWebViewActivity.class, "", "http://m.fundapp.example/appservice/pub/fof/intelligentProtocol", "");
                break;

        }
    }

    /**
     * Posts isauto and fofid as JSON. On success it returns code 100 with the sent status and
     * closes. On error the previous status is restored and the screen stays open.
     */
    private void setZiDong() {
        MLog.e("跟调--setZiDong--status：" + status);

        // The body carries the new isauto value and the id from the intent, wrapped by
        // Urls.getPostInfo. The user parameters go in the query string, as in the other requests.
        JSONObject object = new JSONObject();
        object.put("isauto", status);
        object.put("fofid", byfollowFofid);

        String url = "https://m.fundapp.example:8443/appservice/pri/fof/updateFofAutoAdj?";
        String pararms = Urls.getUser();
        url = url + pararms;

        PackOkHttpUtilsUpdate.getHttpRequest(GenTiaoKaiGuanBean.class, true, true, mActivity, url, Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<GenTiaoKaiGuanBean>() {
            @Override
            public void onSuccess(GenTiaoKaiGuanBean taskCenterBean, String response) {
                setResult(100, new Intent().putExtra("status", status));
                finish();
            }

            @Override
            public void onError(String errMsg) {
                // The tap never changed the image, so restoring status brings it back in line with
                // what is shown.
                status = lastStatus;
            }
        });
    }

}
