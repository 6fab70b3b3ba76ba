/*
 * Hosts a message screen with three radio-button tabs (rb_gonggao, rb_tiaocang, rb_xitongmsg),
 * each showing one fragment inside the fl_msg container. Selecting a tab stores its index in
 * CurrentIndex and hands that same index to FragmentUtils, which picks the fragment by its
 * position in the list. Marker views for the XiTong and TiaoCang tabs are visible only when the
 * matching int extras of the launching intent are above zero. The first tab is loaded and checked
 * on start, and the back key finishes the activity.
 */
package com.example.zhangliangbao.activity.combination.msg;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.base.BaseAppCompatActivity;
import com.example.zhangliangbao.frag.msg.MsgGongGaoFragment;
import com.example.zhangliangbao.frag.msg.MsgTiaoCangFragment;
import com.example.zhangliangbao.frag.msg.MsgXiTongFragment;
import com.util.FragmentUtils;
import com.util.MLog;
import com.util.view.MTitle;

import java.util.ArrayList;

public class MsgActivity extends BaseAppCompatActivity {
	/**
	 * Tab indices: 0 to 2 match the order in which fragments are added to categoryIndexs, while
	 * FenHong and QiTa have no fragment in that list.
	 */
	private int GongGao = 0;
	private int TiaoCang = 1;
	private int XiTong = 2;
	private int FenHong = 3;
	private int QiTa = 4;

	private int CurrentIndex = GongGao;

	@Override
	public void initView() {
		setContentView(R.layout.activity_msg);

		MTitle mTitle = (MTitle)findViewById(R.id.title);

		mTitle.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mTitle.setGrayStyle();


		MLog.e("系统消息:"+getIntent().getIntExtra("xiTongMsg",0));

		final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		RadioButton rb_gonggao = (RadioButton) findViewById(R.id.rb_gonggao);
		RadioButton rb_tiaocang = (RadioButton) findViewById(R.id.rb_tiaocang);
		RadioButton rb_xitongmsg = (RadioButton) findViewById(R.id.rb_xitongmsg);
		// A marker is shown only for a positive count; a missing extra defaults to 0 and hides it.
		if (getIntent().getIntExtra("xiTongMsg",0)>0){
			findViewById(R.id.view_xitong).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.view_xitong).setVisibility(View.INVISIBLE);
		}
		if (getIntent().getIntExtra("tiaoCang",0)>0){
			findViewById(R.id.view_tiaocang).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.view_tiaocang).setVisibility(View.INVISIBLE);
		}
		final String go_flag = getIntent().getStringExtra("go_flag");
		System.out.println("res--成功后跳转过来的--go_flag:"+go_flag);




		// Order matters: positions 0, 1 and 2 must line up with GongGao, TiaoCang and XiTong.
		final ArrayList categoryIndexs = new ArrayList<>();
		MsgGongGaoFragment mFundDataFragment2 = new MsgGongGaoFragment();
		MsgTiaoCangFragment mFundDataFragment = new MsgTiaoCangFragment();
		MsgXiTongFragment mFundDataFragment3 = new MsgXiTongFragment();
		categoryIndexs.add(mFundDataFragment2);
		categoryIndexs.add(mFundDataFragment);
		categoryIndexs.add(mFundDataFragment3);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId){
					case R.id.rb_gonggao:

						CurrentIndex = GongGao;
						FragmentUtils.addFragmentStatck(getApplicationContext(),getSupportFragmentManager().beginTransaction(),categoryIndexs,GongGao, R.id.fl_msg);
						break;
					case R.id.rb_tiaocang:
						CurrentIndex = TiaoCang;
						FragmentUtils.addFragmentStatck(getApplicationContext(),getSupportFragmentManager().beginTransaction(),categoryIndexs,TiaoCang, R.id.fl_msg);
						break;
					case R.id.rb_xitongmsg:
						// Opening the XiTong tab hides its marker; the TiaoCang marker stays as it
						// was set at start.
						findViewById(R.id.view_xitong).setVisibility(View.INVISIBLE);
						CurrentIndex = XiTong;
						FragmentUtils.addFragmentStatck(getApplicationContext(),getSupportFragmentManager().beginTransaction(),categoryIndexs,XiTong, R.id.fl_msg);
						break;
					default:
						break;
				}
			}
		});




			// Initial state: fragment 0 is placed first, then the first tab is checked so the
			// radio group matches the fragment shown.
			FragmentUtils.addFragmentStatck(getApplicationContext(),getSupportFragmentManager().beginTransaction(),categoryIndexs,GongGao, R.id.fl_msg);
			((RadioButton) radioGroup.getChildAt(GongGao)).setChecked(true);
			radioGroup.check(R.id.rb_gonggao);
			CurrentIndex = GongGao;

	}

	/**
	 * Paints radio01 in the red highlight color and radio02 to radio05 in dark gray.
	 */
	public void setColor(RadioButton radio01, RadioButton radio02, RadioButton radio03,RadioButton radio04, RadioButton radio05, RadioButton radio06) {
		radio01.setTextColor(Color.parseColor("#bc121f"));
		radio02.setTextColor(Color.parseColor("#333333"));
		radio03.setTextColor(Color.parseColor("#333333"));
		radio04.setTextColor(Color.parseColor("#333333"));
		radio05.setTextColor(Color.parseColor("#333333"));
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		}

	}

	@Override
	public void initListener() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back finishes the activity here instead of passing the key on to the superclass.
			case KeyEvent.KEYCODE_BACK:
				finish();
				return false;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
