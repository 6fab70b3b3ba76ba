/*
 * Shows the details of one withdrawal trade that arrives in the intent as a WallteTrade.
 * initPageView looks up and stores the header, the five label/value rows and the progress-step
 * views, and process then fills them from the trade. The bank row uses the trade's own bank when
 * its detail list is empty; otherwise it uses one entry per detail, and entries after the first
 * are built as views at runtime. applyst decides which rows are used and what they hold. The back
 * control sets MyDate.ispull and closes the screen.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.WallteTrade;
import com.util.MyDate;

/**
 * 现金
 */
public class WTardeDetailQuXianActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read from the intent in process; every row on the screen is derived from it.
     */
    private WallteTrade wallteTrade;
    private TextView fundName;
    private TextView subamt;
    private TextView subamt_blow;
    private TextView one_name;
    private TextView one_value;
    private ImageView one_icon;
    private LinearLayout one_linear;

    private LinearLayout two_linear;
    private TextView two_name;
    private TextView two_value;

    private LinearLayout three_linear;
    private TextView three_name;
    private TextView three_value;

    private LinearLayout four_linear;
    private TextView four_name;
    private TextView four_value;

    private LinearLayout five_linear;
    private TextView five_name;
    private TextView five_value;
    /**
     * Copy of wallteTrade.getApplyst(), kept for the branch that lays out rows two to five.
     */
    private String applyst;

    private ImageView blow_one_icon;
    private TextView blow_one_textname;
    private TextView blow_one_textdetail;
    private ImageView blow_two_icon;
    private TextView blow_two_textname;
    private TextView blow_two_textdetail;
    private ImageView blow_three_icon;
    private TextView blow_three_textname;
    private TextView blow_three_textdetail;
    private LinearLayout linout_btn_main_menu;


    /**
     * Layout handed to BaseActivity; every id looked up in initPageView must exist in it.
     */
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_trade_quxian;
    }

    @Override
    protected void initPageView() {
        // Header and bottom menu bar get the same red, the title is set to "交易详情" (trade details),
        // and the right-hand text is cleared.
        findViewById(R.id.t_b).setBackgroundColor(Color.parseColor("#FF685D"));
        ((TextView) findViewById(R.id.tv_main)).setText("交易详情");
        ((TextView) findViewById(R.id.right_text)).setText("");
        ((TextView) findViewById(R.id.right_text)).setTextColor(getResources().getColor(R.color.black_4));

        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setBackgroundColor(Color.parseColor("#FF685D"));


        fundName = (TextView) findViewById(R.id.fundName);
        subamt = (TextView) findViewById(R.id.subamt);
        subamt_blow = (TextView) findViewById(R.id.subamt_blow);


        one_name = (TextView) findViewById(R.id.one_name);
        one_value = (TextView) findViewById(R.id.one_value);
        one_icon = (ImageView) findViewById(R.id.one_icon);
        one_linear = (LinearLayout) findViewById(R.id.one_linear);


        two_linear = (LinearLayout) findViewById(R.id.two_linear);
        two_name = (TextView) findViewById(R.id.two_name);
        two_value = (TextView) findViewById(R.id.two_value);


        three_linear = (LinearLayout) findViewById(R.id.three_linear);
        three_name = (TextView) findViewById(R.id.three_name);
        three_value = (TextView) findViewById(R.id.three_value);

        four_linear = (LinearLayout) findViewById(R.id.four_linear);
        four_name = (TextView) findViewById(R.id.four_name);
        four_value = (TextView) findViewById(R.id.four_value);

        five_linear = (LinearLayout) findViewById(R.id.five_linear);
        five_name = (TextView) findViewById(R.id.five_name);
        five_value = (TextView) findViewById(R.id.five_value);

        // Progress-step views: process writes estimated completion times into the first two steps
        // and the order time into the third.
        blow_one_icon = (ImageView) findViewById(R.id.blow_one_icon);
        blow_one_textname = (TextView) findViewById(R.id.blow_one_textname);
        blow_one_textdetail = (TextView) findViewById(R.id.blow_one_textdetail);

        blow_two_icon = (ImageView) findViewById(R.id.blow_two_icon);
        blow_two_textdetail = (TextView) findViewById(R.id.blow_two_textdetail);
        blow_two_textname = (TextView) findViewById(R.id.blow_two_textname);

        blow_three_textdetail = (TextView) findViewById(R.id.blow_three_textdetail);

    }

    @Override
    protected void initPageViewListener() {
        // Only the back control gets a listener, and onClick handles only that id.
        findViewById(R.id.linout_main_back).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The intent must carry a WallteTrade under "wallteTrade", because every following line
        // dereferences it.
        wallteTrade = (WallteTrade) getIntent().getSerializableExtra("wallteTrade");
        Log.e("wallteTrade.getApkind()", wallteTrade.getApkind() + wallteTrade.getApplyst());
        // Date and time are formatted once and reused in the third step and in whichever row shows
        // the order time.
        String timeToString = MyDate.getTimeToString(wallteTrade.getAptm());
        String dateToString = MyDate.getDateToString(wallteTrade.getApdt());
        fundName.setText(wallteTrade.getFundName());

        subamt.setText(wallteTrade.getSubamt());

        applyst = wallteTrade.getApplyst();
        // Chosen by detail-list size: 0 uses the trade's top-level bankName and clearacct; 1 uses
        // entry 0; more than 1 fills the first row from entry 0 and the loop adds the rest. With 3
        // entries, for example, entry 0 goes into one_value and entries 1 and 2 become two new
        // rows.
        if (wallteTrade.getDetailList().size() == 0) {
            ChoseWayAdapter.setBankIcon(this, one_icon, wallteTrade.getBankName());
            one_value.setText(wallteTrade.getBankName() + MyDate.getBankClearacctlastFour(wallteTrade.getClearacct()));
        } else {
            if (wallteTrade.getDetailList().size() == 1) {
                ChoseWayAdapter.setBankIcon(this, one_icon, wallteTrade.getDetailList().get(0).getBankName());
                one_value.setText(wallteTrade.getDetailList().get(0).getBankName() + MyDate.getBankClearacctlastFour(wallteTrade.getDetailList().get(0).getClearacct()));
            } else {
                ChoseWayAdapter.setBankIcon(this, one_icon, wallteTrade.getDetailList().get(0).getBankName());
                one_value.setText(wallteTrade.getDetailList().get(0).getBankName() + MyDate.getBankClearacctlastFour(wallteTrade.getDetailList().get(0).getClearacct()));
                // extra bank cards are added as new rows below the first one
                for (int i = 1; i < wallteTrade.getDetailList().size(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


                    LinearLayout linearLayout = new LinearLayout(this);
                    // A 5-pixel top padding separates stacked rows.
                    linearLayout.setPadding(0, 5, 0, 0);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(layoutParams);

                    ImageView iv = new ImageView(this);
                    // The icon is a fixed 40×40 in raw pixels, not dp.
                    iv.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                    ChoseWayAdapter.setBankIcon(this, iv, wallteTrade.getDetailList().get(i).getBankName());

                    TextView textView = new TextView(this);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextSize(14);
                    textView.setText(wallteTrade.getDetailList().get(i).getBankName() + MyDate.getBankClearacctlastFour(wallteTrade.getDetailList().get(i).getClearacct()));
                    textView.setTextColor(getResources().getColor(R.color.black_1));

                    linearLayout.addView(iv);
                    linearLayout.addView(textView);
                    // The new row is appended to one_linear, so the section grows with the number
                    // of detail entries.
                    one_linear.addView(linearLayout);
                }
            }
        }

        // The third step shows the order time whatever applyst holds.
        blow_three_textdetail.setText(dateToString + " " + timeToString);


        // With applyst "01", row two is hidden and rows three to five show the share amount, order
        // time and withdrawal type. Any other value puts the order time in row two and the type in
        // row three, and hides rows four and five. applyst must be non-null here.
        if (applyst.equals("01")) {
            two_linear.setVisibility(View.GONE);

            three_name.setText("确认取现份额");
            three_value.setText(wallteTrade.getSubamt() + "份");

            four_linear.setVisibility(View.VISIBLE);
            four_name.setText("下单时间");
            four_value.setText(dateToString + " " + timeToString);

            five_linear.setVisibility(View.VISIBLE);
            five_name.setText("取现方式");
            // apkind is checked against two codes independently. "T802" gives "普通取现" (normal
            // withdrawal) with a 24-hour estimate, and "T098" gives "快速取现" (fast withdrawal) with
            // a 2-hour estimate. Any other code leaves five_value and both step details as the
            // layout had them.
            if (wallteTrade.getApkind().equals("T802")) {
                five_value.setText("普通取现");
                blow_one_textdetail.setText("预计24小时内完成");
                blow_two_textdetail.setText("预计24小时内完成");
            }
            if (wallteTrade.getApkind().equals("T098")) {
                five_value.setText("快速取现");
                blow_one_textdetail.setText("预计2小时内完成");
                blow_two_textdetail.setText("预计2小时内完成");
            }

            // Only in this branch do the first two steps get new icons and yellow names; the other
            // branch leaves them as laid out.
            blow_one_icon.setImageResource(R.drawable.paymentprocessed);
            blow_one_textname.setTextColor(getResources().getColor(R.color.yellow_text));
            blow_two_icon.setImageResource(R.drawable.confirmed);
            blow_two_textname.setTextColor(getResources().getColor(R.color.yellow_text));


        } else {
            // Same apkind mapping as above, written into row three instead of row five.
            two_linear.setVisibility(View.VISIBLE);
            two_name.setText("下单时间");
            two_value.setText(dateToString + " " + timeToString);

            three_name.setText("取现方式");
            if (wallteTrade.getApkind().equals("T802")) {
                three_value.setText("普通取现");
                blow_one_textdetail.setText("预计24小时内完成");
                blow_two_textdetail.setText("预计24小时内完成");
            }
            if (wallteTrade.getApkind().equals("T098")) {
                three_value.setText("快速取现");
                blow_one_textdetail.setText("预计2小时内完成");
                blow_two_textdetail.setText("预计2小时内完成");
            }

            four_linear.setVisibility(View.GONE);
            five_linear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linout_main_back:
                // The static flag is set before finish(), which is the only way this listener
                // leaves the screen.
                MyDate.ispull = 1;
                finish();
                break;
        }
    }
}
