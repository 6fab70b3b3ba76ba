/*
 * Requests fund details for one fundId and hands the parsed FundAllMessage to the caller's
 * callback.
 */
package com.util;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FundAllMessage;
import com.example.zhangliangbao.global.JsInteration;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;

public class FundMessageUtils {

    public static void getFundMessageAll(Activity context, String fundId, final JsInteration.JsInterationInterfaceForFundMessage fundMessageInterface) {


        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, context, "https://m.app-service.example:8443/appservice/pub/fund/queryFundInfo?&fundId=" + fundId, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                // JsonResultHelper reads the raw response: when getERRCODE is true its data part
                // is parsed with fastjson into FundAllMessage, otherwise the server's ERRMSG is
                // shown as a toast.
                JsonResultHelper helper = new JsonResultHelper(result);
                if (helper.getERRCODE()) {

                    // A null callback skips delivery, and onError does nothing, so the callback is
                    // reached only on success.
                    if (fundMessageInterface != null) {
                        fundMessageInterface.getResult(JSON.parseObject(helper.getData(), FundAllMessage.class));
                    }

                } else {
                    MyToast.showMessage(helper.getERRMSG());
                }
            }

            @Override
            public void onError(String msg) {


            }
        });


    }

}
