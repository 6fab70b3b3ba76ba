/*
 * Lets the user tick hot funds to collect for a portfolio. The selection is kept in the preference
 * "Create" as fund codes, each followed by a comma. Ticking a row asks the server whether that
 * fund may be added, and only an accepted answer appends the code. Unticking removes "code," at
 * once. The fund code is stored as the check box's tag, so late replies can tell whether the box
 * now belongs to a different row.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.ColloctFund;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.PreferenceManager;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

/**
 * 热门基金模块——选择基金
 */
public class HotRecommendAdapter extends CommonAdapter<ColloctFund> {

    /**
     * The preference wrapper is built from mContext as this field is initialised. It is read fresh
     * on every bind and every toggle, so all rows see the latest selection.
     */
    private PreferenceManager sharedPreferences = PreferenceManager.getInstance(mContext);
    /**
     * This Activity is passed to the HTTP helper when the fund status is queried.
     */
    Activity context;

    public HotRecommendAdapter(Activity context, List<ColloctFund> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final ColloctFund t) {
        ((TextView) holder.getView(R.id.fundId_name)).setText(t.getFundId() + " " + t.getFundName());
        if (t.getY1rate().contains("-")) {
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.green_text));
        } else {
            ((TextView) holder.getView(R.id.y1rate)).setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
        ((TextView) holder.getView(R.id.y1rate)).setText(t.getY1rate());
        final CheckBox check = (CheckBox) holder.getView(R.id.check);
        // The tag is rewritten on every bind. An asynchronous reply compares it with its own fund
        // code to detect that a recycled box now shows another fund.
        check.setTag(t.getFundId());
        final String Create = sharedPreferences.readString("Create", "");
        // 复用的 item 上还挂着旧的监听，先移除再设置选中状态
        check.setOnCheckedChangeListener(null);
        // The match is a plain substring test on the stored text, so a code contained within a
        // longer stored code also shows as ticked.
        if (Create.contains(t.getFundId())) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is read again at toggle time, because the value read during bind
                // may have been changed by other rows since.
                String create_check = sharedPreferences.readString("Create", "");
                if (isChecked) {
                    // 选中时先校验基金状态
                    httpCanchose(check, create_check, t.getFundId());
                } else {
                    // 取消选中，直接将fundId删除
                    String replace = create_check.replace(t.getFundId() + ",", "");
                    // Only the exact "code," entry is removed. If the code is absent, the stored
                    // text is written back unchanged.
                    sharedPreferences.writeString("Create", replace);
                }
            }
        });
    }

    /**
     * 查询基金状态，可加入时写入已选基金
     */
    @SuppressWarnings("unchecked")
    private void httpCanchose(final CheckBox check, final String Create, final String fundCode) {
        // The user query string is prepended to the request parameters, and the fund code is
        // appended last.
        String user = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, context,
                "https://m.fundapp.example:8443/appservice/pri/fof/getAmountLimit?" + user +
                        "&fofCode=&type=0&fundCode=" + fundCode, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String result) {
                        Helper jsonHelper = new JsonResultHelper(result);
                        // The tag is read when the reply arrives, so sameRow is false if the box
                        // has been rebound to another fund while the request was pending.
                        boolean sameRow = fundCode.equals(check.getTag());
                        // When getERRCODE is false, the box is unticked only if it still shows
                        // this fund, and the server message is shown in a dialog that uses
                        // mContext as a BaseActivity.
                        if (jsonHelper.getERRCODE()) {
                            Helper jsonHelper1 = new JsonResultHelper(jsonHelper.getData());
                            // fundst 为 0 或 6 时可以加入
                            if ("0".equals(jsonHelper1.getContentByKey("fundst")) || "6".equals(jsonHelper1.getContentByKey("fundst"))) {
                                // Writes the current list plus this code and a trailing comma,
                                // unless the fund was unchecked meanwhile or is already listed.
                                String current = sharedPreferences.readString("Create", "");
                                if ((!sameRow || check.isChecked()) && !current.contains(fundCode + ",")) {
                                    sharedPreferences.writeString("Create", new StringBuffer(current).append(fundCode + ",").toString());
                                }
                            } else {
                                // Unticking here fires the listener's unchecked branch, which
                                // removes "code," from the stored text if present. A recycled box
                                // is left alone.
                                if (sameRow) {
                                    check.setChecked(false);
                                }
                                MyToast.showMessage("当前基金不能处于非交易状态，不能加入组合中");
                            }
                        } else {
                            if (sameRow) {
                                check.setChecked(false);
                            }
                            ((BaseActivity) mContext).showIosDialog(jsonHelper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String key) {
                        // A failed request unticks the box only when its tag still equals this
                        // fund code, so another fund's row keeps its state.
                        if (fundCode.equals(check.getTag())) {
                            check.setChecked(false);
                        }
                    }
                });
    }
}
