/*
 * Shows the user's stored risk-assessment result by fetching it from the server when the page
 * starts. process calls getRiskInfo, which reads the date, risk code and risk name from the
 * response's data object. It caches the code and name in shared preferences, then picks a type
 * label and a matching product-range description from the name. The save button opens
 * RiskTestActivity and removes this page. Back broadcasts a refresh event and sets result code
 * 100.
 */
package com.example.zhangliangbao.activity.my.risk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.account.RiskTestActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 风险测评结果页面
 */
public class RiskTestTwoActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "RiskTestTwoActivity";
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub,save;
    private TextView text_type,text_point,tv_time,tv_jieguo_miaoshu;
    private String points;
    private ListView listView;
    private String[] questions, answers;
    private String degreename;
    private String degreecode;

    @Override
    protected void initPageView() {
        MTitle title = findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        save = (TextView)findViewById(R.id.save);
        tv_jieguo_miaoshu = (TextView)findViewById(R.id.tv_jieguo_miaoshu);
        text_type = (TextView)findViewById(R.id.risktest_type);
        tv_time = (TextView)findViewById(R.id.tv_time);

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_risktest_two;
    }

    @Override
    protected void initPageViewListener() {
        save.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
      getRiskInfo();
    }

    public void getRiskInfo(){
        // The user query string is appended to the endpoint, and an empty parameter map is sent.
        String user = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
                false, true, mActivity, "https://m.company.example:8443/appservice/bindcard/get_risk_level?" + user,new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String result) {
                        Helper helper = new JsonResultHelper(result);
                        if (helper.getERRCODE()) {
                            // The response's data field is parsed as its own JSON object, from
                            // which each key is read.
                            Helper helper_data = new JsonResultHelper(helper.getData());
                            degreecode = helper_data.getContentByKey("riskCode");
                            points = helper_data.getContentByKey("points");
                            String apdt = helper_data.getContentByKey("apdt");
                            tv_time.setText(apdt);
                            degreename = helper_data.getContentByKey("riskName");
                            // Code and name are cached under the keys "degreecode" and
                            // "degreename" before any null check runs.
                            sharedpreferences.writeString("degreecode", degreecode);
                            sharedpreferences.writeString("degreename", degreename);

                            // Names are checked in a fixed order and the first match wins. A name
                            // matching none of the five leaves the type and description text
                            // unchanged.
                            if (degreename != null && degreename.length() > 0) {
                                if (degreename.contains("激进型")) {
                                    text_type.setText("激进型");
                                    tv_jieguo_miaoshu.setText("低风险、中低风险、中风险、中高风险、高风险产品");
                                } else if (degreename.contains("积极型")) {
                                    text_type.setText("积极型");
                                    tv_jieguo_miaoshu.setText("低风险、中低风险、中风险、中高风险产品");
                                } else if (degreename.contains("平衡型")) {
                                    text_type.setText("平衡型");
                                    tv_jieguo_miaoshu.setText("低风险、中低风险、中风险产品");
                                } else if (degreename.contains("稳健型")) {
                                    text_type.setText("稳健型");
                                    tv_jieguo_miaoshu.setText("低风险、中低风险产品");
                                } else if (degreename.contains("保守型")) {
                                    text_type.setText("保守型");
                                    tv_jieguo_miaoshu.setText("低风险产品");
                                }
                            }
                        } else {
                            // On a server error, the errMsg field of the response is shown as a
                            // toast.
                            MyToast.showMessage(helper.getContentByKey("errMsg"));
                        }
                    }
                    @Override
                    public void onError(String result) { }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_comm_back) {
            onBackPressed();
        }else if(id==R.id.save){
            // Opens RiskTestActivity, applies the slide-right exit, and removes this page through
            // ActivityManagerTool.
            startActivity(new Intent(RiskTestTwoActivity.this, RiskTestActivity.class));
            overridePendingTransition(0, R.anim.base_slide_right_out);
            ActivityManagerTool.getActivityManager().popActivity(RiskTestTwoActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // The refresh event carries the tag "JsWebViewActivity". Closing is left to popActivity
        // rather than super.onBackPressed, and the title's back icon also ends up here.
        EventBus.getDefault().post(new FreshDataEBBean("JsWebViewActivity"));
        setResult(100, new Intent());
        ActivityManagerTool.getActivityManager().popActivity(this);
    }
}
