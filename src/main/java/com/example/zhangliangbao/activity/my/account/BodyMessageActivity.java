/*
 * Shows and edits the signed-in user's personal account profile, then saves it back to the account
 * service. At start, process() fetches the profile and the ID-card review status, and both
 * callbacks fill the TextViews. Picker dialogs, the date dialog and the postcode watcher change
 * those TextViews and a few backing fields (idvalid, birth, isMan, nation), and set isDialogShow
 * to false to mark unsaved edits. Saving first runs isAllOk(), which reads the TextView labels
 * back and compares them to their placeholder texts. saveUserInfo() then turns the labels into
 * server codes and posts them as JSON. Leaving with unsaved edits asks for confirmation first.
 */
package com.example.zhangliangbao.activity.my.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.GuoJia_ZhiYeBean;
import com.example.zhangliangbao.bean.ShenFenZhengStatusBean;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.isHasXuNiAnJianUtils;
import com.util.view.BodyMessageSetPopuoWindow;
import com.util.view.MTitle;
import com.util.view.dialog.AddressDetailBottomAlertDialog;
import com.util.view.dialog.SelectedBottomAlertDialog;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongJieKou;
import com.util.view.ios_xuanzeqi.DatePickerDialog;
import com.util.view.ios_xuanzeqi.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class BodyMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag; it is also prefixed to the save response log.
     */
    public static String TAG = "BodyMessageActivity";
    private TextView name, bady_number, bady_number_useldate, phone, work, birthday, detailed_address;
    private TextView guoji,tv_shuiShou,tv_buliangjilu,tv_real_shouyiren,tv_real_controler;
    private TextView tv_sex;
    private EditText address_code,et_nianling;
    /**
     * Captured once, when the activity is constructed, so currentYear, currentMonth and currentDay
     * below stay fixed for the life of this instance, even across midnight.
     */
    private Calendar calendar = Calendar.getInstance();
    private String idvalid, birth, addr, addresscode;
    private String nation;
    private int workposition, nationposition;
    private boolean total = false;
    /**
     * True while nothing has been edited since load. Every edit path sets it to false and nothing
     * sets it back, so the back paths then ask before discarding.
     */
    private boolean isDialogShow = true;
    /**
     * canModifySex and hasCanModifyBirthday start true and turn false once the server returns a
     * recognised sex or a birthday, which locks those rows.
     */
    boolean hasXuNiAnJian = false, canModifySex = true, hasCanModifyBirthday = true;
    private int currentYear = calendar.get(Calendar.YEAR);// 当前年
    private int currentMonth = calendar.get(Calendar.MONTH) + 1;// 当前月
    private int currentDay = calendar.get(Calendar.DATE);// 当前日
    private TextView tv_shenfenzheng;
    private BodyMessageSetPopuoWindow bodyMessageSetPopuoWindow;
    private Dialog dialog;
    private LinearLayout mengceng;
    private ShenFenZhengStatusBean shenFenZhengStatusBean;

    /* 当前选中的日期 */
    private int selectedInvalidNian = currentYear;
    /**
     * The validity and birth fields are seeded with today and overwritten from the server response
     * or from accepted picks; showDateDialog uses them as the initial selection.
     */
    private int selectedInvalidYue = currentMonth;
    private int selectedInvalidRi = currentDay;
    private int selectedBirthNian = currentYear;
    private int selectedBirthYue = currentMonth;
    private int selectedBirthRi = currentDay;

    private int selected_year;
    private int selected_month;
    private int selected_day;
    private String isMan = "1";// 1代表男，0代表女
    private DatePicker datepicker;

    /**
     * Each entry pairs a display label with the code the server uses. getUserInfo matches server
     * codes against flag; initData offers these labels, and saveUserInfo maps a label back to its
     * flag.
     */
    List<GuoJia_ZhiYeBean> sexArray = Arrays.asList(
            new GuoJia_ZhiYeBean("男", false, "1"),
            new GuoJia_ZhiYeBean("女", false, "0"));
    /**
     * Labels and flags for the actual-controller question. saveUserInfo maps the label shown in
     * tv_real_controler back through this list.
     */
    List<GuoJia_ZhiYeBean> reanControlerArray = Arrays.asList(
            new GuoJia_ZhiYeBean("是", false, "1"),
            new GuoJia_ZhiYeBean("否", false, "0"));
    /**
     * Beneficiary labels: 本人 gives 1 and 他人 gives 0, the same codes getUserInfo reads from
     * profitflag.
     */
    List<GuoJia_ZhiYeBean> shouYiRenArray = Arrays.asList(
            new GuoJia_ZhiYeBean("本人", false, "1"),
            new GuoJia_ZhiYeBean("他人", false, "0"));

    /**
     * Bad-record labels; 是 gives flag 1, which isAllOk later refuses to save.
     */
    List<GuoJia_ZhiYeBean> buLiangJiLuArray = Arrays.asList(
            new GuoJia_ZhiYeBean("是", false, "1"),
            new GuoJia_ZhiYeBean("否", false, "0"));

    /**
     * Tax-residency labels with codes 1 to 3. Only an exact match of the label maps to a code in
     * saveUserInfo.
     */
    List<GuoJia_ZhiYeBean> shuiShouArray = Arrays.asList(
            new GuoJia_ZhiYeBean("仅为中国税收居民", false, "1"),
            new GuoJia_ZhiYeBean("仅为非中国居民", false, "2"),
            new GuoJia_ZhiYeBean("既是中国税收居民又是其他国家（地区）税收居民", false, "3")
    );

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_bodymessage;
    }

    /**
     * Binds the title bar, the views and EventBus. It registers this activity with EventBus here,
     * and onDestroy unregisters it, so the two calls stay paired.
     */
    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back arrow follows the same rule as backTiShi: ask when there are
                // edits, otherwise close at once.
                if (!isDialogShow) {
                    saveDialog();
                } else {
                    finish();
                    ActivityManagerTool.getActivityManager().popActivity(BodyMessageActivity.this);
                }
            }
        });
        title.setGrayStyle();
        TextView right_text = title.getTitleRightText("保存   ");
        right_text.setTextColor(getResources().getColor(R.color.black));
        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the confirmation dialog, so an incomplete form never
                // reaches the dialog.
                if (!isAllOk()) {
                    return;
                }
                // The save action is wired to the negative button (确认保存); the positive button
                // (我在看看) has an empty handler.
                new TongYongAlertDialog(BodyMessageActivity.this)
                        .builder()
                        .setMsgForSpanStyle("请确认您的信息是否正确，确认保存即表示您对所填资料的真实性、有效性、完整性负责。并请在重要信息发生变更时，及时更新资料。", 12, 40)
                        .setTitleName("请确认信息")
                        .setPositiveButton("我在看看",  new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setNegativeButton("确认保存", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveUserInfo();
                            }
                        })
                        .show();
            }
        });
        // Stores whether the device shows a navigation bar in hasXuNiAnJian.
        if (isHasXuNiAnJianUtils.checkDeviceHasNavigationBar(mActivity)) {
            MLog.e("账户--有虚拟按键");
            hasXuNiAnJian = true;
        } else {
            MLog.e("账户--没有虚拟按键");
            hasXuNiAnJian = false;
        }

        name = findViewById(R.id.name);
        bady_number = findViewById(R.id.bady_number);
        bady_number_useldate = findViewById(R.id.bady_number_useldate);
        phone = findViewById(R.id.phone);
        work = findViewById(R.id.work);
        birthday = findViewById(R.id.birthday);
        detailed_address = findViewById(R.id.detailed_address);
        address_code = findViewById(R.id.address_code);
        tv_shenfenzheng = findViewById(R.id.tv_shenfenzheng);
        guoji = findViewById(R.id.guoji);
        tv_shuiShou = findViewById(R.id.tv_shuiShou);
        tv_buliangjilu = findViewById(R.id.tv_buliangjilu);
        tv_real_shouyiren = findViewById(R.id.tv_real_shouyiren);
        tv_real_controler = findViewById(R.id.tv_real_controler);
        tv_sex = findViewById(R.id.tv_sex);
        et_nianling =  findViewById(R.id.et_nianling);
        // Registered after every view is bound, because an incoming FreshDataEBBean leads to
        // getShenFenZhengStatus, whose callback writes to tv_shenfenzheng.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any FreshDataEBBean posted on the default bus reloads only the ID-card review status, not
     * the rest of the profile.
     */
    @Subscribe
    public void onDataChange(FreshDataEBBean dataEBBean) {
        getShenFenZhengStatus();
    }

    /**
     * Every listed row goes to onClick, which dispatches on the view id. The postcode field gets
     * its own watcher for length and dirty tracking.
     */
    @Override
    protected void initPageViewListener() {
        findViewById(R.id.guoji_lin).setOnClickListener(this);
        findViewById(R.id.work_lin).setOnClickListener(this);
        findViewById(R.id.bady_number_useldate_lin).setOnClickListener(this);
        findViewById(R.id.birthday_lin).setOnClickListener(this);
        findViewById(R.id.detailed_address_lin).setOnClickListener(this);
        findViewById(R.id.rl_shenfenzheng).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_real_controler).setOnClickListener(this);
        findViewById(R.id.rl_real_shouyiren).setOnClickListener(this);
        findViewById(R.id.rl_buliangjilu).setOnClickListener(this);
        findViewById(R.id.rl_shuiShou).setOnClickListener(this);

        // Keeps the postcode at six characters or fewer and marks the form dirty on real changes.
        address_code.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed length saved here is the one afterTextChanged checks against six.
                temp = address_code.getText().toString().trim();
                address_code.setTextColor(getResources().getColor(R.color.black_1));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MLog.e("账户--address_code--isDialogShow==false");
                // A postcode that differs from the loaded one marks the form dirty. Typing back
                // the original postcode does not clear the flag.
                if (!s.toString().trim().equals(addresscode)) {
                    isDialogShow = false;
                }
                // Read before any deletion, so the cursor position refers to the text as the user
                // typed it.
                selectionStart = address_code.getSelectionStart();
                selectionEnd = address_code.getSelectionEnd();
                // 邮编最多 6 位，多出的字符删除
                if (temp.length() > 6) {
                    // Removes the character just before the cursor. Example: with six digits and a
                    // seventh typed at the end, the selection is 7 and the range 6 to 7 is
                    // deleted. setText then fires this watcher again with six characters, so no
                    // further deletion happens, and the cursor is moved to the end.
                    s.delete(selectionStart - 1, selectionEnd);
                    address_code.setText(s);
                    address_code.setTextColor(getResources().getColor(R.color.black_1));
                    address_code.setSelection(address_code.getText().toString().length());
                }
            }
        });
    }

    DatePickerDialog dateDialog;

    /**
     * Loads both server datasets as the page opens; the two requests run independently, and each
     * callback fills its own views.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        getUserInfo();
        getShenFenZhengStatus();
    }

    /**
     * index 2 edits the ID validity date and offers the 永久 option; index 1 edits the birth date
     * without it. The chosen date is stored both as display text and as an eight-digit yyyyMMdd
     * string in idvalid or birth.
     */
    private void showDateDialog(List<Integer> date, final int index) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        boolean showYongJiu = true;
        if (index == 2) {
            MLog.e("个人信息--年："+selectedInvalidNian+",月:"+selectedInvalidYue+",日:"+selectedInvalidRi);
            // Each stored value is passed to the builder minus one. For example, stored month 3
            // and day 5 are given as 2 and 4.
            builder.setSelectYear(selectedInvalidNian-1);
            builder.setSelectMonth(selectedInvalidYue-1);
            builder.setSelectDay(selectedInvalidRi-1);
        } else {
            builder.setSelectYear(selectedBirthNian-1);
            builder.setSelectMonth(selectedBirthYue-1);
            builder.setSelectDay(selectedBirthRi-1);
        }
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Set before validation, so even a rejected pick marks the form as edited.
                isDialogShow = false;
                MLog.e("账户--showDateDialog--isDialogShow==false");
                // A validity date must be strictly after today. The checks run year, then month,
                // then day: a past year fails, and so does the same year with an earlier month. In
                // the current month, any day up to and including today fails. Each failure toasts
                // and returns without changing any state.
                if (index == 2) {
                    // When 永久 is ticked, the date wheels are ignored and the fixed far-future
                    // value is stored. getUserInfo recognises this value and shows it as 永久 again.
                    if (dateDialog.getSelectedStatus()) {
                        bady_number_useldate.setText("永久");
                        idvalid = "20991231";
                        selectedInvalidNian = 2099;
                        selectedInvalidYue = 12;
                        selectedInvalidRi = 31;
                    } else {
                        //没有选择永久
                        if (dates[0] < currentYear) {
                            MyToast.showMessage("选择的日期不合法");
                            return;
                        } else {
                            if (dates[0] == currentYear) {
                                if (dates[1] < currentMonth) {
                                    MyToast.showMessage("选择的日期不合法");
                                    return;
                                } else {
                                    if (dates[1] == currentMonth && dates[2] <= currentDay) {
                                        MyToast.showMessage("选择的日期不合法");
                                        return;
                                    }
                                }
                            }
                        }
                        // Accepted picks become the dialog's next initial selection.
                        selectedInvalidNian = dates[0];
                        selectedInvalidYue = dates[1];
                        selectedInvalidRi = dates[2];
                        bady_number_useldate.setText(dates[0] + "年" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "月" + (dates[2] > 9 ? dates[2] : ("0" + dates[2])) + "日");
                        // Pads month and day to two digits. For example, month 3 and day 5 give
                        // the year followed by 0305, and month 11 and day 5 give the year followed
                        // by 1105.
                        if (dates[1] < 10) {
                            if (dates[2] < 10) {
                                idvalid = "" + dates[0] + "0" + dates[1] + "0" + dates[2];
                            } else {
                                idvalid = "" + dates[0] + "0" + dates[1] + dates[2];
                            }
                        } else {
                            if (dates[2] < 10) {
                                idvalid = "" + dates[0] + dates[1] + "0" + dates[2];
                            } else {
                                idvalid = "" + dates[0] + dates[1] + dates[2];
                            }
                        }
                        MLog.e("账户--idvalid:" + idvalid);
                    }
                } else if (index == 1) {
                    // The birth dialog is created without the 永久 option. If the status still
                    // reports it, only a toast appears and nothing is stored.
                    if (dateDialog.getSelectedStatus()) {
                        MyToast.showMessage("选择的日期不合法");
                    } else {
                        //没有选择永久
                        if (dates[0] > currentYear) {
                            MyToast.showMessage("选择的日期不合法");
                            return;
                        } else {
                            if (dates[0] == currentYear) {
                                if (dates[1] > currentMonth) {
                                    MyToast.showMessage("选择的日期不合法");
                                    return;
                                } else {
                                    if (dates[1] == currentMonth && dates[2] > currentDay) {
                                        MyToast.showMessage("选择的日期不合法");
                                        return;
                                    }
                                }
                            }
                        }
                        // A birth date may be today or earlier; only a date after today is
                        // rejected by the checks above.
                        selectedBirthNian = dates[0];
                        selectedBirthYue = dates[1];
                        selectedBirthRi = dates[2];
                        birthday.setText(dates[0] + "年" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])) + "月" + (dates[2] > 9 ? dates[2] : ("0" + dates[2])) + "日");
                        // Same zero-padding as idvalid, so birth always has eight characters for a
                        // four-digit year.
                        if (dates[1] < 10) {
                            if (dates[2] < 10) {
                                birth = "" + dates[0] + "0" + dates[1] + "0" + dates[2];
                            } else {
                                birth = "" + dates[0] + "0" + dates[1] + dates[2];
                            }
                        } else {
                            if (dates[2] < 10) {
                                birth = "" + dates[0] + dates[1] + "0" + dates[2];
                            } else {
                                birth = "" + dates[0] + dates[1] + dates[2];
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        MLog.e("账户--setMinYear：" + calendar.get(Calendar.YEAR) + ",setMaxYear:" + DateUtil.getYear());
        // 出生日期不提供“永久”选项
        dateDialog = builder.create(index == 1 ? false : showYongJiu);
        dateDialog.show();
    }

    /**
     * Routes every registered row to its editor. The birthday and sex rows do nothing once
     * getUserInfo has locked them.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bady_number_useldate_lin:// 证件有效期
                showDateDialog(DateUtil.getDateForString(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE)), 2);
                break;
            case R.id.birthday_lin:
                if (hasCanModifyBirthday) {
                    showDateDialog(DateUtil.getDateForString(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE)), 1);
                }
                break;
            case R.id.detailed_address_lin:// 详细地址
                showAddressDialog();
                break;
            case R.id.guoji_lin:// 国籍
                initData(0);
                break;
            // A view with this id leads to the same unsaved-edit prompt as the system back key.
            case R.id.ll_comm_back:
                backTiShi();
                break;
            case R.id.work_lin:// 职业
                initData(2);
                break;
            case R.id.rl_sex:// 性别
                if (canModifySex) {
                    initData(3);
                }
                break;
            case R.id.rl_real_controler:// 实际控制人
                initData(4);
                break;
            case R.id.rl_real_shouyiren:// 实际受益人
                initData(5);
                break;
            case R.id.rl_buliangjilu:// 不良记录
                initData(6);
                break;
            case R.id.rl_shuiShou:// 税收居民国
                initData(7);
                break;
            case R.id.rl_shenfenzheng:// 身份证
                // Opens the upload page only after the status request has returned a value other
                // than 0; in the 待审核 state the row does not respond.
                if (shenFenZhengStatusBean != null && shenFenZhengStatusBean.data != 0) {
                    Intent intent = new Intent(mActivity, UploadIdCardActivity.class);
                    // Masks the name by replacing its first character with an asterisk, and passes
                    // the status number as a string.
                    intent.putExtra("name", "*" + name.getText().toString().substring(1));
                    intent.putExtra("state", "" + shenFenZhengStatusBean.data);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Fetches the ID-card review status with the user token appended to the query string. It then
     * stores the bean for onClick and shows the matching label: 0 待审核, 1 审核通过, 2 审核未通过, 3 未上传. Any
     * other value leaves the label unchanged.
     */
    public void getShenFenZhengStatus() {
        Activity context = mActivity;
        String url = "https://m.service.example:8443/appservice/pri/account/getState4Idcard?";
        String token = Urls.getUser();
        HashMap<String, String> map = new HashMap<String, String>();
        PackOkHttpUtilsUpdate.getHttpRequest(ShenFenZhengStatusBean.class, false, true, context, url + token, map, new PackOkHttpUtilsUpdate.HttpCallBackListener<ShenFenZhengStatusBean>() {
            @Override
            public void onSuccess(ShenFenZhengStatusBean shenFenZhengStatusBean, String response) {
                BodyMessageActivity.this.shenFenZhengStatusBean = shenFenZhengStatusBean;
                // The warning icon is hidden first and shown again only for status 3, so a refresh
                // clears an earlier warning.
                findViewById(R.id.iv_shenfenzheng_gantanhao).setVisibility(View.INVISIBLE);
                // Status 0 also hides the row's arrow icon, matching the onClick rule that ignores
                // taps in this state.
                if (shenFenZhengStatusBean.data == 0) {
                    tv_shenfenzheng.setText("待审核");
                    findViewById(R.id.iv_shenfenzheng).setVisibility(View.INVISIBLE);
                } else if (1 == shenFenZhengStatusBean.data) {
                    tv_shenfenzheng.setText("审核通过");
                } else if (2 == shenFenZhengStatusBean.data) {
                    tv_shenfenzheng.setText("审核未通过");
                } else if (3 == shenFenZhengStatusBean.data) {
                    findViewById(R.id.iv_shenfenzheng_gantanhao).setVisibility(View.VISIBLE);
                    tv_shenfenzheng.setText("未上传");
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Loads the account profile and fills every field. Values the server lacks keep their
     * placeholder text in grey, and isAllOk later treats that placeholder as unfilled. The literal
     * string "null" is treated as a missing value in several checks.
     */
    public void getUserInfo() {
        Activity context = mActivity;
        String url = "https://m.service.example:8443/appservice/pri/account/getAccountInfo?";
        String token = Urls.getUser();
        HashMap<String, String> map = new HashMap<String, String>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, context, url + token, map, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String response) {
                // The raw response is parsed again by JsonResultHelper; getERRCODE decides between
                // filling the form and showing the server's error message.
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    Helper helper1 = new JsonResultHelper(helper.getData());
                    name.setText(helper1.getContentByKey("invname"));
                    // A returned age fills the field and disables it, so the user cannot edit it
                    // here.
                    if (!TextUtils.isEmpty(helper1.getContentByKey("age"))){
                        et_nianling.setText(helper1.getContentByKey("age"));
                        et_nianling.setEnabled(false);
                    }
                    bady_number.setText(Utils.setHidenumber(helper1.getContentByKey("idno")));
                    phone.setText(Utils.setHideString(helper1.getContentByKey("mobile")));
                    nation = helper1.getContentByKey("nation");
                    // 000 is shown as 其他 and 156 as 中国, the same two codes saveUserInfo sends. Any
                    // other code leaves the 选择国家 placeholder, which blocks saving.
                    if ("000".equals(nation)) {
                        guoji.setText("其他");
                    } else if ("156".equals(nation)) {
                        guoji.setText("中国");
                    } else {
                        guoji.setText("选择国家");
                        guoji.setTextColor(getResources().getColor(R.color.text99));
                    }
                    idvalid = helper1.getContentByKey("idvalid");
                    isMan = helper1.getContentByKey("sex");
                    // A server sex that matches a flag shows its label and locks the sex row. An
                    // unmatched value leaves the row editable.
                    for (int ix = 0; ix < sexArray.size(); ix++) {
                        if (sexArray.get(ix).flag.equals(isMan)) {
                            canModifySex = false;
                            tv_sex.setText(sexArray.get(ix).fundName);
                        }
                    }
                    // Expects yyyyMMdd: the first four characters give the year, the next two the
                    // month, and the rest the day.
                    if (!idvalid.equals("null") && idvalid.length() > 6) {
                        selectedInvalidNian = Integer.parseInt(idvalid.substring(0, 4));
                        selectedInvalidYue = Integer.parseInt(idvalid.substring(4, 6));
                        // The parsed numbers are shown without zero padding, for example YYYY0305
                        // becomes YYYY年3月5日, unlike the padded text the date dialog writes.
                        selectedInvalidRi = Integer.parseInt(idvalid.substring(6, idvalid.length()));
                        String validTime = selectedInvalidNian + "年" + selectedInvalidYue + "月" + selectedInvalidRi + "日";
                        // This exact string comparison works for the permanent value because its
                        // month and day already have two digits.
                        if ("2099年12月31日".equals(validTime)) {
                            bady_number_useldate.setText("永久");
                            selectedInvalidNian = 2099;
                            selectedInvalidYue = 12;
                            selectedInvalidRi = 31;
                        } else {
                            bady_number_useldate.setText(validTime);
                        }
                        bady_number_useldate.setTextColor(getResources().getColor(R.color.black_1));
                    } else {
                        bady_number_useldate.setTextColor(getResources().getColor(R.color.text99));
                        bady_number_useldate.setText("证件有效期");
                    }
                    // Codes 101 to 108 map to the same labels, in the same order, that initData
                    // lists for index 2 and saveUserInfo maps back. An unknown code shows empty
                    // text.
                    if (!helper1.getContentByKey("voccode").equals("null")) {
                        String voccode = helper1.getContentByKey("voccode");
                        String workstr = "";
                        if (voccode.equals("101")) {
                            workstr = "政府部门";
                        } else if (voccode.equals("102")) {
                            workstr = "教科文";
                        } else if (voccode.equals("103")) {
                            workstr = "金融";
                        } else if (voccode.equals("104")) {
                            workstr = "商贸";
                        } else if (voccode.equals("105")) {
                            workstr = "房地产";
                        } else if (voccode.equals("106")) {
                            workstr = "制造业";
                        } else if (voccode.equals("107")) {
                            workstr = "自由职业";
                        } else if (voccode.equals("108")) {
                            workstr = "其他";
                        }
                        work.setText(workstr);
                    } else {
                        work.setTextColor(getResources().getColor(R.color.text99));
                        work.setText("选择职业");
                    }
                    // A birthday is accepted only when it has more than six characters; it is
                    // shown padded as sent, and it also seeds the date dialog.
                    if (!helper1.getContentByKey("birthday").equals("null")
                            && helper1.getContentByKey("birthday").length() > 6) {
                        birth = helper1.getContentByKey("birthday");
                        String strbirth = birth.substring(0, 4) + "年" + birth.substring(4, 6) + "月" + birth.substring(6, birth.length()) + "日";
                        birthday.setText(strbirth);
                        birthday.setTextColor(getResources().getColor(R.color.black_1));
                        selectedBirthNian = Integer.parseInt(birth.substring(0, 4));
                        selectedBirthYue = Integer.parseInt(birth.substring(4, 6));
                        selectedBirthRi = Integer.parseInt(birth.substring(6, birth.length()));
                        // Once the server holds a birthday, the row's arrow is hidden and onClick
                        // ignores taps, so the birthday is read-only from then on.
                        hasCanModifyBirthday = false;
                        findViewById(R.id.iv_chusheng).setVisibility(View.INVISIBLE);
                    } else {
                        birthday.setText("出生日期");
                        birthday.setTextColor(getResources().getColor(R.color.text99));
                    }

                    addr = helper1.getContentByKey("address");
                    // An empty or "null" address keeps the 详细地址 placeholder, which isAllOk
                    // rejects.
                    if (!addr.equals("null") && addr.length() > 0) {
                        detailed_address.setText(helper1.getContentByKey("address"));
                        detailed_address.setTextColor(getResources().getColor(R.color.black_1));
                    } else {
                        detailed_address.setText("详细地址");
                        detailed_address.setTextColor(getResources().getColor(R.color.text99));
                    }

                    // addresscode is assigned before setText, so when the watcher fires for this
                    // load the text equals addresscode and the form is not marked dirty.
                    addresscode = helper1.getContentByKey("postCode");
                    if (!addresscode.equals("null") && addresscode.length() > 0) {
                        address_code.setText(addresscode);
                        address_code.setTextColor(getResources().getColor(R.color.black_1));
                    }
                    // For each of these flags, an empty value leaves the layout's text. For
                    // ctrlflag and profitflag, any value other than 0 counts as yes or 本人; for
                    // badtraflg, only 1 counts as yes.
                    String ctrlFlag = helper1.getContentByKey("ctrlflag");
                    if (!TextUtils.isEmpty(ctrlFlag)) {
                        if ("0".equals(ctrlFlag)) {
                            tv_real_controler.setText("否");
                        } else {
                            tv_real_controler.setText("是");
                        }
                    }
                    String profitFlag = helper1.getContentByKey("profitflag");
                    if (!TextUtils.isEmpty(profitFlag)) {
                        if ("0".equals(profitFlag)) {
                            tv_real_shouyiren.setText("他人");
                        } else {
                            tv_real_shouyiren.setText("本人");
                        }
                    }

                    String badTraFlag = helper1.getContentByKey("badtraflg");
                    if (!TextUtils.isEmpty(badTraFlag)) {
                        if ("1".equals(badTraFlag)) {
                            tv_buliangjilu.setText("是");
                        } else {
                            tv_buliangjilu.setText("否");
                        }
                    }

                    // The labels shown for codes 2 and 3 are not exactly the names in
                    // shuiShouArray, so saveUserInfo would not match them. isAllOk already refuses
                    // anything other than 仅为中国税收居民.
                    String taxService = helper1.getContentByKey("taxresident");
                    if (!TextUtils.isEmpty(taxService)) {
                        if ("3".equals(taxService)) {
                            tv_shuiShou.setText("既是中国税收居民又是其他国家(地区)税收居民");
                        } else if ("2".equals(taxService)) {
                            tv_shuiShou.setText("仅为非居民");
                        } else {
                            tv_shuiShou.setText("仅为中国税收居民");
                        }
                    }
                } else {
                    // A failed result shows the server's message in a dialog, and the fields keep
                    // their placeholders.
                    showIosDialog(helper.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 判断是否信息完整
     */
    public boolean isAllOk() {
        // Checks run in a fixed order: sex, country, validity, ID status, job, birthday, address,
        // postcode, then the compliance rule. The first failure toasts and returns false, so only
        // one problem is reported at a time. Unfilled fields are detected by comparing their text
        // with the placeholder strings written elsewhere.
        String guojiStr = guoji.getText().toString().trim();
        String zjyxrq = bady_number_useldate.getText().toString().trim();
        String shenfenzhengStr = tv_shenfenzheng.getText().toString().trim();
        String zyStr = work.getText().toString().trim();
        String birthdayStr = birthday.getText().toString().trim();
        String addressStr = detailed_address.getText().toString().trim();
        String yzbmStr = address_code.getText().toString().trim();

        if ("选择性别".equals(tv_sex.getText().toString().trim())) {
            MyToast.showMessage("请选择性别");
            return false;
        }
        if ("选择国家".equals(guojiStr)) {
            MyToast.showMessage("请选择国家");
            return false;
        }
        if ("证件有效期".equals(zjyxrq)) {
            MyToast.showMessage("请选择证件有效期");
            return false;
        }
        // 待审核 and 审核通过 pass; only a missing or rejected ID photo blocks saving.
        if ("未上传".equals(shenfenzhengStr) || "审核未通过".equals(shenfenzhengStr)) {
            MyToast.showMessage("请上传证件照片");
            return false;
        }
        if ("选择职业".equals(zyStr)) {
            MyToast.showMessage("请选择职业");
            return false;
        }
        if ("出生日期".equals(birthdayStr)) {
            MyToast.showMessage("请选择出生日期");
            return false;
        }
        if ("详细地址".equals(addressStr)) {
            MyToast.showMessage("请输入详细地址");
            return false;
        }
        if (TextUtils.isEmpty(yzbmStr)) {
            MyToast.showMessage("请输入邮政编码");
            return false;
        }
        // Profiles outside self-service opening are blocked with a single dialog: 其他 nationality,
        // not the controller, another beneficiary, a bad record, or any tax status other than
        // Chinese-only. As a result, a saved profile always has nation 156, ctrlflag 1, profitflag
        // 1, badtraflg 0 and taxresident 1.
        if ("其他".equals(guojiStr)||"否".equals(tv_real_controler.getText().toString().trim())
                ||"他人".equals(tv_real_shouyiren.getText().toString().trim())||"是".equals(tv_buliangjilu.getText().toString().trim())
                ||!"仅为中国税收居民".equals(tv_shuiShou.getText().toString().trim())) {
            new TongYongDanButtonAlertDialog(mActivity)
                    .builder()
                    .setMsgForSpanStyle("信息中包含非中国国籍、不良记录、非实际控制人、非交易实际受益人、非中国税收居民\n" +
                            "请拨打客服电话400-000-0000提供材料后，人工开户后即可进行正常交易。", "信息保存失败", 5,39)
                    .setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 保存信息
     */
    public void saveUserInfo() {
        //地址，职业，证件有效期，国籍
        JSONObject object = new JSONObject();
        // The country label is reduced to two codes: 其他 gives 000 and anything else gives 156.
        // After isAllOk, this is always 中国.
        String guojiStr = guoji.getText().toString().trim();
        if ("其他".equals(guojiStr)) {
            nation = "000";
        } else {
            nation = "156";
        }
        String workStr = work.getText().toString().trim();
        // Defaults to 101, so an unmatched label is sent as 政府部门. The later checks are separate
        // ifs, but the labels are distinct, so at most one matches.
        String voccode = "101";
        if (workStr.equals("政府部门")) {
            voccode = "101";
        } else if (workStr.equals("教科文")) {
            voccode = "102";
        } else if (workStr.equals("金融")) {
            voccode = "103";
        }
        if (workStr.equals("商贸")) {
            voccode = "104";
        }
        if (workStr.equals("房地产")) {
            voccode = "105";
        }
        if (workStr.equals("制造业")) {
            voccode = "106";
        }
        if (workStr.equals("自由职业")) {
            voccode = "107";
        }
        if (workStr.equals("其他")) {
            voccode = "108";
        }

        //取出实际控制人
        String reanControlerStr = tv_real_controler.getText().toString().trim();
        // Each flag starts from a default and is replaced only by an exact label match. For
        // example, 是 in tv_real_controler gives 1 and 否 gives 0; a label with no match keeps the
        // default.
        String ctrlFlag = "1";
        for (int i = 0; i < reanControlerArray.size(); i++) {
            if (reanControlerArray.get(i).fundName.equals(reanControlerStr)) {
                ctrlFlag = reanControlerArray.get(i).flag;
            }
        }

        //取出实际受益人
        String shouYiRenStr = tv_real_shouyiren.getText().toString().trim();
        String proFitFlag = "1";
        for (int i = 0; i < shouYiRenArray.size(); i++) {
            if (shouYiRenArray.get(i).fundName.equals(shouYiRenStr)) {
                proFitFlag = shouYiRenArray.get(i).flag;
            }
        }
        //不良记录
        String buLiangJiLuStr = tv_buliangjilu.getText().toString().trim();
        String badTraFlag = "0";
        for (int i = 0; i <buLiangJiLuArray.size() ; i++) {
            if (buLiangJiLuArray.get(i).fundName.equals(buLiangJiLuStr)) {
                badTraFlag = buLiangJiLuArray.get(i).flag;
            }
        }

        //纳税国家
        String shuiShouName = tv_shuiShou.getText().toString().trim();
        // Defaults to 0, a code that appears in none of the entries, when the label does not match
        // any shuiShouArray name.
        String shuiShouFlag = "0";
        for (int i = 0; i < shuiShouArray.size(); i++) {
            if (shuiShouArray.get(i).fundName.equals(shuiShouName)) {
                shuiShouFlag = shuiShouArray.get(i).flag;
            }
        }
        try {
            object.put("ctrlflag", ctrlFlag);
            object.put("profitflag", proFitFlag);
            object.put("badtraflg", badTraFlag);
            object.put("taxresident", shuiShouFlag);
            object.put("nation", nation);
            object.put("vocCode", voccode);
            object.put("birthday", birth);
            object.put("addr", detailed_address.getText().toString().trim());
            object.put("idValid", idvalid);
            // The postcode is sent exactly as typed, without trimming, unlike the address above.
            object.put("postCode", address_code.getText().toString().toString());
            Log.e("------------>", nation + "  " + guoji.getText().toString().trim());
            // Only 0 sends female; every other value of isMan sends 1.
            if (isMan.equals("0"))
                object.put("sex", "0");
            else
                object.put("sex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Activity context = mActivity;
        String url = "https://m.service.example:8443/appservice/pri/account/modifyAccountInfo?";
        String token = Urls.getUser();
        // Posts the JSON through Urls.getPostInfo to the modify endpoint, with the token on the
        // query string.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context, url + token, Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String response) {
                JsonResultHelper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    MyToast.showMessage("信息保存成功");
                    // On success it posts FinishEBBean to the default bus, removes this activity
                    // from ActivityManagerTool and records userinfoisok as 1 in preferences.
                    EventBus.getDefault().post(new FinishEBBean());
                    Log.e(TAG + "------response", response);
                    ActivityManagerTool.getActivityManager().popActivity(BodyMessageActivity.this);
                    sharedpreferences.writeString("userinfoisok", "1");
                } else {
                    MyToast.showMessage(helper.getERRMSG());
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Confirms discarding unsaved edits: 确定 finishes and pops the activity, and 取消 keeps the page
     * open with the edits.
     */
    public void saveDialog() {
        new TongYongAlertDialog(BodyMessageActivity.this)
                .builder()
                .setMsg("是否要放弃这次编辑")
                .setPositiveButton("确定",  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        ActivityManagerTool.getActivityManager().popActivity(BodyMessageActivity.this);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Builds the options for one selection row and opens a bottom picker. The chosen label is
     * written into that row's TextView, and the form is marked dirty. Index 0 is nationality, 2
     * the job, and 3 to 7 use the shared label lists; index 1 is the date dialog's and is not
     * handled here.
     */
    public void initData(final int index) {
        // An index outside these branches yields an empty list, and the picker still opens.
        ArrayList<GuoJia_ZhiYeBean> mData = new ArrayList<>();
        if (index == 0) {
            GuoJia_ZhiYeBean guoJiaBean = new GuoJia_ZhiYeBean();
            guoJiaBean.fundName = "中国";
            guoJiaBean.isClick = false;
            mData.add(guoJiaBean);
            GuoJia_ZhiYeBean guoJiaBean2 = new GuoJia_ZhiYeBean();
            guoJiaBean2.fundName = "其他";
            guoJiaBean2.isClick = false;
            mData.add(guoJiaBean2);
        } else if (index == 2) {
            GuoJia_ZhiYeBean guoJiaBean = new GuoJia_ZhiYeBean();
            guoJiaBean.fundName = "政府部门";
            guoJiaBean.isClick = false;
            mData.add(guoJiaBean);

            GuoJia_ZhiYeBean guoJiaBean1 = new GuoJia_ZhiYeBean();
            guoJiaBean1.fundName = "教科文";
            guoJiaBean1.isClick = false;
            mData.add(guoJiaBean1);

            GuoJia_ZhiYeBean guoJiaBean2 = new GuoJia_ZhiYeBean();
            guoJiaBean2.fundName = "金融";
            guoJiaBean2.isClick = false;
            mData.add(guoJiaBean2);

            GuoJia_ZhiYeBean guoJiaBean3 = new GuoJia_ZhiYeBean();
            guoJiaBean3.fundName = "商贸";
            guoJiaBean3.isClick = false;
            mData.add(guoJiaBean3);

            GuoJia_ZhiYeBean guoJiaBean4 = new GuoJia_ZhiYeBean();
            guoJiaBean4.fundName = "房地产";
            guoJiaBean4.isClick = false;
            mData.add(guoJiaBean4);

            GuoJia_ZhiYeBean guoJiaBean5 = new GuoJia_ZhiYeBean();
            guoJiaBean5.fundName = "制造业";
            guoJiaBean5.isClick = false;
            mData.add(guoJiaBean5);

            GuoJia_ZhiYeBean guoJiaBean6 = new GuoJia_ZhiYeBean();
            guoJiaBean6.fundName = "自由职业";
            guoJiaBean6.isClick = false;
            mData.add(guoJiaBean6);

            GuoJia_ZhiYeBean guoJiaBean7 = new GuoJia_ZhiYeBean();
            guoJiaBean7.fundName = "其他";
            guoJiaBean7.isClick = false;
            mData.add(guoJiaBean7);

        } else if (index==3) {//性别
            // addAll adds the same bean instances held in the class lists, not copies.
            mData.addAll(sexArray);
        } else if(index==4){//实际控制人
            mData.addAll(reanControlerArray);
        }else if(index==5){//实际受益人
            mData.addAll(shouYiRenArray);
        } else if(index==6){//不良记录
            mData.addAll(buLiangJiLuArray);
        } else if (index == 7){//税收居民国
            mData.addAll(shuiShouArray);
        }
        // Only the row's label changes here, except for sex, which also updates isMan. The other
        // codes are derived from the labels when saving.
        new SelectedBottomAlertDialog(mActivity, new TongYongJieKou() {
            @Override
            public void sure(int position, String msg) {
                if (index == 0) {
                    guoji.setText(msg);
                    guoji.setTextColor(getResources().getColor(R.color.text33));
                } else if (index == 2) {
                    work.setText(msg);
                    work.setTextColor(getResources().getColor(R.color.text33));
                } else if (index == 3) {
                    tv_sex.setText(msg);
                    tv_sex.setTextColor(getResources().getColor(R.color.text33));
                    // Maps the chosen label back to its flag; for example, 女 sets isMan to 0.
                    for (int ix = 0; ix < sexArray.size(); ix++) {
                        if (sexArray.get(ix).fundName.equals(msg)) {
                            isMan = sexArray.get(ix).flag;
                        }
                    }
                } else if (index == 4) {
                    tv_real_controler.setText(msg);
                    tv_real_controler.setTextColor(getResources().getColor(R.color.text33));
                } else if (index == 5) {
                    tv_real_shouyiren.setText(msg);
                    tv_real_shouyiren.setTextColor(getResources().getColor(R.color.text33));
                } else if (index == 6) {
                    tv_buliangjilu.setText(msg);
                    tv_buliangjilu.setTextColor(getResources().getColor(R.color.text33));
                } else if (index == 7) {
                    tv_shuiShou.setText(msg);
                    tv_shuiShou.setTextColor(getResources().getColor(R.color.text33));
                }
                // Marks the form dirty for every index once a choice is confirmed, even if it
                // equals the current value.
                isDialogShow = false;
            }

            @Override
            public void cancel(int position, String msg) {
            }

        })
                .builder()
                .setPositiveButton("取消")
                .setNegativeButton("确定")
                .setData(mData)
                .show();
    }

    /**
     * Opens the address editor prefilled with the current text, which is the 详细地址 placeholder if
     * nothing has been set.
     */
    public void showAddressDialog() {
        new AddressDetailBottomAlertDialog(mActivity, new TongYongJieKou() {
            @Override
            public void sure(int position, String msg) {
                // An empty result is ignored, so the current address and the dirty flag stay as
                // they were.
                if (!TextUtils.isEmpty(msg)) {
                    isDialogShow = false;
                    MLog.e("账户--showAddressDialog--isDialogShow==false");
                    detailed_address.setText(msg);
                }
            }

            @Override
            public void cancel(int position, String msg) {
            }
        }).builder()
                .setPositiveButton("取消")
                .setNegativeButton("确定")
                .setContent(detailed_address.getText().toString().trim())
                .show();
    }

    /**
     * Shared exit path for the back key and the back view: it shows the discard prompt only when
     * isDialogShow is false.
     */
    public void backTiShi() {
        if (!isDialogShow) {
            saveDialog();
        } else {
            finish();
            ActivityManagerTool.getActivityManager().popActivity(this);
        }
    }

    /**
     * Overrides the system back key so unsaved edits trigger the discard prompt instead of closing
     * at once.
     */
    @Override
    public void onBackPressed() {
        backTiShi();
    }
}
