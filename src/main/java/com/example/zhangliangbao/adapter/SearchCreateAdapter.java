/*
 * Renders one row per searchable fund and lets the user pick funds for a combination. Picked fund
 * ids are kept as a comma-terminated list under the "Create" preference key. convert reads that
 * list to draw each row as picked or not. Its click handler either appends the id and adds a
 * CreateCombinationAddFunds entry to the static mViewTypeBeanList of NewCreateInputRatioActivity
 * (come "1") or NewAdjustCombinationActivity (come "2"), or strips the id and removes matching
 * entries, so the preference string and the chosen activity list must change together.
 * httpCanchose asks the server whether a fund may be added before doing the same append.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustCombinationActivity;
import com.example.zhangliangbao.activity.combination.create.NewCreateInputRatioActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.bean.Search;
import com.example.zhangliangbao.bean.SearchCreate;
import com.example.zhangliangbao.global.FofUtils;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.PreferenceManager;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

public class SearchCreateAdapter extends CommonAdapter<SearchCreate> {

    /**
     * The hosting Activity, used here to load drawables; it is kept apart from mContext of the
     * base adapter.
     */
    private Activity context;
    /**
     * Chooses which activity's static list receives picked funds: "1" for create, "2" for adjust;
     * the three-argument constructor leaves it null.
     */
    private String come;
    private PreferenceManager sharedPreferences;

    public SearchCreateAdapter(Activity context, List<SearchCreate> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        sharedPreferences = PreferenceManager.getInstance(mContext);
    }

    public SearchCreateAdapter(Activity context, List<SearchCreate> datas, int layoutId, String come) {
        this(context, datas, layoutId);
        this.come = come;
    }

    @Override
    public void convert(ViewHolder helper, final SearchCreate t) {
        TextView textView = (TextView) helper.getView(R.id.fund_name);
        TextView fundIdTextView = (TextView) helper.getView(R.id.fund_id);
        TextView noCan = (TextView) helper.getView(R.id.type);
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.item_relate);
        final ImageView check = (ImageView) helper.getView(R.id.check);
        textView.setText(t.getFundName());
        fundIdTextView.setText(t.getFundId());
        // Funds that cannot be added show the type label instead of the check icon and use the
        // dimmer text colour.
        if (t.isWetherCanAdd()) {
            noCan.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_2));
        } else {
            noCan.setVisibility(View.VISIBLE);
            check.setVisibility(View.GONE);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_3));
        }
        // Membership is a plain substring test on the stored comma list. Picked rows are disabled
        // so they are not toggled here, and only unpicked rows get the "false" tag that the click
        // handler reads.
        if (sharedPreferences.readString("Create", "").contains(t.getFundId())) {
            check.setBackground(context.getResources().getDrawable(R.drawable.icon_selection_effect));
            relativeLayout.setEnabled(false);
        } else {
            check.setBackground(context.getResources().getDrawable(R.drawable.icon_selection));
            check.setTag("false");
            relativeLayout.setEnabled(true);
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read again on each click, because other rows may have changed it
                // after this row was bound.
                String getCreate = sharedPreferences.readString("Create", "");
                //基金选中效果
                if ("false".equals(check.getTag().toString().trim())) {
                    //当加入的基金数量大于等于10
                    if (getCreate.split(",").length >= 10) {
                        // split drops the trailing empty field, so a stored list "a,b,...,j," of
                        // ten ids gives length 10 and the eleventh pick is refused here, leaving
                        // the row unpicked.
                        check.setTag("false");
                        check.setBackground(context.getResources().getDrawable(R.drawable.icon_selection));
                        MyToast.showMessage("最多只能添加10支基金");
                        return;
                    }
                    // Past the cap: mark the row picked, tag it "true" for the next click, then
                    // append "id," so the list stays comma-terminated.
                    check.setBackground(context.getResources().getDrawable(R.drawable.icon_selection_effect));
                    check.setTag("true");
                    //存入选中的基金id
                    sharedPreferences.writeString("Create", new StringBuffer(getCreate).append(t.getFundId() + ",").toString());

                    // The type comes from getFundTp, and the position is set from
                    // FofUtils.haveFundIndata on the target list before the entry is appended; a
                    // come value other than "1" or "2" updates only the preference.
                    CreateCombinationAddFunds addFunds = new CreateCombinationAddFunds(t.getFundId(), t.getFundName(), t.getFundTp());
                    if (come.equals("1")) {
                        addFunds.setPosition(FofUtils.haveFundIndata(NewCreateInputRatioActivity.mViewTypeBeanList));
                        NewCreateInputRatioActivity.mViewTypeBeanList.add(addFunds);
                    } else if (come.equals("2")) {
                        addFunds.setPosition(FofUtils.haveFundIndata(NewAdjustCombinationActivity.mViewTypeBeanList));
                        NewAdjustCombinationActivity.mViewTypeBeanList.add(addFunds);
                    }
                } else
                    //选中状态，取消点击操作
                {
                    // Deselect: reset the icon and tag, then remove "id," from the list;
                    // replaceAll treats the id plus comma as a regular expression and removes
                    // every match.
                    check.setBackground(context.getResources().getDrawable(R.drawable.icon_selection));
                    check.setTag("false");
                    String newCreate = sharedPreferences.readString("Create", "");
                    //去除选中的基金id
                    String newCreate1 = newCreate.replaceAll(t.getFundId() + ",", "");
                    sharedPreferences.writeString("Create", new StringBuffer(newCreate1).toString());
                    CreateCombinationAddFunds addFunds = new CreateCombinationAddFunds(t.getFundId(), t.getFundName(), t.getFundTp());
                    // Scan the target activity list and remove entries whose non-null fund id
                    // equals this fund's id.
                    int position = 0;
                    if (come.equals("1")) {
                        for (int i = 0; i < NewCreateInputRatioActivity.mViewTypeBeanList.size(); i++) {
                            if (NewCreateInputRatioActivity.mViewTypeBeanList.get(i).getFundId() != null && NewCreateInputRatioActivity.mViewTypeBeanList.get(i).getFundId().equals(t.getFundId())) {
                                position = i;
                                NewCreateInputRatioActivity.mViewTypeBeanList.remove(position);
                            }
                        }
                    } else if (come.equals("2")) {
                        for (int i = 0; i < NewAdjustCombinationActivity.mViewTypeBeanList.size(); i++) {
                            if (NewAdjustCombinationActivity.mViewTypeBeanList.get(i).getFundId() != null && NewAdjustCombinationActivity.mViewTypeBeanList.get(i).getFundId().equals(t.getFundId())) {
                                position = i;
                                NewAdjustCombinationActivity.mViewTypeBeanList.remove(position);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * 添加基金是否能使用
     * @param check
     * @param getCreate
     * @param prodCode
     * @param t
     */
    private void httpCanchose(final CheckBox check, final String getCreate, final String prodCode, final Search t) {
        // The request carries the user parameters from Urls.getUser and the fund code; fofCode is
        // blank and type is 0.
        String  fofurl="https://m.fundapp.example:8443/appservice/pri/fof/getAmountLimit?"+Urls.getUser()+"&fofCode=&type=0&fundCode="+prodCode;
        Activity activity=(Activity)mContext;
        HashMap<String,String> params= new HashMap<>();
        PackOkHttpUtilsUpdate.HttpCallBackListener policyInfoCallBack=new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>()
        {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper=new JsonResultHelper(response);
                // Only a successful ERRCODE reaches the fundst check: fundst "0" or "6" appends
                // the code and adds the fund, and any other value unchecks the box and shows a
                // toast.
                if(helper.getERRCODE()){
                    Helper dataHelper=new JsonResultHelper(helper.getData());
                    if("0".equals(dataHelper.getContentByKey("fundst"))||"6".equals(dataHelper.getContentByKey("fundst"))){
                        //正常
                        //存入选中的基金id
                        sharedPreferences.writeString("Create", new StringBuffer(getCreate).append(prodCode + ",").toString());

                        // Unlike the click path, this entry takes its type from getFundTypeName
                        // and gets no position.
                        CreateCombinationAddFunds addFunds = new CreateCombinationAddFunds(t.getFundId(), t.getFundName(), t.getFundTypeName());
                        if (come.equals("1")) {
                            NewCreateInputRatioActivity.mViewTypeBeanList.add(addFunds);
                        } else if (come.equals("2")) {
                            NewAdjustCombinationActivity.mViewTypeBeanList.add(addFunds);
                        }
                    }else{
                        //判断fundst
                        check.setChecked(false);
                        MyToast.showMessage("当前基金不能处于非交易状态，不能加入组合中");
                    }
                }else{
                    //错误
                    check.setChecked(false);
                    ((BaseActivity)mContext).showIosDialog(helper.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String e) {
                // A failed request only unchecks the box; the preference list is left as it was.
                check.setChecked(false);
            }
        };
        // params is empty because every argument travels in the URL query.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,true,activity,fofurl,params,policyInfoCallBack);
    }


}
