/*
 * Wraps OkHttpUtils GET, JSON-POST and multipart upload requests made from activities. GET and
 * POST requests can show a progress dialog, check connectivity and attach signed headers from
 * getHeadsMap. They then pass the string response through a fixed order of checks before calling
 * an HttpCallBackListener: three exact plain-text bodies first, then parsing into a BaseBean
 * subclass whose errCode HttpCodeError judges. Lists of URLs, compared in the host-normalized form
 * from onServiceHost, decide which endpoints still get onSuccess on a rejected code or a parse
 * failure. Transport errors are reported to the server by upErrorMessageToServer, which itself
 * runs through the private GET path.
 */
package com.util.http_new_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Utils;
import com.util.GsonUtils;
import com.util.JsonUtils;
import com.util.MD5Utils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyDate;
import com.util.MyToast;
import com.util.PreferenceManager;
import com.util.http_new.CheckNetUtil;
import com.util.http_new.HttpCodeError;
import com.util.view.dialog.SFProgrssDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * okhttp工具类
 * isPost是true时，参数是对象转json，是false时是hashmap形式
 */

public class PackOkHttpUtilsUpdate
{

    /**
     * @param isShow 是否显示progrss dialog
     * */
    public static  SFProgrssDialog showDialog(final Activity activity, boolean isShow){
        // Stays null when no dialog is wanted or the activity can no longer host a window, so
        // callers must hand the result only to hiddenDialog, which accepts null.
        SFProgrssDialog  progressDialog=null;
        if (!isShow || activity == null || activity.isFinishing() || activity.isDestroyed()){
            return progressDialog;
        }
        // Created and shown right away; the caller keeps the returned instance and hides it from
        // the response callbacks.
        progressDialog = SFProgrssDialog.createProgrssDialog(activity);
        progressDialog.showCustomProgrssDialog();
        return progressDialog;
    }

    /**
     *
     * 隐藏dialog
     * */
    public static void hiddenDialog(SFProgrssDialog progressDialog){
        // Accepts null so every request callback can call it, whether or not showDialog created a
        // dialog.
        if (progressDialog != null)
            progressDialog.hideCustomProgressDialog();
    }

    /**
     * Description:get请求
     *
     */
    public static <T extends BaseBean> void getHttp(final IViewClickInterface iViewClickInterface, final Activity mActivity,
                                                                        final Class<T> clas,
                                                                        final String requestUrl, Map<String, String> map,
                                                                        final HttpCallBackListener listener,
                                                                        final boolean isShow) {
        // The dialog is shown before the connectivity check, so the offline branch below has to
        // hide it again.
        final SFProgrssDialog progressDialog = showDialog(mActivity,isShow);
        final String url = onServiceHost(requestUrl);
        MLog.e(mActivity.toString(),"--onGet--url:" + url);
        // When the connectivity check fails, no request is sent and the else branch hides the
        // dialog, shows a toast and calls listener.onError.
        if (CheckNetUtil.isNetworkAvailable(mActivity)) {
            // For GET, every entry of map is sent as a request parameter alongside the signed
            // headers from getHeadsMap.
            OkHttpUtils.get()
                    .url(requestUrl)
                    .headers(getHeadsMap(mActivity))
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The dialog is hidden first so it is dismissed on every error,
                            // whichever branch follows.
                            hiddenDialog(progressDialog);
                            String message = e.getMessage();
                            MLog.e(getClass().getSimpleName(),"--onError--" + message + ",url:" + url);

                            // Only these two endpoints tell the listener about a transport error;
                            // for any other URL the listener hears nothing from this callback, and
                            // only the report, toast or re-login below happen.
                            if (url.equals("http://m.service.example:81/update/list.txt") ||
                                    url.contains("https://m.service.example:8443/appservice/concern/MyConcern?")){
                                if (listener != null){
                                    listener.onError("链接超时,请检查网络或返回重试");
                                }
                            }

                            // The error report is itself a request to portal/error made through
                            // this class, so skipping it here keeps a failed report from
                            // triggering another report in a loop.
                            if (!url.contains("https://m.service.example:8443/appservice/portal/error")) {
                                PreferenceManager sharePreferences = PreferenceManager.getInstance(mActivity);
                                // Missing preference keys read as empty strings, so a report is
                                // still sent for a user who is not logged in.
                                String userId = sharePreferences.readString("USERID","");
                                String time = MyDate.getDateEN();
                                upErrorMessageToServer(mActivity, userId,time,message + ",cliendId:" +
                                        sharePreferences.readString("clientId","") + ",url:"+url);
                                MLog.e("登陆901了--httpLogin--111");
                                // Any message containing 901 anywhere leads to re-login instead of
                                // the timeout toast; a null message falls through to the toast.
                                if(message != null&&message.contains("901")){
                                    MLog.e("登陆901了--httpLogin--222");
                                    Utils.reLogin(sharePreferences, mActivity);
                                }else{
                                    MyToast.showMessage("链接超时,请检查网络或返回重试");
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Hidden before the closed-activity check, so the dialog is dismissed
                            // even when the result is then dropped.
                            hiddenDialog(progressDialog);
                            MLog.e("--onResponse--请求参数 " +  url);
                            MLog.e("--onResponse--" + response);
                            // Once the activity is finishing or destroyed, the response is dropped
                            // with no listener call, so a screen gets no callback after it closes.
                            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                                MLog.e("res--get--activity状态--关闭了");
                                return;
                            }
                            // These three exact plain-text bodies are checked before any JSON
                            // parsing; a body that only contains one of them goes on to the
                            // parser.
                            if (response != null && response.equals("链接错误")) {
                                // The toast is shown only when a listener is present, so a null
                                // listener makes this case silent.
                                if (listener != null) {
                                    listener.onError("服务器有问题");
                                    MyToast.showMessage("服务器有问题");
                                }
                                return;
                            }
                            if (response != null && response.equals("ClientId过期")) {
                                // This branch requires the activity to be a BaseActivity, because
                                // it clears the isLogin flag through that class's
                                // sharedpreferences field.
                                PreferenceManager sharedpreferences = ((BaseActivity)(mActivity)).sharedpreferences;
                                sharedpreferences.writeBoolean("isLogin", false);
                                // The login screen receives the expiry text in the go extra; no
                                // listener callback is made for this case.
                                Intent intent = new Intent(mActivity, LoginActiivity.class);
                                intent.putExtra("go", "ClientId过期");
                                mActivity.startActivity(intent);
                                MyToast.showMessage("ClientId过期");
                                return;
                            }
                            // A timeout sent as a plain body always reaches a present listener,
                            // while a transport timeout in onError reaches it only for the two
                            // URLs listed there.
                            if (response != null && response.equals("请求超时")) {
                                if (listener != null) {
                                    listener.onError("请求超时");
                                    MyToast.showMessage("请求超时");
                                }
                                return;
                            }
                            try {
                                // GET responses are parsed with GsonUtils, POST responses with
                                // JsonUtils; here a null result ends the callback without
                                // notifying the listener.
                                T baseBean = GsonUtils.jsonToBean(response, clas);
                                if (baseBean == null){
                                    MLog.e("--onResponse", "baseBean==null");
                                    return;
                                }
                                // errCode is held as a string; a null or non-numeric value makes
                                // parseInt throw NumberFormatException, which the catch below
                                // treats like a parse failure. The empty third argument is passed
                                // to HttpCodeError as it is.
                                boolean codeOk = HttpCodeError.checkCodeState(mActivity,
                                        Integer.parseInt(baseBean.errCode), "");
                                if (codeOk) {
                                    if (listener != null) {
                                        listener.onSuccess(baseBean, response);
                                        // The view callback runs only after onSuccess, so a null
                                        // listener also suppresses it, and a rejected code never
                                        // triggers it.
                                        if (iViewClickInterface != null){
                                            iViewClickInterface.onSuccessClickListener();
                                        }
                                    }
                                } else {
                                    //错误信息提示
                                    MyToast.showMessage(baseBean.errMsg);
                                    // On a rejected code the server's errMsg is shown as a toast
                                    // even without a listener, then passed to onError.
                                    if (listener != null) {
                                        listener.onError(baseBean.errMsg);
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions from parsing, from parseInt and from the listener's
                                // own onSuccess all arrive here.
                                MLog.e("--onResponse--catch-异常信息：" + Log.getStackTraceString(e));
                                MLog.e("--onResponse--catch-异常信息的url：" + url);

                                // 这些接口解析失败时仍把原始响应交给onSuccess
                                if (url.equals("http://m.service.example:81/update/list.txt") ||
                                        url.contains("https://m.service.example:8443/appservice/pub/fof/concern")||
                                        url.contains("https://m.service.example:8443/appservice/pub/fund/LoadFundInfos2?key=")||
                                        url.contains("https://m.service.example:8443/appservice/pub/fof/hots")){
                                    // Listed endpoints get a null bean with the raw body, so their
                                    // listeners must read the json argument and cope with a null
                                    // bean; these endpoints must also be given a non-null
                                    // listener.
                                    listener.onSuccess(null, response);
                                }
                            }
                        }

                    });
        } else {
            // The offline branch hides the dialog that was opened before the check, then warns the
            // user and the listener with the same text.
            hiddenDialog(progressDialog);
            MyToast.showMessage("请确保网络畅通");
            if (listener != null) {
                listener.onError("请确保网络畅通");
            }
        }
    }


    /**
     * Description: postHttp请求
     *
     */
    public static <T extends BaseBean> void postHttp(final IViewClickInterface iViewClickInterface,
                                                                        final Activity context,
                                                                        final Class<T> clas,
                                                                        final String requestUrl,
                                                                        final Map<String,String> map,
                                                                        final HttpCallBackListener listener,
                                                                        final boolean isShow) {
        // Same dialog handling and URL normalization as getHttp; the request still goes to
        // requestUrl.
        final SFProgrssDialog progressDialog = showDialog(context,isShow);
        final String url = onServiceHost(requestUrl);
        // map must be non-null, and its data entry is the JSON body; other keys are ignored on
        // this path.
        MLog.e("--onPost--Map:",map.get("data"));
        if (CheckNetUtil.isNetworkAvailable(context)) {
            // The body is sent as one raw string with a JSON UTF-8 media type, not as form fields.
            OkHttpUtils.postString().url(requestUrl)
                    .headers(getHeadsMap(context))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(map.get("data"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hiddenDialog(progressDialog);
                            String message = e.getMessage();
                            MLog.e(getClass().getSimpleName(),"--onError--" + message + ",url:" + url + ",json:"+
                                    map.get("data"));
                            // Unlike getHttp, every POST transport error notifies the listener
                            // with the timeout text before the report and the 901 check run.
                            if (listener != null) {
                                listener.onError("链接超时,请检查网络或返回重试");
                            }
                            // The portal/error guard and the 901 check match getHttp, so one POST
                            // failure can bring both onError and a re-login.
                            if (!url.contains("https://m.service.example:8443/appservice/portal/error")) {
                                PreferenceManager sharePreferences = PreferenceManager.getInstance(context);
                                String userId = sharePreferences.readString("USERID","");
                                String time =  MyDate.getDateEN();
                                upErrorMessageToServer(context, userId,time,message + ",cliendId:" +
                                        sharePreferences.readString("clientId","")+",url:"+url);
                                MLog.e("登陆901了--httpLogin--111");
                                if(message != null&&message.contains("901")){
                                    MLog.e("登陆901了--httpLogin--222");
                                    Utils.reLogin(sharePreferences, context);
                                }else{
                                    MyToast.showMessage("链接超时,请检查网络或返回重试");
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Same order as getHttp: hide the dialog, drop the result for a closed
                            // activity, then test the three plain-text bodies.
                            hiddenDialog(progressDialog);
                            MLog.e("--onResponse--请求参数" + url + ",json:"+
                                    map.get("data"));
                            MLog.e("--onResponse--" + response);
                            if (context == null || context.isFinishing() || context.isDestroyed()) {
                                MLog.e("res--get--activity状态--关闭了");
                                return;
                            }
                            if (response != null && response.equals("链接错误")) {
                                if (listener != null) {
                                    listener.onError("服务器有问题");
                                    MyToast.showMessage("服务器有问题");
                                }
                                return;
                            }
                            if (response != null && response.equals("ClientId过期")) {
                                PreferenceManager sharedpreferences = ((BaseActivity)(context)).sharedpreferences;
                                sharedpreferences.writeBoolean("isLogin", false);
                                Intent intent = new Intent(context, LoginActiivity.class);
                                intent.putExtra("go", "ClientId过期");
                                context.startActivity(intent);
                                MyToast.showMessage("ClientId过期");
                                return;
                            }
                            if (response != null && response.equals("请求超时")) {
                                if (listener != null) {
                                    listener.onError("请求超时");
                                    MyToast.showMessage("请求超时");
                                }
                                return;
                            }
                            try {
                                // A null bean returns here with no callback, as in getHttp.
                                T baseBean = JsonUtils.fromJson(response, clas);
                                if (baseBean == null){
                                    MLog.e("", "baseBean==null");
                                    return;
                                }
                                // A non-numeric errCode throws into the catch at the end, where
                                // POST responses are only logged.
                                boolean codeOk = HttpCodeError.checkCodeState(context,
                                        Integer.parseInt(baseBean.errCode),"");
                                if (codeOk) {
                                    MLog.e("--onResponse--HttpCodeError.checkCodeState--true");
                                    if (listener != null) {
                                        listener.onSuccess(baseBean,response);
                                        if (iViewClickInterface != null){
                                            iViewClickInterface.onSuccessClickListener();
                                        }
                                    }
                                } else {
                                    // For the listed trade endpoints a rejected code still goes to
                                    // onSuccess, so their listeners must check errCode themselves;
                                    // iViewClickInterface is not called on that path.
                                    MLog.e("--onResponse--HttpCodeError.checkCodeState--else--false");
                                    // 这些交易接口的错误结果也交给onSuccess处理
                                    if (url.contains("https://m.service.example:8443/appservice/pri/fof/query/fofCancel?")
                                            || url.contains("https://m.service.example:8443/appservice/pri/fund/bankbuy?")
                                            || url.contains("https://m.service.example:8443/appservice/pri/fund/walletbuy?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/redeem?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/redeemToWallet?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/cancelTrade?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/changeMelonMethod2?")){
                                        if (listener != null) {
                                            listener.onSuccess(baseBean, response);
                                        }
                                    } else {
                                        //错误信息提示
                                        if (!url.contains("https://m.service.example:8443/appservice/pri/fof/updateFofAutoAdj?")) { //不用错误提示
                                            // For every other URL errMsg goes to onError with a
                                            // toast, but only when a listener exists; a null
                                            // listener means neither happens.
                                            if (listener != null) {
                                                listener.onError(baseBean.errMsg);
                                                MyToast.showMessage(baseBean.errMsg);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // No URL gets a fallback on this path: any parse, parseInt or
                                // listener exception is only logged, and the listener hears
                                // nothing.
                                MLog.e("--onResponse--catch-异常信息：" + Log.getStackTraceString(e));
                                MLog.e("--onResponse--catch-异常信息的url：" + url);
                            }
                        }

                    });
        }else{
            // On this public POST path with no network, the user sees a toast and the listener
            // gets onError with the same text, like the other request methods.
            hiddenDialog(progressDialog);
            MyToast.showMessage("请确保网络畅通");
            if (listener != null) {
                listener.onError("请确保网络畅通");
            }
        }

    }


    /**
     * Description:get&post请求
     * */
    public static <T extends BaseBean> void getHttpRequest(IViewClickInterface iViewClickInterface,
                                                          final Class<T> clas, final boolean isPost, final boolean isShow,
                                                          final Activity context, final String url,
                                                          Map<String,String> map,
                                                          final HttpCallBackListener listener) {
        // This overload reaches the public methods, which also call iViewClickInterface; their URL
        // lists differ from the private ones used by the overload below, so choosing an overload
        // also chooses which endpoints get fallback handling.
        if (isPost){
            postHttp(iViewClickInterface, context, clas,  url,map,listener,isShow);
        }else {
            getHttp(iViewClickInterface, context,clas,url,map,listener,isShow);
        }

    }

    /**
     * Description:get&post请求
     * */
    public static <T extends BaseBean> void getHttpRequest(final Class<T> clas, final boolean isPost, final boolean isShow,
                                                          final Activity context, final String url,
                                                          Map<String,String> map,
                                                          final HttpCallBackListener listener) {
        // Routes to the private getHttp and postHttp, which never call a view callback.
        if (isPost){
            postHttp(context,clas,url,map,listener,isShow);

        }else {
            getHttp(context,clas,url,map,listener,isShow);
        }
    }



    /**
     * Description:get请求
     * */
     private static <T extends BaseBean>  void getHttp(final Activity mActivity,
                                                                        final Class<T> clas,
                                                                        final String requestUrl, Map<String, String> map,
                                                                        final HttpCallBackListener listener,
                                                                        final boolean isShow) {
        // Mirrors the public getHttp up to the JSON parse; the differences lie in the null-bean,
        // rejected-code and exception branches.
        final SFProgrssDialog progressDialog = showDialog(mActivity,isShow);
        final String url = onServiceHost(requestUrl);
        MLog.e(mActivity.toString(),"--onGet--url:" + url);
        if (CheckNetUtil.isNetworkAvailable(mActivity)) {
            OkHttpUtils.get()
                    .url(requestUrl)
                    .headers(getHeadsMap(mActivity))
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hiddenDialog(progressDialog);
                            String message = e.getMessage();
                            MLog.e(getClass().getSimpleName(),"--onError--" + message + ",url:" + url);

                            // As in the public GET, only these two URLs hear about a transport
                            // error.
                            if (url.equals("http://m.service.example:81/update/list.txt") ||
                                    url.contains("https://m.service.example:8443/appservice/concern/MyConcern?")){
                                if (listener != null){
                                    listener.onError("链接超时,请检查网络或返回重试");
                                }
                            }

                            // upErrorMessageToServer sends its report through this private GET, so
                            // this guard is what stops a failed report from reporting itself.
                            if (!url.contains("https://m.service.example:8443/appservice/portal/error")) {
                                PreferenceManager sharePreferences = PreferenceManager.getInstance(mActivity);
                                String userId = sharePreferences.readString("USERID","");
                                String time =  MyDate.getDateEN();
                                upErrorMessageToServer(mActivity, userId,time,message + ",cliendId:" +
                                        sharePreferences.readString("clientId","") + ",url:"+url);
                                MLog.e("登陆901了--httpLogin--111");
                                if(message != null&&message.contains("901")){
                                    MLog.e("登陆901了--httpLogin--222");
                                    Utils.reLogin(sharePreferences, mActivity);
                                }else{
                                    MyToast.showMessage("链接超时,请检查网络或返回重试");
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hiddenDialog(progressDialog);
                            MLog.e("--onResponse--请求参数 " +  url);
                            MLog.e("--onResponse--" + response);
                            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                                MLog.e("res--get--activity状态--关闭了");
                                return;
                            }
                            if (response != null && response.equals("链接错误")) {
                                if (listener != null) {
                                    listener.onError("服务器有问题");
                                    MyToast.showMessage("服务器有问题");
                                }
                                return;
                            }
                            if (response != null && response.equals("ClientId过期")) {
                                PreferenceManager sharedpreferences = ((BaseActivity)(mActivity)).sharedpreferences;
                                sharedpreferences.writeBoolean("isLogin", false);
                                Intent intent = new Intent(mActivity, LoginActiivity.class);
                                intent.putExtra("go", "ClientId过期");
                                mActivity.startActivity(intent);
                                MyToast.showMessage("ClientId过期");
                                return;
                            }
                            if (response != null && response.equals("请求超时")) {
                                if (listener != null) {
                                    listener.onError("请求超时");
                                    MyToast.showMessage("请求超时");
                                }
                                return;
                            }
                            try {
                                T baseBean = GsonUtils.jsonToBean(response, clas);
                                if (baseBean == null){
                                    MLog.e("--onResponse", "baseBean==null");
                                    // Only these URLs get a callback when parsing yields null. The
                                    // raw response goes to onSuccess with a null bean; all other
                                    // URLs return with no callback.
                                    if (url.contains("https://m.service.example:8443/appservice/pub/fund/LoadFundInfos2?key=")
                                            || url.contains("https://m.service.example:8443/appservice/pub/fof/getFofFund?key=")){
                                        if (listener != null) {
                                            listener.onSuccess(null, response);
                                        }
                                    }
                                    return;
                                }
                                // As in the public GET, a null or non-numeric errCode throws into
                                // the catch below.
                                boolean codeOk = HttpCodeError.checkCodeState(mActivity,
                                        Integer.parseInt(baseBean.errCode), "");
                                if (codeOk) {
                                    if (listener != null) {
                                        // No view callback exists on the private path, so success
                                        // ends with the listener.
                                        listener.onSuccess(baseBean, response);
                                    }
                                } else {
                                    // For the forgot-trade-password SMS endpoint, a rejected code
                                    // is still delivered to onSuccess, so its listener decides
                                    // what to show.
                                    if (url.contains("https://m.service.example:8443/appservice/pri/account/sendSmsForForgetTrade2?")){
                                        if (listener != null) {
                                            listener.onSuccess(baseBean, response);
                                        }
                                    }else {
                                        //错误信息提示
                                        if (listener != null) {
                                            // Here the toast appears only when a listener is
                                            // present, while the public GET shows it regardless.
                                            listener.onError(baseBean.errMsg);
                                            MyToast.showMessage(baseBean.errMsg);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                MLog.e("--onResponse--catch-异常信息：" + Log.getStackTraceString(e));
                                MLog.e("--onResponse--catch-异常信息的url：" + url);

                                // 这些接口解析失败时仍把原始响应交给onSuccess
                                if (url.equals("http://m.service.example:81/update/list.txt") ||
                                        url.contains("https://m.service.example:8443/appservice/pub/fof/concern")||
                                        url.contains("https://m.service.example:8443/appservice/pri/wallet/cancelTradePlanInfo?")||
                                        url.contains("https://m.service.example:8443/appservice/pri/wallet/restartTradeplaninfo?")||
                                        url.contains("https://m.service.example:8443/appservice/pri/wallet/walletAddPlan?")||
                                        url.contains("https://m.service.example:8443/appservice/pub/fund/LoadFundInfos2?key=")||
                                        url.contains("https://m.service.example:8443/appservice/pub/fof/hots")||
                                        url.contains("https://m.service.example:8443/appservice/pri/wallet/walletModifyPlan?")){
                                    // This list is longer than the public GET's and includes the
                                    // wallet plan endpoints; each listed URL gets a null bean with
                                    // the raw body and needs a non-null listener.
                                    listener.onSuccess(null, response);
                                }
                            }
                        }

                    });
        } else {
            // Same offline handling as the public GET: dialog hidden, toast shown and onError with
            // the same text.
            hiddenDialog(progressDialog);
            MyToast.showMessage("请确保网络畅通");
            if (listener != null) {
                listener.onError("请确保网络畅通");
            }
        }
    }

    /**
     * Description: postHttp请求
     */
    private static <T extends BaseBean> void postHttp(final Activity context,
                                                                        final Class<T> clas,
                                                                        final String requestUrl,
                                                                        final Map<String, String> map,
                                                                        final HttpCallBackListener listener,
                                                                        final boolean isShow) {
        // Same structure as the public postHttp, with a longer list of endpoints whose rejected
        // codes go to onSuccess, and no view callback.
        final SFProgrssDialog progressDialog = showDialog(context,isShow);
        final String url = onServiceHost(requestUrl);
        // map must be non-null and carry the JSON body under data.
        MLog.e("--onPost--Map:",map.get("data"));
        if (CheckNetUtil.isNetworkAvailable(context)) {
            OkHttpUtils.postString().url(requestUrl)
                    .headers(getHeadsMap(context))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(map.get("data"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hiddenDialog(progressDialog);
                            String message = e.getMessage();
                            MLog.e(getClass().getSimpleName(),"--onError--" + message + ",url:" + url + ",json:"+
                                    map.get("data"));
                            // Every POST transport error reaches the listener here too, before the
                            // portal/error guard is checked.
                            if (listener != null) {
                                listener.onError("链接超时,请检查网络或返回重试");
                            }
                            if (!url.contains("https://m.service.example:8443/appservice/portal/error")) {
                                PreferenceManager sharePreferences = PreferenceManager.getInstance(context);
                                String userId = sharePreferences.readString("USERID","");
                                String time =  MyDate.getDateEN();
                                upErrorMessageToServer(context, userId,time,message + ",cliendId:" +
                                        sharePreferences.readString("clientId","")+",url:"+url);
                                MLog.e("登陆901了--httpLogin--111");
                                if(message != null&&message.contains("901")){
                                    MLog.e("登陆901了--httpLogin--222");
                                    Utils.reLogin(sharePreferences, context);
                                }else{
                                    MyToast.showMessage("链接超时,请检查网络或返回重试");
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hiddenDialog(progressDialog);
                            MLog.e("--onResponse--请求参数" + url + ",json:"+
                                    map.get("data"));
                            MLog.e("--onResponse--" + response);
                            if (context == null || context.isFinishing() || context.isDestroyed()) {
                                MLog.e("res--get--activity状态--关闭了");
                                return;
                            }
                            if (response != null && response.equals("链接错误")) {
                                if (listener != null) {
                                    listener.onError("服务器有问题");
                                    MyToast.showMessage("服务器有问题");
                                }
                                return;
                            }
                            if (response != null && response.equals("ClientId过期")) {
                                PreferenceManager sharedpreferences = ((BaseActivity)(context)).sharedpreferences;
                                sharedpreferences.writeBoolean("isLogin", false);
                                Intent intent = new Intent(context, LoginActiivity.class);
                                intent.putExtra("go", "ClientId过期");
                                context.startActivity(intent);
                                MyToast.showMessage("ClientId过期");
                                return;
                            }
                            if (response != null && response.equals("请求超时")) {
                                if (listener != null) {
                                    listener.onError("请求超时");
                                    MyToast.showMessage("请求超时");
                                }
                                return;
                            }
                            try {
                                // A null bean from JsonUtils ends the callback with no listener
                                // call.
                                T baseBean = JsonUtils.fromJson(response, clas);
                                if (baseBean == null){
                                    MLog.e("", "baseBean==null");
                                    return;
                                }
                                boolean codeOk = HttpCodeError.checkCodeState(context,
                                        Integer.parseInt(baseBean.errCode),"");
                                if (codeOk) {
                                    MLog.e("--onResponse--HttpCodeError.checkCodeState--true");
                                    if (listener != null) {
                                        listener.onSuccess(baseBean,response);
                                    }
                                } else {
                                    // Account, password, plan, trade and wallet endpoints listed
                                    // here receive rejected results through onSuccess, so their
                                    // screens must check errCode. Matching is by substring, so any
                                    // URL that contains one of these prefixes qualifies.
                                    MLog.e("--onResponse--HttpCodeError.checkCodeState--else--false");
                                    // 这些接口的错误结果也交给onSuccess处理
                                    if (url.contains("https://m.service.example:8443/appservice/pri/fund/modifyPlan?")
                                            || url.contains("https://m.service.example:8443/appservice/pri/account/CheckValidCode2?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/account/saveTradePwd?")
                                            ||url.contains("https://m.service.example:8443/appservice/account/forget_pwd/validate")
                                            ||url.contains("https://m.service.example:8443/appservice/account/forget_pwd/step1")
                                            ||url.contains("https://m.service.example:8443/appservice/account/forget_pwd/step2")
                                            ||url.contains("https://m.service.example:8443/appservice/account/create")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/savingPlan?")
                                            ||url.contains("https://m.service.example:8443/appservice/changepwd/change_login_password?")
                                            ||url.contains("https://m.service.example:8443/appservice/changepwd/change_trade_password?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/walletAddPlan?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/walletModifyPlan?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fof/purchaseFOF?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fof/query/fofCancel?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/bankbuy?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/walletbuy?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/redeem?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/redeemToWallet?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/ShortFundRedeem?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/cancelTrade?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/fund/changeMelonMethod2?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/fastRemittance?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/withdraw?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/fastwithdraw?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/suspendTradePlanInfo?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/restartTradeplaninfo?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/cancelTradePlanInfo?")
                                            ||url.contains("https://m.service.example:8443/appservice/pri/wallet/charge?")){
                                        if (listener != null) {
                                            listener.onSuccess(baseBean, response);
                                        }
                                    } else {
                                        //错误信息提示
                                        if (!url.contains("https://m.service.example:8443/appservice/pri/fof/updateFofAutoAdj?")) { //不用错误提示
                                            // updateFofAutoAdj gets neither a toast nor onError;
                                            // other URLs report errMsg only when a listener
                                            // exists.
                                            if (listener != null) {
                                                listener.onError(baseBean.errMsg);
                                                MyToast.showMessage(baseBean.errMsg);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Parse failures on this path are only logged; the listener is not
                                // called.
                                MLog.e("--onResponse--catch-异常信息：" + Log.getStackTraceString(e));
                                MLog.e("--onResponse--catch-异常信息的url：" + url);
                            }
                        }

                    });
        }else{
            hiddenDialog(progressDialog);
            MyToast.showMessage("请确保网络畅通");
            if (listener != null) {
                listener.onError("请确保网络畅通");
            }
        }

    }


    /**
     * Every method here uses it as a raw type, so onSuccess receives whichever BaseBean subclass
     * was parsed, or null on the GET fallback paths.
     */
    public interface HttpCallBackListener<T>
    {
        /**
         * json is the unparsed response body; it is the only data available when bean is null.
         */
        void onSuccess(T bean, String json);

        /**
         * error is a fixed user-facing message, the server's errMsg, or an empty string from the
         * upload methods.
         */
        void onError(String error);
    }

    /**
     * Reads the application-wide preferences rather than the context argument, which is unused;
     * missing keys become empty strings and are still sent.
     */
    public static HashMap<String,String>  getHeadsMap(final Context context){
        PreferenceManager share = MyApplication.sharePreferences;
        String clientId = share.readString("clientId","");
        String userId = share.readString("USERID","");
        String tokenId = share.readString("tokenId","");
        // Milliseconds since the epoch as a decimal string, recomputed on each call, so every
        // request is signed with its own timestamp.
        String time = (new Date().getTime())+"";
        HashMap<String, String> heads = new HashMap<>();
        heads.put("clientid",clientId);
        heads.put("userid",userId);
        heads.put("timestamp",time);
        // The three values are joined with no separator before hashing, and tokenId itself is
        // never sent. For example, clientId c1, time 1000 and tokenId t9 are hashed as c11000t9.
        String tempSign = clientId+time+tokenId;
        String sign = MD5Utils.MD532(tempSign);
        heads.put("sign",sign);
        // A new map is built on each call, so the upload methods can add a header to it without
        // affecting other requests.
        return heads;
    }
    public static HashMap<String,String>  getTokenHeadsMap(final Context context){
        // Returns a new empty map; context is not read.
        return new HashMap<>();
    }

    /**
     * 上传文件
     */
    public static <T extends BaseBean> void upLoadToServer(final Context context, final Class<T> clas, String url, String filepath,
                                                           final HttpCallBackListener listener){

        // With no network this method returns silently, with no toast and no listener call, unlike
        // upLoadToServer2.
        if (CheckNetUtil.isNetworkAvailable(context)) {
            File file = new File(filepath);
            // A missing file only shows a toast; the listener gets no callback.
            if(!file.exists()){
                MyToast.showMessage("文件不存在，请修改文件路径");
                return;
            }
            final String fileName = file.getName();
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> headsMap = getHeadsMap(context);
            // The file name is put in a request header as well as in the multipart part below.
            headsMap.put("Content-Disposition", "form-data;filename=" + fileName);
            // The file is sent as one part named mFile with an empty parameter map; there is no
            // dialog and no host normalization, and the response skips the plain-text and errCode
            // checks used by getHttp and postHttp.
            OkHttpUtils.post().addFile("mFile", fileName, file).url(url)
                    .params(params)
                    .headers(headsMap)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport errors reach the listener as an empty string, so screens
                            // must supply their own message; listener must be non-null here.
                            listener.onError("");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                T baseBean = JsonUtils.fromJson(response, clas);
                                // If the response parses to null, the listener gets no callback
                                // at all. An exception is reported to onError with an empty string.
                                if (baseBean == null){
                                    return;
                                }
                                // Any parsed bean goes to onSuccess whatever its errCode; the
                                // empty-string fallback keeps json non-null.
                                listener.onSuccess(baseBean,MStringUtils.isNullOrEmpty(response) ? "" : response);
                            }catch (Exception e){
                                listener.onError("");
                            }

                        }
                    });
        }
    }

    /**
     * 上传身份证（前后照）
     */
    public static <T extends BaseBean> void upLoadToServer2(final Context context,
                                                            final Class<T> clas,
                                                            String url,
                                                            String frontFilePath,
                                                            String backFilePath,
                                                            final HttpCallBackListener listener){

        // Unlike upLoadToServer, a missing network here gives both a toast and onError.
        if (CheckNetUtil.isNetworkAvailable(context)) {
            File backFile = new File(backFilePath);
            File frontFile = new File(frontFilePath);
            // Both files must exist; if either one is missing, only a toast is shown and the
            // listener is not called.
            if(!backFile.exists()||!frontFile.exists()){
                MyToast.showMessage("文件不存在，请修改文件路径");
                return;
            }
            MLog.e("身份证--网络框架内部--两个文件路径：" + backFilePath + " , " + frontFilePath);
            // fileName is taken from the front image and fileName2 from the back image.
            final String fileName = frontFile.getName();
            final String fileName2 = backFile.getName();
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> headsMap = getHeadsMap(context);
            // The header carries only the back image's name, while both files are sent as parts.
            headsMap.put("Content-Disposition", "form-data;filename=" + fileName2);
            // Two parts are sent, named front and back, each with its own file name.
            OkHttpUtils.post().addFile("front", fileName, frontFile)
                    .addFile("back", fileName2, backFile).url(url)
                    .params(params)
                    .headers(headsMap)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            MLog.e("身份证--网络框架内部--onError：" + e.getMessage());
                            // The exception text is only logged; the listener receives an empty
                            // string.
                            listener.onError("");
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            MLog.e("身份证--网络框架内部--onResponse：" + response);
                            try {
                                T baseBean = JsonUtils.fromJson(response, clas);
                                if (baseBean == null){
                                    return;
                                }
                                // As in upLoadToServer, errCode is not checked: a null bean ends
                                // the callback silently, and an exception becomes onError with an
                                // empty string.
                                listener.onSuccess(baseBean,MStringUtils.isNullOrEmpty(response) ? "" : response);
                            }catch (Exception e){
                                MLog.e("身份证--网络框架内部--onResponse异常：" + Log.getStackTraceString(e));
                                listener.onError("");
                            }

                        }
                    });
        }else{
            MyToast.showMessage("请确保网络畅通");
            listener.onError("请确保网络畅通");
        }
    }


    /**
     * The server answers under many host names; the URL checks in this class name it as
     * m.service.example, so a URL is compared in that form.
     */
    static String onServiceHost(String url) {
        return url.replaceFirst("^https?://[^/]+/appservice/", "https://m.service.example:8443/appservice/")
                .replaceFirst("^https?://[^/]+/update/", "http://m.service.example:81/update/");
    }

    /**
     * 错误信息上传服务器
     */
    public static void upErrorMessageToServer(Activity mActivity,String userId, String time, String errorMessage){

        // The version is read twice, once for this log and once for the query.
        MLog.e("","--onError--upErrorMessageToServer--userid:" + userId + ",time:" + time +
                ",errormessage:" + errorMessage + ",version:" + Utils.getVersion(mActivity));
        String version = Utils.getVersion(mActivity);
        // Uses the overload without a view callback, so the report runs through the private
        // getHttp with no dialog. Only errorMessage is URI-encoded; userId, time and version are
        // joined as they are. The portal/error path in this URL is what the onError guards look
        // for.
        getHttpRequest(BaseBean.class,false,false,mActivity,
                "https://m.service.example:8443/appservice/portal/error?userid=" + userId + "&time=" + time+
                        "&errormessage=" + Uri.encode(errorMessage)+"&version=" + version,
                new HashMap(),new HttpCallBackListener<BaseBean>() {
                    // Both outcomes are only logged, so a report never shows anything to the user.
                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        MLog.e("--onResponse--上传错误信息成功");
                    }

                    @Override
                    public void onError(String error) {
                        MLog.e("--onResponse--上传错误信息失败");
                    }
                });

    }

}
