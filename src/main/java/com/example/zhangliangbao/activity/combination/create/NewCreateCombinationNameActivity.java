/*
 * Lets the user name a new fund combination and checks that name with the server before moving on.
 * initPageView sets up the title bar and the name field. initPageViewListener wires the back and
 * next buttons and attaches a watcher that trims the name to NAME_SIZE characters. Pressing next
 * with a non-empty name clears the stored "Create" preference and calls httpTestName. Its success
 * callback either reports a duplicate name or starts NewCreateInputRatioActivity with the name in
 * the "name" extra. The static getInstance points at the live screen until that screen is
 * destroyed.
 */
package com.example.zhangliangbao.activity.combination.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;

public class NewCreateCombinationNameActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = NewCreateCombinationNameActivity.class.getSimpleName();
    /**
     * Set in initPageView and cleared in onDestroy, so other code can reach the open screen; it is
     * null when no such screen exists.
     */
    public static NewCreateCombinationNameActivity getInstance;

    private EditText edit_name;
    private final int NAME_SIZE = 10;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_create_name;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        TextView tv_main = (TextView) findViewById(R.id.tv_main);
        tv_main.setText("创建组合");
        TextView right_text = (TextView) findViewById(R.id.right_text);
        right_text.setText("下一步");
        edit_name = (EditText) findViewById(R.id.edit_name);

        // Keeps the keyboard hidden when the screen opens, until the user taps the name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);

        // Limits the combination name to NAME_SIZE characters
        edit_name.addTextChangedListener(new TextWatcher() {

            // Holds the current text captured in onTextChanged; afterTextChanged reads its length.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit_name.getSelectionStart();
                selectionEnd = edit_name.getSelectionEnd();

                // When the text passes NAME_SIZE, the character just before the cursor is deleted,
                // so typing an 11th character at the end removes that character. Changing s and
                // calling setText both notify this watcher again, and those nested calls trim
                // nothing once the length is within NAME_SIZE.
                if (temp.length() > NAME_SIZE) {
                    MyToast.showMessage("组合名称不能超过"+ NAME_SIZE + "个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edit_name.setText(s);
                    edit_name.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:
                // Only an empty field is refused here, because TextUtils.isEmpty checks length
                // alone; a name of only spaces still goes on to the server check.
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    MyToast.showMessage("请输入组合名称");
                } else {
                    // Empties the "Create" preference, which NewCreateInputRatioActivity edits as
                    // a list of fund ids, each followed by a comma. This clears any stored ids
                    // from an earlier combination before this one starts.
                    sharedpreferences.writeString("Create", "");
                    httpTestName();
                }
                break;
            default:
                break;
        }
    }

    private void httpTestName() {
        HashMap<String, String> params = new HashMap<>();
        // Asks the server whether the name is taken. The user parameters from Urls.getUser() and
        // the URL-encoded name travel in the query string, so params stays empty.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity
                , "https://m.fund.example:8443/appservice/pri/fof/fofNameIsRepeat?" + Urls.getUser() +
                "&fofName=" + Uri.encode(edit_name.getText().toString()), params, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean beanBase, String baseBean) {
                        Helper helper = new JsonResultHelper(baseBean);
                        // getERRCODE marks a successful reply; otherwise the server's message is
                        // shown in a dialog. The loading dialog is dismissed only on this branch.
                        if (helper.getERRCODE()) {
                            dismissLoadingDialog();
                            // A true "data" value means the name already exists. Only a false
                            // value moves on to the ratio screen, and it passes the text as it
                            // stands in the field at that moment.
                            if (helper.getContentBooleanByKey("data")) {
                                MyToast.showMessage("你创建的组合名称和已有的名字重复");
                            } else {
                                Intent intent = new Intent(NewCreateCombinationNameActivity.this, NewCreateInputRatioActivity.class);
                                intent.putExtra("name", edit_name.getText().toString());
                                startActivity(intent);
                            }
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String call) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this instance, so a newer
        // instance of the screen keeps its own.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }
}
