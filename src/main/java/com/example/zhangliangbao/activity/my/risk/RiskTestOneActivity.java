/*
 * Runs a three-section risk questionnaire loaded from the asset ceping.json and submits its score.
 * The parsed question list is split by index into three section lists, and each list is shown in
 * its own ListView through a CePingTiMu1Adapter. currentIndex (0 to 2) picks the visible section:
 * rl_hou moves forward only once canClickButton finds every question in the section marked, and
 * rl_qian moves back. On the last section subMitCanShu totals the selected options' points and
 * builds the answer string, then submitdate posts them and opens RiskTestTwoActivity on success.
 * The title's back icon and the system back key both go through a confirm-to-abandon dialog.
 */
package com.example.zhangliangbao.activity.my.risk;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.CePingTiMu1Adapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CePingTiMu1;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.FileUtil;
import com.util.JsonUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskTestOneActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RiskTestOneActivity";
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub,save;
    /**
     * Index of the section being shown, kept within 0 to 2 by onClick; canClickButton and
     * setShowState both read it.
     */
    int currentIndex = 0;
    private RadioGroup radio_group1, radio_group2, radio_group3, radio_group4, radio_group5, radio_group6, radio_group7, radio_group8, radio_group9, radio_group10, radio_group11, radio_group12, radio_group13, radio_group14, radio_group15;
    /**
     * Of the point fields, only point1 and point4 are written, both inside subMitCanShu.
     */
    private int point1 = 0;
    private int point2 = 0;
    private int point3 = 0;
    private int point4= 0;
    private int point5 = 0;
    private int point6 = 0;
    private int point7 = 0;
    private int point8 = 0;
    private int point9 = 0;
    private int point10 = 0;
    private int point11 = 0;
    private int point12 = 0;
    private int point13 = 0;
    private int point14 = 0;
    private int point15 = 0;
    private String answer1, answer2, answer3,answer4, answer5, answer6, answer7, answer8, answer9, answer10, answer11, answer12, answer13, answer14, answer15;
    /**
     * Static, so the total outlives this instance. subMitCanShu clears it before adding, and a
     * successful submit also sets it back to 0.
     */
    public static int RISK_LEVER = 0;
    private boolean c1 = false;
    private boolean c2 = false;
    private boolean c3 = false;
    private boolean c4 = false;
    private boolean c5 = false;
    private boolean c6 = false;
    private boolean c7 = false;
    private boolean c8 = false;
    private boolean c9 = false;
    private boolean c10 = false;
    private boolean c11 = false;
    private boolean c12 = false;
    private boolean c13 = false;
    private boolean c14 = false;
    private boolean c15 = false;
    private String edlevel;
    private RelativeLayout rl_qian;
    private RelativeLayout rl_hou;
    private ListView lv_ceping;
    private ListView lv_ceping2;
    private TextView tv_hou;
    private TextView tv_title;
    /**
     * The parsed questionnaire. Its data.list holds the same item objects as the three section
     * lists, so any isSelected flag set on a section item is seen when subMitCanShu walks the full
     * list.
     */
    private CePingTiMu1 cePingTiMu1;
    private ArrayList<CePingTiMu1.DataBean.ListBean> cePingLists_1;
    private CePingTiMu1Adapter cePingTiMu1Adapter;
    private MTitle title;
    private String voccode;
    private String duties;
    private ListView lv_ceping3;
    private ArrayList<CePingTiMu1.DataBean.ListBean> cePingLists_2;
    private ArrayList<CePingTiMu1.DataBean.ListBean> cePingLists_3;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_risktest_one;
    }

    @Override
    protected void initPageView() {
        title = findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        lv_ceping = (ListView) findViewById(R.id.lv_ceping);

        lv_ceping2 = (ListView) findViewById(R.id.lv_ceping2);

        lv_ceping3 = (ListView) findViewById(R.id.lv_ceping3);
        //底部按钮布局
        rl_qian = (RelativeLayout) findViewById(R.id.rl_qian);
        rl_hou = (RelativeLayout) findViewById(R.id.rl_hou);
        tv_hou = (TextView) findViewById(R.id.tv_hou);
        //标题
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Every question flag and every option flag is reset to false, so the test starts
        // unanswered whatever the asset holds.
        cePingTiMu1 = JsonUtils.fromJson(FileUtil.readAssets(mActivity, "ceping.json"), CePingTiMu1.class);
        cePingLists_1 = new ArrayList<>();
        cePingLists_2 = new ArrayList<>();
        cePingLists_3 = new ArrayList<>();
        for (int i = 0; i < cePingTiMu1.data.list.size(); i++) {
            cePingTiMu1.data.list.get(i).isSelected = false;
            for (int j = 0; j < cePingTiMu1.data.list.get(i).listZi.size(); j++) {
                cePingTiMu1.data.list.get(i).listZi.get(j).isSelected = false;
            }
            // Items at indices 0 to 9 go to section one, 10 to 12 to section two, and 13 onward to
            // section three. The i > 9 test always holds here, because any index below 10 was
            // taken by the first branch.
            if (i < 10) {
                cePingLists_1.add(cePingTiMu1.data.list.get(i));
            } else if (i < 13 && i > 9) {
                cePingLists_2.add(cePingTiMu1.data.list.get(i));
            } else {
                cePingLists_3.add(cePingTiMu1.data.list.get(i));
            }
        }

        // Each section gets its own adapter over its own list, so the three ListViews never share
        // rows.
        CePingTiMu1Adapter cePingTiMu1Adapter = new CePingTiMu1Adapter(mActivity);
        lv_ceping.setAdapter(cePingTiMu1Adapter);
        cePingTiMu1Adapter.setArray(cePingLists_1);

        CePingTiMu1Adapter cePingTiMu2Adapter = new CePingTiMu1Adapter(mActivity);
        lv_ceping2.setAdapter(cePingTiMu2Adapter);
        cePingTiMu2Adapter.setArray(cePingLists_2);

        CePingTiMu1Adapter cePingTiMu3Adapter = new CePingTiMu1Adapter(mActivity);
        lv_ceping3.setAdapter(cePingTiMu3Adapter);
        cePingTiMu3Adapter.setArray(cePingLists_3);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
}

    @Override
    protected void initPageViewListener() {
        rl_qian.setOnClickListener(this);
        rl_hou.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hou:
                // Moving forward is allowed only when the shown section is complete. On the third
                // section (index 2) the same button submits instead of paging.
                if(canClickButton()) {
                    if (currentIndex != 2) {
                        currentIndex++;
                        setShowState(currentIndex, false);
                    } else {
                        subMitCanShu();
                    }
                }else {
                    MyToast.showMessage("该部分的风险测评尚未完成");
                }
                break;

            case R.id.rl_qian:
                // Going back stops at the first section with a toast, so currentIndex never goes
                // below 0.
                if (currentIndex == 0) {
                    MyToast.showMessage("不能翻页了");
                } else {
                    currentIndex--;
                    setShowState(currentIndex, true);
                }
                break;
            case R.id.save:
                RISK_LEVER = point1 + point2 + point3 + point4 + point5 + point6 + point7 + point8 + point9 + point10 + point11 + point12 + point13 + point14 + point15;
                Log.e("--------------->11111", point1 + "    " + point2 + "    " + point3 + "    " + point4+ "    " + point5 + "    " + point6 + "    " + point7 + "    " + point8 + "    " + point9 + "    " + point10 + "    " + point11 + "    " + point12 + "    " + point13 + "    " + point14 + "    " + point15);
                Log.e(TAG, "RISK_LEVER===" + RISK_LEVER);
                submitdate("");
                break;
        }
    }

    /**
     * 提交风险测评的接口用到的参数
     */
    public void subMitCanShu() {
        StringBuffer sb = new StringBuffer();
        // The total is cleared first, so submitting again after a server error does not add onto
        // the earlier score.
        RISK_LEVER = 0;
        for (int i=0;i<cePingTiMu1.data.list.size();i++){
            for (int j=0;j<cePingTiMu1.data.list.get(i).listZi.size();j++){
                if(cePingTiMu1.data.list.get(i).listZi.get(j).isSelected){
                    String point = cePingTiMu1.data.list.get(i).listZi.get(j).point;
                    // Questions 0, 1, 2, 7, 8 and 9 add zero and append nothing to the answer
                    // string. Questions 7 to 9 are sent separately as flags by submitdate.
                    switch (i){
                        case 0:
                        case 1:
                        case 2:
                        case 7:
                        case 8:
                        case 9:
                            point1= 0;
                            RISK_LEVER+=point1;
                            MLog.e("测评--过程--RISK_LEVER："+RISK_LEVER+",point:"+point1);
                            break;
                        default:
                            // The option's point text is trimmed and parsed, and a non-numeric
                            // value throws NumberFormatException. For example, " 5 " gives 5, and
                            // answer4 = (5+1)/2 = 3 by integer division; "4" gives 5/2 = 2.
                            point4 = Integer.parseInt(point.trim());
                            MLog.e("测评--过程--RISK_LEVER："+RISK_LEVER+",point:"+point4);
                            answer4 =  (point4 + 1) / 2 + "";
                            RISK_LEVER+=point4;
                            // Answers are joined with '#'. Question 17's answer is appended
                            // without the trailing separator, so its answer ends the string, for
                            // example "3#2#3".
                            if(i==17){
                                sb.append(answer4);
                            }else {
                                sb.append(answer4 + "#");
                            }
                            break;
                    }
                }
            }
        }
        MLog.e("测评--提交--RISK_LEVER："+RISK_LEVER+",qid_answer:"+sb.toString());
        submitdate(sb.toString());
    }

    /**
     * 控制页面切换
     */
    public void setShowState(int page, boolean isqian) {
        // A page number outside 0 to 2 leaves the view unchanged. Only page 2 relabels the forward
        // button as the submit action.
        if (page == 0) {
            tv_title.setText("1、个人情况");
            lv_ceping2.setVisibility(View.GONE);
            lv_ceping.setVisibility(View.VISIBLE);
            lv_ceping3.setVisibility(View.GONE);

            tv_hou.setText("下一部分");

        } else if (page == 1) {
            tv_title.setText("2、投资经历");
            lv_ceping2.setVisibility(View.VISIBLE);
            lv_ceping.setVisibility(View.GONE);
            lv_ceping3.setVisibility(View.GONE);
            if (isqian) {
                tv_hou.setText("下一部分");

            } else {
                tv_hou.setText("下一部分");

            }
        } else if (page == 2) {
            tv_title.setText("3、投资偏好");
            lv_ceping2.setVisibility(View.GONE);
            lv_ceping.setVisibility(View.GONE);
            lv_ceping3.setVisibility(View.VISIBLE);
            tv_hou.setText("提交问卷");
        }
    }


    public void submitdate(String qid_answer) {
        JSONObject pmJson = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever keys were
        // already put.
        try {
            pmJson.put("riskAnswer",qid_answer);
            pmJson.put("riskPoint",RISK_LEVER);
            pmJson.put("voccode",voccode);
            pmJson.put("edlevel",edlevel);
            pmJson.put("duties",duties);
            // These flags read the first option of section-one items 7, 8 and 9: "1" if it is
            // selected, otherwise "0" ("2" for taxresident). Section one must hold at least ten
            // items, or get throws IndexOutOfBoundsException.
            pmJson.put("badtraflg",cePingLists_1.get(7).listZi.get(0).isSelected?"1":"0");
            pmJson.put("profitflag",cePingLists_1.get(8).listZi.get(0).isSelected?"1":"0");
            pmJson.put("taxresident",cePingLists_1.get(9).listZi.get(0).isSelected?"1":"2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
                true, true, mActivity, "https://m.company.example:8443/appservice/bindcard/risk_level2?" + url, Urls.getPostInfo(pmJson.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String result) {
                        Helper helper = new JsonResultHelper(result);
                        // On success the result page is opened and FinishEBBean is broadcast
                        // before this screen resets the static score and closes itself.
                        if (helper.getERRCODE()) {
                            startActivityInB(RiskTestTwoActivity.class);
                            EventBus.getDefault().post(new FinishEBBean());
                            RISK_LEVER = 0;
                            finish();
                            ActivityManagerTool.getActivityManager().popActivity(RiskTestOneActivity.this);
                        } else {
                            // On a server error its message is shown and the activity stays open,
                            // so the user can press submit again.
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }
                    @Override
                    public void onError(String result) { }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Every close of this screen, including from the dialog and from a successful submit, uses
        // the slide-right exit with no enter animation.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    /**
     * Returns true for an empty section, because the loop has nothing to reject, and returns false
     * for any currentIndex other than 0 to 2.
     */
    public boolean canClickButton(){
        if(currentIndex==0){
            for (int i=0;i<cePingLists_1.size();i++){
                if(!cePingLists_1.get(i).isSelected){
                    return false;
                }
            }
            return true;
        } else if(currentIndex==1){
            for (int i=0;i<cePingLists_2.size();i++){
                if(!cePingLists_2.get(i).isSelected){
                    return false;
                }
            }
            return true;
        } else if(currentIndex==2){
            for (int i=0;i<cePingLists_3.size();i++){
                if(!cePingLists_3.get(i).isSelected){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void showDialog() {
        // The confirm button closes the test and removes it from ActivityManagerTool. The cancel
        // button's listener does nothing of its own, so the user stays on the questionnaire.
        new TongYongAlertDialog(this).builder()
                .setMsg("风险评测尚未完成，您是否确定放弃测评？")
                .setPositiveButton("确定放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        ActivityManagerTool.getActivityManager().popActivity(RiskTestOneActivity.this);
                    }
                }).setNegativeButton("继续测评", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the abandon dialog, and super is not called, so the back key alone
        // never closes this screen.
        showDialog();
    }
}
