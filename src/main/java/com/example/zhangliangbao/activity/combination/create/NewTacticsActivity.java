/*
 * Collects an investment goal and a policy text for a fund portfolio and submits them in one of
 * two modes, chosen by the "come" extra of the launching intent. When "come" is "2", the fields
 * are prefilled from the intent. The texts are then posted with a fofId to update an existing
 * portfolio, and the screen closes on success. Otherwise the fund rows gathered by
 * NewCreateInputRatioActivity are combined with the name and both texts into a NewCreateFof and
 * posted as a new portfolio. On success a dialog leads to the detail screen and closes this screen
 * and the earlier creation screens; both text fields share one character cap and live counters.
 */
package com.example.zhangliangbao.activity.combination.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.bean.NewCreateFof;
import com.example.zhangliangbao.bean.NewCreateFundList;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialogOne;

import java.util.List;

public class NewTacticsActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = NewTacticsActivity.class.getSimpleName();
    private EditText edit;
    private EditText edit_text;
    /**
     * Maximum character count enforced by both text watchers; an entry that goes past it has the
     * character just before the cursor removed.
     */
    private int num = 100;
    private TextView ordernum;
    private TextView hasnum;
    /**
     * Kept as a field so the OK button's listener can dismiss the same dialog it belongs to.
     */
    private AlertDialogOne dialog;
    /**
     * Portfolio name passed in through skipIntent; it is shown as the page title and sent as
     * fofName when creating.
     */
    private String name;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_write_viewpoint;
    }


    @Override
    protected void process(Bundle savedInstanceState) {

    }


    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        name = getIntent().getStringExtra("name");

        TextView tv_main = (TextView) findViewById(R.id.tv_main);
        tv_main.setText(name);


        findViewById(R.id.tv_main_right).setVisibility(View.VISIBLE);
        TextView tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_main_right.setText("完善信息");

        TextView right_text = (TextView) findViewById(R.id.right_text);
        right_text.setText("创建");

        edit = (EditText) findViewById(R.id.edit);
        ordernum = (TextView) findViewById(R.id.ordernum);
        edit_text = (EditText) findViewById(R.id.edit_text);
        hasnum = (TextView) findViewById(R.id.hasnum);

        // Edit mode: the existing goal and policy arrive as intent extras and the action button
        // gets a different label. Any other value of "come", including a missing one, leaves the
        // fields empty for creation.
        if ("2".equals(getIntent().getStringExtra("come"))) {
            right_text.setText("完成");
            edit.setText(getIntent().getStringExtra("fofGoal"));
            edit_text.setText(getIntent().getStringExtra("fofPolicy"));

        }


        SpannableStringBuilder builder = new SpannableStringBuilder("投资目标*");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        // Only the four label characters are painted black; the trailing asterisk at index 4 keeps
        // the TextView's own color, marking the field as required.
        builder.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = (TextView) findViewById(R.id.text_order);
        tv.setText(builder);

    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageViewListener()");
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);

        edit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remembers the current text so afterTextChanged can compare its length with num.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                ordernum.setText(length + "");
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                selectionStart = edit.getSelectionStart();
                selectionEnd = edit.getSelectionEnd();
                // Example: typing a 101st character at the end leaves both selection ends at 101,
                // so delete(100, 101) removes just that character. The counter set above still
                // shows 101 until setText runs this watcher again with the shorter text.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edit.setText(s);
                    edit.setSelection(tempSelection);
                }

            }
        });

        edit_text.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                hasnum.setText(length + "");
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                selectionStart = edit_text.getSelectionStart();
                selectionEnd = edit_text.getSelectionEnd();
                // Same cap and trimming as the goal field, applied to the policy field and its own
                // counter.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edit_text.setText(s);
                    edit_text.setSelection(tempSelection);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:
                // Only the goal is required; an empty policy is sent as an empty string.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    MyToast.showMessage("请输入您的目标");
                    return;
                }
                // The same "come" check as in initPageView picks between updating and creating.
                if ("2".equals(getIntent().getStringExtra("come"))) {
                    httpComplete();
                } else {
                    httpCreate();
                }

                break;
        }
    }


    /**
     * 完成
     */
    private void httpComplete() {
        Log.e(TAG, "-----initPageView()");
        //业务参数
        JSONObject json = new JSONObject();
        // fofId is read only from the launching intent; skipIntent does not put it, so edit mode
        // relies on the caller supplying it.
        json.put("fofId", getIntent().getStringExtra("fofId"));
        json.put("fofGoal", edit.getText().toString());
        json.put("fofPolicy", edit_text.getText().toString());


        // A response whose error code is true closes the screen; otherwise the server's message is
        // shown in a dialog. Network errors reach the empty onError and show nothing.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.app.example:8443/appservice/pri/fof/save_perfectGroupInfo?" + Urls.getUser(), Urls.getPostInfo(json.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    NewTacticsActivity.this.finish();

                } else {

                    showIosDialog(helper.getERRMSG(), "");

                }

            }

            @Override
            public void onError(String error) {
            }
        });

    }

    /**
     * 创建
     */
    private void httpCreate() {
        Log.e(TAG, "-----initPageView()");
        NewCreateFof newCreateFof = new NewCreateFof();
        //业务参数
        List<?> mViewTypeBeanList = NewCreateInputRatioActivity.mViewTypeBeanList;

        // 筛选出来fundid，fofratio
        for (int i = 0; i < mViewTypeBeanList.size(); i++) {
            CreateCombinationAddFunds baseMultipleTypeBean = (CreateCombinationAddFunds) mViewTypeBeanList.get(i);
            if (baseMultipleTypeBean.getViewType() == 2) {
                NewCreateFundList.Fund mNewCreateFundList = new NewCreateFundList.Fund();
                mNewCreateFundList.setFundId(baseMultipleTypeBean.getFundId());
                // The ratio is sent as a decimal string; for example, a ratio of 30 becomes
                // "30.0".
                mNewCreateFundList.setFofRatio((baseMultipleTypeBean.getFofRatio().doubleValue()) + "");
                newCreateFof.getFofFundList().add(mNewCreateFundList);
            }
        }


        newCreateFof.setFofName(name);
        newCreateFof.setFofGoal(edit.getText().toString());
        newCreateFof.setFofPolicy(edit_text.getText().toString());
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.app.example:8443/appservice/pri/fof/createFOFStratrgy?" + Urls.getUser(), Urls.getPostInfo(JSON.toJSONString(newCreateFof)), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    // The data section of the response is parsed on its own so the dialog's OK
                    // handler can later read fofName, fofId and riskLevel from it.
                    final Helper dataHelper = new JsonResultHelper(helper.getData());

                    //点击创建成功
                    dialog = new AlertDialogOne(NewTacticsActivity.this).initView();
                    dialog.getMesaage().setText("创建组合成功！");
                    dialog.show();
                    dialog.getOk().setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.diss();
                            // Opens the new portfolio's detail screen, then removes this screen
                            // and the four earlier creation screens through their static
                            // getInstance references.
                            Intent mIntent = NewCombinationDetailActivity.skipIntent2(NewTacticsActivity.this, dataHelper.getContentByKey("fofName"), dataHelper.getContentByKey("fofId"), dataHelper.getContentByKey("riskLevel"));
                            startActivity(mIntent);
                            //关闭页面
                            ActivityManagerTool.getActivityManager().popActivity(NewTacticsActivity.this);
                            ActivityManagerTool.getActivityManager().popActivity(NewCreateShowActivity.getInstance);
                            ActivityManagerTool.getActivityManager().popActivity(NewChoseFundActivity.getInstance);
                            ActivityManagerTool.getActivityManager().popActivity(NewCreateInputRatioActivity.getInstance);
                            ActivityManagerTool.getActivityManager().popActivity(NewCreateCombinationNameActivity.getInstance);
                        }
                    });
                } else {

                    showIosDialog(helper.getERRMSG(), "确定");

                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 关闭创建组合名称、输入比例和展示页面
     */
    private void popActivity() {
        ActivityManagerTool.getActivityManager().popActivity(NewCreateCombinationNameActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(NewCreateInputRatioActivity.getInstance);
        ActivityManagerTool.getActivityManager().popActivity(NewCreateShowActivity.getInstance);
    }


    //	跳转
    public static Intent skipIntent(Activity mActivity, String Name, String come) {

        Intent in = new Intent(mActivity, NewTacticsActivity.class);
        in.putExtra("come", come);
        in.putExtra("name", Name);
        return in;

    }

}
