/*
 * A full-screen popup with a delete control and a cancel control for one bank card. Delete closes
 * the popup, then sends an unbind request. On success, a positive error code from JsonResultHelper
 * finishes OneCardManagerActiivty; otherwise the server message is shown in that activity's
 * dialog. The Context constructor uses PopupWindow's no-argument constructor and records the
 * activity only when the context is a OneCardManagerActiivty.
 */
package com.example.zhangliangbao.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.OneCardManagerActiivty;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

/*
*银行卡管理
*/
public class CradManegerPopwind extends PopupWindow implements View.OnClickListener {
    /**
     * Set only by the Context constructor.
     */
    private Context context;

    /**
     * Set by the OneCardManagerActiivty constructor, or by the Context constructor when the context
     * is that activity. httpcanclecard uses it for the request and for the result.
     */
    private OneCardManagerActiivty mActivity;

    private String cardNo;

    public CradManegerPopwind(OneCardManagerActiivty mActivity, String cardNo) {
        super(mActivity);
        this.mActivity=mActivity;
        this.cardNo=cardNo;
        initView(mActivity);
    }
    /**
     * Calls PopupWindow's no-argument constructor implicitly, unlike the activity constructor.
     */
    public CradManegerPopwind(Context context, String cardNo) {
        this.context=context;
        if (context instanceof OneCardManagerActiivty) {
            this.mActivity=(OneCardManagerActiivty) context;
        }
        this.cardNo=cardNo;
        initView(context);
    }
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_cardmanger, null, false);
        view.findViewById(R.id.delect).setOnClickListener(this);
        view.findViewById(R.id.cancle).setOnClickListener(this);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delect:
                // The popup closes before the request starts, so the result is shown by the
                // activity.
                dismiss();
                httpcanclecard();
                break;
            case R.id.cancle:
                dismiss();
                break;
        }
    }
    /*
    *解绑
    *
    * */
    private void httpcanclecard() {
        if (mActivity == null) {
            // With no activity, for example a plain Context passed in, the delete tap does nothing
            // more.
            return;
        }
        JSONObject json=new JSONObject();
        // The card number is sent under the key custNo.
        json.put("custNo",cardNo);
        // The user part from Urls.getUser is added to the query string, and the JSON body is
        // passed through Urls.getPostInfo.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,true,true, mActivity, "https://m.service.example:8443/appservice/bindcard/cancelBindBank?" + Urls.getUser(), Urls.getPostInfo(json.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                // A true value from getERRCODE closes the card screen; anything else keeps it open
                // and shows the message.
                if (helper.getERRCODE()) {
                    mActivity.finish();
                }else {
                    mActivity.showIosDialog(helper.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }
}
