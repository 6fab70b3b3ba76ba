/*
 * A full-screen filter popup that loads its option tree from the bundled asset
 * "jingxuan_shuaixuan.json" and shows it in a ListView through ShuaiXuanJingXuanAdapter_Fu. The
 * adapter reports the user's picks back as a first and a second name, which are held in two
 * fields. Confirm sends those two names to the registered FindSelectInterface and closes the
 * window. Reset, from the reset button or from a tap that reaches the root view, clears the names
 * and every item's isSelected flag, sends two empty strings and closes. Every close through
 * dismiss() resets the caller's backgroundLayout. getAccount and getFundCompanyList request data
 * from the server and update the confirm button text or the adapter's company map.
 */
package com.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.ShuaiXuanJingXuanAdapter_Fu;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FundCompany;
import com.example.zhangliangbao.bean.JingXuanBean;
import com.example.zhangliangbao.global.Urls;
import com.util.FileUtil;
import com.util.MLog;
import com.util.fastjson.JsonResultHelper;
import com.util.fastjson.JsonUtils;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also acts as the click listener for the reset and confirm buttons, dispatching on view id in
 * onClick.
 */
public class SuperketRightPopUpWindow_jingXuan extends PopupWindow implements View.OnClickListener {
    private View rootView;
    private Activity mActivity;
    private ListView lv_jijin_fu;
    private ShuaiXuanJingXuanAdapter_Fu shuaiXuanJiJinChaoShiAdapter_fu;
    private TextView reset;
    private TextView sure;

    /**
     * Reused for every callback; it holds exactly two entries once confirm or reset has run: index
     * 0 is the first-level name and index 1 is the second-level name.
     */
    private ArrayList<String> select_params = new ArrayList<>();

    /**
     * Written by the adapter callback in initView; both names stay "" until the adapter reports a
     * pick.
     */
    private String firstTyp_name = "";
    private String secondType_name = "";

    private List<FundCompany> list = null;
    /**
     * Maps each non-empty key from the company response to its company list; it persists across
     * calls, so a repeated key is overwritten and other keys remain.
     */
    private Map<String, List<FundCompany>> map = new HashMap<>();

    private FindSelectInterface findSelectInterface;
    private List<FundCompany> fundCompanies;

    private String fundType = "";//基金类型
    private String fundCompany = "";//基金公司
    private String industrySegment = "";    //行业赛道
    private String investmentTheme = "";//投资主题
    private String invsetmentStyle = "";//投资风格
    private String stockFspace = "";//股票范围
    private String bondClassify = "";//债券范围
    private String specialLabel = "";
    private String setupDate = "";//成立日期
    private String fundSacle = "";//基金规模
    private String fundSt = "";
    private String saleState = "";
    private String selection = "";
    private String fholderRate = "";
    private String minBuyMoney = "";//最低申购
    private String runPeriod = "";//运作周期

    private String fundTypeName = "";
    private String fundCompanyName = "";
    private String industrySegmentName = "";
    private String investmentThemeName = "";
    private String invsetmentStyleName = "";
    private String stockFspaceName = "";
    private String bondClassifyName = "";
    private String specialLabelName = "";
    private String setupDateName = "";
    private String fundSacleName = "";
    private String fundStName = "";
    private String saleStateName = "";
    private String selectionName = "";
    private String fholderRateName = "";
    private String minBuyMoneyName = "";
    private String runPeriodName = "";

    /**
     * Holds the last count parsed from the count request as text, starting at "0".
     */
    private String account = "0";

    private ArrayList<String> select_params_code = new ArrayList<>();
    private ArrayList<String> select_params_name = new ArrayList<>();
    private LinearLayout backgroundLayout;

    /**
     * Keeps a single listener and replaces any earlier one; every call site null-checks it, so
     * confirm and reset still close the window when none is set.
     */
    public void SetOnclickListnener(FindSelectInterface findSelectInterface) {
        this.findSelectInterface = findSelectInterface;
    }

    public interface FindSelectInterface {
        void select(ArrayList<String> select_params);
    }

    @SuppressLint("InflateParams")
    public SuperketRightPopUpWindow_jingXuan(Activity context, LinearLayout backgroundLayout) {
        this.mActivity = context;
        this.backgroundLayout = backgroundLayout;
        initView(context);
    }



    /**
     * The same list object is given to the adapter and walked by reset(), so flag changes made
     * here are what the adapter draws.
     */
    List<JingXuanBean.DataBean.ListBean> dataBeen = new ArrayList<>();

    public void initView(final Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_jijin, null);
        //设置弹出窗体的View
        setContentView(rootView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setTouchable(true);
        //设置弹出窗体可聚焦
        this.setFocusable(true);
        // ARGB color: alpha 0x90 (144 of 255) over black, giving a dimmed translucent backdrop.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Outside touches close the window through dismiss(), which goes through the overridden
        // dismiss and restores backgroundLayout.
        this.setOutsideTouchable(true);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.umeng_socialize_dialog_animations1);

        reset = (TextView) rootView.findViewById(R.id.reset);
        sure = (TextView) rootView.findViewById(R.id.sure);




        // The parsed tree is read once when the view is built, and dataBeen then points at
        // bean.data.list rather than the empty list it was created with.
        JingXuanBean bean = JsonUtils.getObject(FileUtil.readAssets(mActivity, "jingxuan_shuaixuan.json"),JingXuanBean.class);
        dataBeen = bean.data.list;
        lv_jijin_fu = (ListView) rootView.findViewById(R.id.lv_jijin_fu);


        // The callback copies both names into this popup's fields; the outer class name is needed
        // for the second because the parameter shadows the field.
        ShuaiXuanJingXuanAdapter_Fu fu = shuaiXuanJiJinChaoShiAdapter_fu = new ShuaiXuanJingXuanAdapter_Fu
                (mActivity, dataBeen, new ShuaiXuanJingXuanAdapter_Fu.ShuaiXuanInterface() {
            @Override
            public void getShuaiXuanForCount(String firstTypName, String secondType_name) {

                MLog.e("筛选回掉参数：" + "firstTyp_name1：" + firstTypName
                        + ",secondType_name1:" + secondType_name);

                firstTyp_name = firstTypName;
                SuperketRightPopUpWindow_jingXuan.this.secondType_name = secondType_name;

            }
        });
        lv_jijin_fu.setAdapter(fu);

        setListener();
    }

    public void setListener() {
        // A click that reaches the root view resets and closes the window, so closing this way
        // clears the picks instead of keeping them.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        reset.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                reset();
                break;

            case R.id.sure:
                // Clearing first keeps the list at exactly two entries, e.g. first "A" and second
                // "" yields ["A", ""].
                select_params.clear();

                select_params.add(firstTyp_name);
                select_params.add(secondType_name);
                if (findSelectInterface != null) {
                    findSelectInterface.select(select_params);
                }
                dismiss();
                break;

        }

    }

    /**
     * Clears both the stored names and every level-two and level-three isSelected flag, tells the
     * adapter to reset and redraw, reports ["", ""] to the listener, then closes the window.
     */
    public void reset() {

        firstTyp_name = "";
        secondType_name = "";
        select_params.clear();
        select_params.add(firstTyp_name);
        select_params.add(secondType_name);

        // Walks listZi and each listZi's listZiZi; the flags live in the shared dataBeen objects,
        // so clearing them here changes what the adapter shows.
        for (int i=0;i<dataBeen.size();i++) {
            for (int j=0;j<dataBeen.get(i).listZi.size();j++){
                dataBeen.get(i).listZi.get(j).isSelected =false;

                for (int m=0;m<dataBeen.get(i).listZi.get(j).listZiZi.size();m++){
                    dataBeen.get(i).listZi.get(j).listZiZi.get(m).isSelected = false;
                }

            }
        }

        // The adapter reset runs before notifyDataSetChanged so the redraw reflects the cleared
        // state.
        shuaiXuanJiJinChaoShiAdapter_fu.reset();
        shuaiXuanJiJinChaoShiAdapter_fu.notifyDataSetChanged();

        if (findSelectInterface != null) {
            findSelectInterface.select(select_params);
        }
        // Reset also closes the popup, so the listener sees the empty selection and the window is
        // gone in one step.
        dismiss();
    }

    /**
     * Every close that goes through dismiss(), including confirm and reset, sets backgroundLayout back to
     * white.
     */
    @Override
    public void dismiss() {

        backgroundLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        super.dismiss();
    }

    /**
     * Posts the sixteen filter fields as one JSON string and, when onSuccess runs, stores the
     * count and shows it on the confirm button. The return value is account as it stands when this
     * method returns, which may be the earlier count.
     */
    public String getAccount() {

        JSONObject params = new JSONObject();

        params.put("fundType", fundType);
        params.put("fundCompany", fundCompany);
        params.put("industrySegment", industrySegment);

        params.put("investmentTheme", investmentTheme);
        params.put("invsetmentStyle", invsetmentStyle);
        params.put("stockFspace", stockFspace);

        params.put("bondClassify", bondClassify);
        params.put("specialLabel", specialLabel);

        params.put("setupDate", setupDate);
        params.put("fundSacle", fundSacle);
        params.put("fundSt", fundSt);

        params.put("selection", selection);
        params.put("fholderRate", fholderRate);
        params.put("minBuyMoney", minBuyMoney);
        params.put("runPeriod", runPeriod);


        // The JSON parameters go through Urls.getPostInfo before being sent.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                "https://m.fundapp.example:8443/appservice/pub/fund/LoadFundsFromCLWEBCount2",
                Urls.getPostInfo(params.toString()), new PackOkHttpUtilsUpdate
                        .HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String response) {

                        JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

                        // The count is nested: the outer result's data is parsed again and read by
                        // key "totalConut", e.g. 12 makes the button read "确定(12个）".
                        if (jsonResultHelper.getERRCODE()) {
                            JsonResultHelper jsonResultHelper1 = new JsonResultHelper(jsonResultHelper.getData());

                            account = jsonResultHelper1.getContentByKey("totalConut");
                            sure.setText("确定(" + account + "个）");
                        } else {
                            Toast.makeText(mActivity, jsonResultHelper.getERRMSG(), Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

        return account;
    }

    /**
     * Each key of the response's data object names a group whose value is parsed as a FundCompany
     * array. Groups with an empty key or an empty or null list are skipped. The others have every
     * company's isSelected set to false before being stored in map.
     */
    public void getFundCompanyList() {

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fundapp.example:8443/appservice/pub/fof/getAllcompanys",
                new HashMap(), new PackOkHttpUtilsUpdate
                        .HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String response) {

                        JsonResultHelper jsonResultHelper = new JsonResultHelper(response);

                        if (jsonResultHelper.getERRCODE()) {
                            JsonResultHelper jsonResultHelper1 = new JsonResultHelper(jsonResultHelper.getData());

                            // Both helpers parse the same data string: jsonObject supplies the key
                            // set and jsonResultHelper1 returns each key's content.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsonResultHelper.getData());
                            Set<String> sets = jsonObject.keySet();
                            if (sets != null && sets.size() > 0) {
                                for (String key : sets) {

                                    fundCompanies = JSONArray.parseArray(jsonResultHelper1.getContentByKey(key), FundCompany.class);

                                    if (fundCompanies != null && fundCompanies.size() > 0) {
                                        if (key != null && !key.equals("")) {
                                            for (int i = 0; i < fundCompanies.size(); i++) {
                                                fundCompanies.get(i).isSelected = false;
                                            }
                                            map.put(key, fundCompanies);
                                        }
                                    }
                                }
                            }
                            // Runs even when no key was added, so the adapter then receives the
                            // map with whatever an earlier call left in it.
                            shuaiXuanJiJinChaoShiAdapter_fu.setMap(map);

                        } else {
                            Toast.makeText(mActivity, jsonResultHelper.getERRMSG() + "00000", Toast
                                    .LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
