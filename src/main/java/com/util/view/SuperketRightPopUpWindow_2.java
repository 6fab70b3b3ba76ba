/*
 * A full-screen filter popup for a fund list: it builds filter groups from an asset JSON file,
 * lets an adapter report the chosen criteria, and keeps a confirm button labelled with the
 * server's count of matching funds. Each criteria change from the adapter is stored in the code
 * fields and triggers getAccount, which posts all criteria and writes the returned total into the
 * confirm button. The confirm button packs the fields into two parallel 15-entry lists for the
 * registered listener and dismisses. reset clears every field and selection flag, sends the empty
 * lists to the listener and dismisses. Fund companies come from a separate request and are shared
 * with the adapter and reset through one map.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.ShuaiXuanJiJinChaoShiAdapter_Fu;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.ChaoShiBean;
import com.example.zhangliangbao.bean.FundCompany;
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
 * Doubles as the click listener for the reset and confirm buttons; every dismiss path goes through
 * the overridden dismiss, which repaints the layout passed to the constructor.
 */
public class SuperketRightPopUpWindow_2 extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private View rootView;
    private List<FundCompany> list = null;
    private List<FundCompany> fundCompanies;
    private LinearLayout backgroundLayout;

    private FindSelectInterface findSelectInterface;
    private RelativeLayout rl_top;
    private TextView reset;
    private TextView sure;

    /**
     * Stores the receiver of the confirm and reset results; it may stay null, and both call sites
     * check for that before calling it.
     */
    public void SetOnclickListnener(FindSelectInterface findSelectInterface) {
        this.findSelectInterface = findSelectInterface;
    }

    /**
     * The two lists passed to select are positional: index 0 is the fund type, 1 the company and
     * so on up to 14 for the run period, in the same order for codes and names.
     */
    public interface FindSelectInterface {
        void select(ArrayList<String> select_params_code, ArrayList<String> select_params_name);
    }

    /**
     * mActivity must be assigned before initView, because initView reads the asset file and builds
     * the adapter through mActivity rather than through the context argument.
     */
    public SuperketRightPopUpWindow_2(Activity mActivity, LinearLayout backgroundLayout) {
        this.mActivity = mActivity;
        this.backgroundLayout = backgroundLayout;
        initView(mActivity);
    }

    /**
     * 初始化View
     *
     * @param context
     */
    public void initView(Context context) {
        // With a null root the attachToRoot flag has no effect, so the inflated layout is returned
        // unattached and becomes the whole popup content.
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_jijin, null, true);
        setContentView(rootView);
        // Both dimensions match the parent, so the popup covers the screen and its root view
        // receives taps on empty areas, which setListener turns into a reset.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x90000000));
        setOutsideTouchable(true);

        //设置弹出窗体动画效果
        setAnimationStyle(R.style.umeng_socialize_dialog_animations1);
        // These two lookups must run before setListener, which registers click handlers on them,
        // and before any getAccount response, which writes the count into sure.
        reset = rootView.findViewById(R.id.reset);
        sure = rootView.findViewById(R.id.sure);

        // The filter groups come from a local asset, not the network; the chained access assumes
        // the parsed bean, its data and its list are all non-null, and the resulting list object
        // is the one handed to the adapter and mutated by showOrHide and reset.
        dataBeen = JsonUtils.getObject(FileUtil.readAssets(mActivity,"chaoshi_shuaixuan.json"),ChaoShiBean.class).data.list;
        Log.e("超市--弹窗筛选","1111外层集合长度："+dataBeen.size());
        // Logging only: prints the number of groups, the size of each group's listZi and each
        // child's fof_name, with no effect on state.
        for(int i = 0;i<dataBeen.size();i++){
            Log.e("超市--弹窗筛选","2222内层集合长度："+dataBeen.get(i).listZi.size());
            for(int j = 0;j < dataBeen.get(i).listZi.size();j++){
                Log.e("超市--弹窗筛选","2222内层集合具体内容："+dataBeen.get(i).listZi.get(j).fof_name);
            }
        }

        lv_jijin_fu = rootView.findViewById(R.id.lv_jijin_fu);
        // The adapter calls back with all criteria at once whenever a selection changes; the popup
        // overwrites every code field with the reported values, so a criterion missing from the
        // call becomes whatever the adapter passed for it.
        shuaiXuanJiJinChaoShiAdapter_fu = new ShuaiXuanJiJinChaoShiAdapter_Fu(mActivity, dataBeen, new ShuaiXuanJiJinChaoShiAdapter_Fu.ShuaiXuanInterface() {
            @Override
            public void getShuaiXuanForCount(String fundType, String fundCompany, String industrySegment, String investmentTheme, String invsetmentStyle, String stockFspace, String bondClassify, String specialLabel, String setupDate, String fundSacle, String fundSt, String fholderRate, String minBuyMoney, String runPeriod) {
                MLog.e("筛选回掉参数：fundType："+fundType+",fundCompany:"+fundCompany+",industrySegment:"+industrySegment+",investmentTheme:"+investmentTheme
                        +",invsetmentStyle:"+invsetmentStyle+",stockFspace:"+stockFspace+",bondClassify:"+bondClassify+",specialLabel:"+specialLabel
                        +",setupDate:"+setupDate+",fundSacle:"+fundSacle+",fundSt:"+fundSt);
                // Only fundType is turned from null into an empty string; the other criteria are
                // stored exactly as passed, null included, and go into the JSON body and the
                // confirm lists that way.
                SuperketRightPopUpWindow_2.this.fundType = fundType==null?"":fundType;
                SuperketRightPopUpWindow_2.this.fundCompany = fundCompany;
                SuperketRightPopUpWindow_2.this.industrySegment = industrySegment;
                SuperketRightPopUpWindow_2.this.investmentTheme = investmentTheme;
                SuperketRightPopUpWindow_2.this.invsetmentStyle = invsetmentStyle;
                SuperketRightPopUpWindow_2.this.stockFspace = stockFspace;
                SuperketRightPopUpWindow_2.this.bondClassify = bondClassify;
                SuperketRightPopUpWindow_2.this.specialLabel = specialLabel;
                SuperketRightPopUpWindow_2.this.setupDate = setupDate;
                SuperketRightPopUpWindow_2.this.fundSacle = fundSacle;
                SuperketRightPopUpWindow_2.this.fundSt = fundSt;
                SuperketRightPopUpWindow_2.this.fholderRate = fholderRate;
                SuperketRightPopUpWindow_2.this.minBuyMoney = minBuyMoney;
                SuperketRightPopUpWindow_2.this.runPeriod = runPeriod;
                // Each change issues a new count request, so quick successive changes can leave
                // several requests in flight, and the button shows whichever response arrives
                // last.
                getAccount();
            }
        });
        lv_jijin_fu.setAdapter(shuaiXuanJiJinChaoShiAdapter_fu);
        // When the adapter reports a fund type, groups that do not apply to it are hidden and
        // their selections cleared, so stale criteria from a hidden group are not left checked in
        // the adapter.
        shuaiXuanJiJinChaoShiAdapter_fu.setShowOrHideListener(new ShuaiXuanJiJinChaoShiAdapter_Fu.showOrHideListener() {
            @Override
            public void showOrHide(String type) {
                MLog.e("筛选--showOrHide--集合长度："+dataBeen.size()+",type:"+type);
                // The loop starts at index 1, so the group at index 0 keeps its visibility and
                // selections whatever the type.
                for(int i = 1;i<dataBeen.size();i++){
                    // Example: for "股票型" the group named "债基分类" is hidden, all its children are
                    // unselected and the adapter is reset for that name, while every other group
                    // from index 1 on is shown.
                    if(type.equals("股票型")||type.equals("混合型")||type.equals("指数型")){
                        if(dataBeen.get(i).name.equals("债基分类")){
                            dataBeen.get(i).isShow = false;
                            for(int j = 0;j<dataBeen.get(i).listZi.size();j++){
                                dataBeen.get(i).listZi.get(j).isSelected = false;
                            }
                            shuaiXuanJiJinChaoShiAdapter_fu.reset(dataBeen.get(i).name);
                        }else{
                            dataBeen.get(i).isShow = true;
                        }
                    }else if(type.equals("QDII型")||type.equals("商品型")){
                        if(dataBeen.get(i).name.equals("行业板块")||dataBeen.get(i).name.equals("投资风格")||
                                dataBeen.get(i).name.equals("股票仓位")||dataBeen.get(i).name.equals("债基分类")){
                            dataBeen.get(i).isShow = false;
                            for(int j = 0;j<dataBeen.get(i).listZi.size();j++){
                                dataBeen.get(i).listZi.get(j).isSelected = false;
                            }
                            shuaiXuanJiJinChaoShiAdapter_fu.reset(dataBeen.get(i).name);
                        }else{
                            dataBeen.get(i).isShow = true;
                        }
                    }else if(type.equals("FOF型")){
                        if(dataBeen.get(i).name.equals("行业板块")||dataBeen.get(i).name.equals("投资主题")||
                                dataBeen.get(i).name.equals("投资风格")||dataBeen.get(i).name.equals("股票仓位")
                                ||dataBeen.get(i).name.equals("债基分类")||dataBeen.get(i).name.equals("特色标签")){
                            dataBeen.get(i).isShow = false;
                            for(int j = 0;j<dataBeen.get(i).listZi.size();j++){
                                dataBeen.get(i).listZi.get(j).isSelected = false;
                            }
                            shuaiXuanJiJinChaoShiAdapter_fu.reset(dataBeen.get(i).name);
                        }else{
                            dataBeen.get(i).isShow = true;
                        }
                    }else if(type.equals("债券型")){
                        if(dataBeen.get(i).name.equals("行业板块")||dataBeen.get(i).name.equals("投资主题")||
                                dataBeen.get(i).name.equals("投资风格")||dataBeen.get(i).name.equals("股票仓位")){
                            dataBeen.get(i).isShow = false;
                            for(int j = 0;j<dataBeen.get(i).listZi.size();j++){
                                dataBeen.get(i).listZi.get(j).isSelected = false;
                            }
                            shuaiXuanJiJinChaoShiAdapter_fu.reset(dataBeen.get(i).name);
                        }else{
                            dataBeen.get(i).isShow = true;
                        }
                    }else if(type.equals("货币型")){
                        if(dataBeen.get(i).name.equals("基金公司")||dataBeen.get(i).name.equals("机构持仓占比")||
                                dataBeen.get(i).name.equals("起购金额")||dataBeen.get(i).name.equals("成立时间")||dataBeen.get(i).name.equals("基金规模")||dataBeen.get(i).name.equals("交易状态")){
                            dataBeen.get(i).isShow = true;
                        }else{
                            dataBeen.get(i).isShow = false;
                            for(int j = 0;j<dataBeen.get(i).listZi.size();j++){
                                dataBeen.get(i).listZi.get(j).isSelected = false;
                            }
                            shuaiXuanJiJinChaoShiAdapter_fu.reset(dataBeen.get(i).name);
                        }
                    }else if(type.equals("理财型")){
                        if(dataBeen.get(i).name.equals("基金公司")||dataBeen.get(i).name.equals("机构持仓占比")||
                                dataBeen.get(i).name.equals("起购金额")||dataBeen.get(i).name.equals("封闭期")||dataBeen.get(i).name.equals("成立时间")||dataBeen.get(i).name.equals("基金规模")||dataBeen.get(i).name.equals("交易状态")){
                            dataBeen.get(i).isShow = true;
                        }else{
                            dataBeen.get(i).isShow = false;
                            for(int j = 0;j<dataBeen.get(i).listZi.size();j++){
                                dataBeen.get(i).listZi.get(j).isSelected = false;
                            }
                            shuaiXuanJiJinChaoShiAdapter_fu.reset(dataBeen.get(i).name);
                        }
                    }
                }
                // One refresh after the loop is enough because only flags on the shared dataBeen
                // lists were changed.
                shuaiXuanJiJinChaoShiAdapter_fu.notifyDataSetChanged();
            }
        });

        // The company request is started last, after the adapter exists, because its success
        // callback calls setMap on the adapter.
        setListener();
        getFundCompanyList();
    }

    /**
     * Field initializers run before the constructor body, so this empty list exists when initView
     * starts and is then replaced by the parsed asset list.
     */
    List<ChaoShiBean.DataBean.ListBean> dataBeen = new ArrayList<>();
    List<ChaoShiBean.DataBean.ListBean> tempDataBeen = new ArrayList<>();

    private ListView lv_jijin_fu;

    private ShuaiXuanJiJinChaoShiAdapter_Fu shuaiXuanJiJinChaoShiAdapter_fu;
    /**
     * The same two list instances are cleared and refilled on every confirm or reset and passed to
     * the listener each time, so a listener that keeps the reference sees later contents, not a
     * snapshot.
     */
    private ArrayList<String> select_params_code = new ArrayList<>();
    private ArrayList<String> select_params_name = new ArrayList<>();

    /**
     * Criteria codes sent to the server and to the listener; an empty string means no filter for
     * that criterion.
     */
    private String fundCompany = "";

    private String industrySegment = "";
    private String investmentTheme = "";
    private String invsetmentStyle = "";
    private String stockFspace = "";
    private String bondClassify = "";
    private String specialLabel = "";
    private String setupDate = "";
    private String fundSacle = "";
    private String fundSt = "";
    private String saleState = "";
    private String selection = "";
    private String fholderRate = "";
    private String minBuyMoney = "";
    private String runPeriod = "";

    /**
     * Display names sent to the listener alongside the codes, position for position; in this class
     * they are only ever set to empty strings by their initializers and by reset.
     */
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
    private String fundType = "";

    /**
     * 设置监听器
     */
    public void setListener() {

        // A tap that reaches the root view, outside the inner controls, clears all criteria,
        // notifies the listener and closes the popup, the same as pressing reset.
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
                if (select_params_code != null && select_params_code.size() > 0) {
                    select_params_code.clear();
                }
                // The order of these 15 adds is the contract with FindSelectInterface.select;
                // saleState sits at index 11 here although the count request sends selection
                // instead.
                select_params_code.add(fundType);
                select_params_code.add(fundCompany);
                select_params_code.add(industrySegment);
                select_params_code.add(investmentTheme);
                select_params_code.add(invsetmentStyle);
                select_params_code.add(stockFspace);
                select_params_code.add(bondClassify);
                select_params_code.add(specialLabel);
                select_params_code.add(setupDate);
                select_params_code.add(fundSacle);
                select_params_code.add(fundSt);
                select_params_code.add(saleState);
                select_params_code.add(fholderRate);
                select_params_code.add(minBuyMoney);
                select_params_code.add(runPeriod);

                if (select_params_name != null && select_params_name.size() > 0) {
                    select_params_name.clear();
                }
                select_params_name.add(fundTypeName);
                select_params_name.add(fundCompanyName);
                select_params_name.add(industrySegmentName);
                select_params_name.add(investmentThemeName);
                select_params_name.add(invsetmentStyleName);
                select_params_name.add(stockFspaceName);
                select_params_name.add(bondClassifyName);
                select_params_name.add(specialLabelName);
                select_params_name.add(setupDateName);
                select_params_name.add(fundSacleName);
                select_params_name.add(fundStName);
                select_params_name.add(saleStateName);
                select_params_name.add(fholderRateName);
                select_params_name.add(minBuyMoneyName);
                select_params_name.add(runPeriodName);

                // The listener is notified before dismiss, so it receives the criteria while the
                // popup is still showing.
                if (findSelectInterface != null) {
                    findSelectInterface.select(select_params_code, select_params_name);
                }
                dismiss();
                break;
            default:
        }
    }

    /**
     * 清除全部筛选条件
     */
    public void reset() {
        // Code and name fields are both cleared so that the lists built below contain 15 empty
        // strings each.
        fundType = "";
        fundCompany = "";
        industrySegment = "";
        investmentTheme = "";
        invsetmentStyle = "";
        stockFspace = "";
        bondClassify = "";
        specialLabel = "";
        setupDate = "";
        fundSacle = "";
        fundSt = "";
        saleState = "";
        fholderRate = "";
        minBuyMoney = "";
        runPeriod = "";

        fundTypeName = "";
        fundCompanyName = "";
        industrySegmentName = "";
        investmentThemeName = "";
        invsetmentStyleName = "";
        stockFspaceName = "";
        bondClassifyName = "";
        specialLabelName = "";
        setupDateName = "";
        fundSacleName = "";
        fundStName = "";
        saleStateName = "";
        fholderRateName = "";
        minBuyMoneyName = "";
        runPeriodName = "";

        // Clears selection flags in the static groups and in every company list, because the
        // adapter draws selection state from these objects.
        for (int i = 0; i < dataBeen.size(); i++) {
            for (int j = 0; j < dataBeen.get(i).listZi.size(); j++) {
                dataBeen.get(i).listZi.get(j).isSelected = false;
            }
        }
        // If the company request has not returned yet the map is empty and this loop does nothing;
        // a company list that arrives later is already unselected by getFundCompanyList.
        for (String key : map.keySet()) {
            List<FundCompany> fundCompanyList = map.get(key);
            for (int i = 0; i < fundCompanyList.size(); i++) {
                fundCompanyList.get(i).isSelected = false;
            }
        }
        // The no-argument reset clears the adapter's own state for every group, unlike the named
        // reset used by showOrHide, and the refresh redraws the cleared flags.
        shuaiXuanJiJinChaoShiAdapter_fu.reset();
        shuaiXuanJiJinChaoShiAdapter_fu.notifyDataSetChanged();

        // With every criterion empty the count request asks for the unfiltered total, so the
        // confirm button shows the full number again.
        getAccount();

        // Unlike the confirm path this sends the cleared lists at once, so the listener learns
        // about the reset without the user pressing confirm.
        if (select_params_code != null && select_params_code.size() > 0) {
            select_params_code.clear();
        }
        select_params_code.add(fundType);
        select_params_code.add(fundCompany);
        select_params_code.add(industrySegment);
        select_params_code.add(investmentTheme);
        select_params_code.add(invsetmentStyle);
        select_params_code.add(stockFspace);
        select_params_code.add(bondClassify);
        select_params_code.add(specialLabel);
        select_params_code.add(setupDate);
        select_params_code.add(fundSacle);
        select_params_code.add(fundSt);
        select_params_code.add(saleState);
        select_params_code.add(fholderRate);
        select_params_code.add(minBuyMoney);
        select_params_code.add(runPeriod);

        if (select_params_name != null && select_params_name.size() > 0) {
            select_params_name.clear();
        }
        select_params_name.add(fundTypeName);
        select_params_name.add(fundCompanyName);
        select_params_name.add(industrySegmentName);
        select_params_name.add(investmentThemeName);
        select_params_name.add(invsetmentStyleName);
        select_params_name.add(stockFspaceName);
        select_params_name.add(bondClassifyName);
        select_params_name.add(specialLabelName);
        select_params_name.add(setupDateName);
        select_params_name.add(fundSacleName);
        select_params_name.add(fundStName);
        select_params_name.add(saleStateName);
        select_params_name.add(fholderRateName);
        select_params_name.add(minBuyMoneyName);
        select_params_name.add(runPeriodName);

        if (findSelectInterface != null) {
            findSelectInterface.select(select_params_code, select_params_name);
        }

        // Reset always closes the popup, including when triggered from a root-view tap.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Any colour the layout had is replaced with white on every dismiss, whether from confirm,
        // reset or PopupWindow's own dismissal.
        backgroundLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        super.dismiss();
    }

    /**
     * Holds the last total reported by the server as a string; it starts at "0" and is only
     * replaced on a successful response.
     */
    private String account = "0";

    /**
     * The JSON body carries 15 keys; it uses selection where the confirm lists use saleState, and
     * both hold empty strings unless changed elsewhere.
     */
    public String getAccount() {
        JSONObject object = new JSONObject();
        object.put("fundType", fundType);
        object.put("fundCompany", fundCompany);
        object.put("industrySegment", industrySegment);
        object.put("investmentTheme", investmentTheme);
        object.put("invsetmentStyle", invsetmentStyle);
        object.put("stockFspace", stockFspace);
        object.put("bondClassify", bondClassify);
        object.put("specialLabel", specialLabel);
        object.put("setupDate", setupDate);
        object.put("fundSacle", fundSacle);
        object.put("fundSt", fundSt);
        object.put("selection", selection);
        object.put("fholderRate", fholderRate);
        object.put("minBuyMoney", minBuyMoney);
        object.put("runPeriod", runPeriod);


        // The return value below is whatever account holds when getHttpRequest returns, so it
        // reflects this request's count only if the success callback has already run by then.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                "https://m.fundservice.example:8443/appservice/pub/fund/LoadFundsFromCLWEBCount2", Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String respInfoString) {
                        JsonResultHelper helper = new JsonResultHelper(respInfoString);
                        // On a success code the data object is parsed again to read "totalConut",
                        // spelled as it stands, and a total of 12 would label the button
                        // "确定(12个）".
                        if (helper.getERRCODE()) {
                            JsonResultHelper helper1 = new JsonResultHelper(helper.getData());
                            account = helper1.getContentByKey("totalConut");
                            sure.setText("确定(" + account + "个）");
                        } else {
                            // A server-side error shows its message and leaves account and the
                            // button text unchanged.
                            Toast.makeText(mActivity, helper.getERRMSG(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Transport errors are ignored, so the button keeps the previous count.
                    @Override
                    public void onError(String errorInfoString) {

                    }
                });
        return account;
    }

    /**
     * Company lists keyed by the top-level keys of the server's data object; the same map instance
     * is handed to the adapter and walked by reset, so flag changes made through either are seen
     * by both.
     */
    private Map<String, List<FundCompany>> map = new HashMap<>();

    public void getFundCompanyList() {
        // The request carries an empty parameter map and runs once per popup, from initView.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fundservice.example:8443/appservice/pub/fof/getAllcompanys", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String respInfoString) {
                        JsonResultHelper helper = new JsonResultHelper(respInfoString);
                        if (helper.getERRCODE()) {
                            JsonResultHelper helper1 = new JsonResultHelper(helper.getData());
                            // The keys are read from the raw data object, and each key's value is
                            // parsed as a FundCompany array through helper1.
                            Set<String> set = JSON.parseObject(helper.getData()).keySet();
                            if (set != null&&set.size()>0) {
                                for (String key : set) {
                                    // fundCompanies is overwritten on every key; only the map
                                    // keeps each parsed list, and the field ends up holding the
                                    // last parsed one.
                                    fundCompanies = JSONArray.parseArray(helper1.getContentByKey(key), FundCompany.class);
                                    if (fundCompanies != null&&fundCompanies.size()>0) {
                                        // Empty lists and empty keys are skipped, so they never
                                        // appear in the map; a repeated key would replace the
                                        // earlier list.
                                        if(key != null&&!key.equals("")){
                                            for (int j = 0; j < fundCompanies.size(); j++) {
                                                fundCompanies.get(j).isSelected = false;
                                            }
                                            map.put(key, fundCompanies);
                                        }
                                    }
                                }
                            }
                            // setMap runs even when no key produced a list, passing the current
                            // map, which may then be empty.
                            shuaiXuanJiJinChaoShiAdapter_fu.setMap(map);

                        } else {
                            // The server message is shown with "00000" appended, which tells this
                            // failure apart from the count request's toast.
                            Toast.makeText(mActivity, helper.getERRMSG() + "00000", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String errorInfoString) {

                    }
                });

    }

}
