/*
 * Hosts a tabbed pager of ZuheTypefrag pages, one for each title in Constants.SUPERMARKET_TITLE,
 * above a bar that shows the current search conditions. initPageView must bind the views before
 * process runs, because process uses the pager and indicator. A broadcast receiver, registered in
 * onResume and unregistered in onDestroyView, takes the condition text from the activity and shows
 * the bar. The clear button and each page's hidden callback toggle that bar, and setCondition
 * pushes a parameter string to every page.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.customview.ViewPageIndctorO;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.global.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZuheFundFrag extends BaseFragment {
	
	/**
	 * Null means no receiver is registered. onResume registers only while this is null, and
	 * onDestroyView resets it, so each view lifetime registers at most once.
	 */
	private ActivtyFragmentBroadcastreceiver1 activtyFragmentBroadcastreceiver;
	/**
	 * The receiver writes the received parameters here and then sets it back to "". The clear
	 * button writes the reset string here.
	 */
	private String params = "";
	 private SelectParamesListener selectParamesListener;
	 public void setSelectParamesListener(SelectParamesListener selectParamesListener) {
			this.selectParamesListener = selectParamesListener;
		}
	 public interface SelectParamesListener{
			 void hidden(boolean isShow);
		 }
	private String select_params1="&sizestyle=&valuationstyle=";
	private EditText et_chck_condtions;
	private LinearLayout linearlayout_check_condtion;
	private RelativeLayout relativelayout_bar;
	/**
	 * Static, so one value is shared by every instance. The receiver sets it to 0 after it shows
	 * new conditions.
	 */
	public static int button_clear_flage;
	@Override
	public int initLayoutId() {
				return R.layout.frag_supermarket;
		}

	private ViewPager mViewPager;
	private List<String> mTitles;
	private ViewPageIndctorO mIndctor;

	private FragmentPagerAdapter mAdapter;

	/**
	 * Static and rebuilt on each process call. setCondition and the adapter both read whatever
	 * list is current.
	 */
	public static List<ZuheTypefrag> listFragment;
	private ZuheTypefrag zuheTypefrag;
	private Button button_clear;
	
	
	@Override
    public void process(final Bundle savedInstanceState) {
	
        // One page per title. For example, three titles give three ZuheTypefrag instances, added
        // in title order.
        mTitles = Arrays.asList(Constants.SUPERMARKET_TITLE);
		listFragment = new ArrayList<>();
		for (int i = 0; i < mTitles.size(); i++) {
			zuheTypefrag = new ZuheTypefrag(mTitles.get(i));
			listFragment.add(zuheTypefrag);
		}

		// Serves the prebuilt instances by position through the child fragment manager, so page
		// count always equals the list size.
		mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				return listFragment.size();
			}

			@Override
			public Fragment getItem(int position) {
				
				return listFragment.get(position);
			}
		};
		mIndctor.setTabItemTitles(mTitles);

		mViewPager.setAdapter(mAdapter);
		// Keeps up to six pages on each side of the current one alive, so their loaded state
		// survives swiping.
		mViewPager.setOffscreenPageLimit(6);
		mIndctor.setViewPager(mViewPager, 0);
		if (listFragment != null && listFragment.size() > 0) {
			for (int i = 0; i < listFragment.size(); i++) {
				
				listFragment.get(i).setIsHiddenListener(new ZuheTypefrag.isHiddenListener() {
					
					@Override
					public void isHidden(boolean is) {
						// true always hides the bar. false shows it only when the condition field
						// has text. Either way the flag is then passed to selectParamesListener if
						// one is set.
						if (is) {
							linearlayout_check_condtion.setVisibility(View.GONE);
						}else{
							if (et_chck_condtions.getText().toString().equals("")) {
								linearlayout_check_condtion.setVisibility(View.GONE);
							}else
								linearlayout_check_condtion.setVisibility(View.VISIBLE);
								  
							
						}
						if (is) {
							if (selectParamesListener != null) {
								selectParamesListener.hidden(is);
							}
						}else{
							if (selectParamesListener != null) {
								selectParamesListener.hidden(is);
							}
						}
						
					}
				});
			}
		}
		
	}

	/**
	 * Sends the condition to every page and flags only the one on screen. For example, with item 1
	 * current of three pages, the flags are false, true, false.
	 */
	public void setCondition(String condition) {
		int currnetitem = mViewPager.getCurrentItem();
		for (int i = 0; i < listFragment.size(); i++) {
			listFragment.get(i).conditionGet(condition, i == currnetitem);

		}
	}
   
    @Override
    protected void initPageView() {
    	mViewPager=(ViewPager) baseMainView.findViewById(R.id.id_viewPager);
    	mIndctor=(ViewPageIndctorO) baseMainView.findViewById(R.id.id_indicator);
    	button_clear=(Button) baseMainView.findViewById(R.id.button_clear);
        et_chck_condtions=(EditText) baseMainView.findViewById(R.id.et_chck_condtions);
        // Lets long condition text scroll inside the field.
        et_chck_condtions.setMovementMethod(ScrollingMovementMethod.getInstance());
        linearlayout_check_condtion=(LinearLayout) baseMainView.findViewById(R.id.linearlayout_check_condtion);
        // Stays hidden until a broadcast supplies conditions.
        linearlayout_check_condtion.setVisibility(View.GONE);
        relativelayout_bar=(RelativeLayout) baseMainView.findViewById(R.id.relativelayout_bar);
    }

    @Override
    protected void initPageViewListener() {
    	/**
    	 * 清除条件搜索
    	 */
    	button_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the bar and empties the text first, then resets the conditions of all
				// pages.
				baseMainView.findViewById(R.id.linearlayout_check_condtion).setVisibility(View.GONE);
				et_chck_condtions.setText("");
				params = "&sizestyle=&valuationstyle=&setupDate=&managerTime&riskDegree=";
				setCondition(params);
				
			}
		});
    }

    @Override
	public void onResume() {
		super.onResume();
		//2.注册广播        //这里直接声明在了onResume中
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.broadcast.MY_BROADCAST1");//为广播注册action
		if (activtyFragmentBroadcastreceiver == null) {
			activtyFragmentBroadcastreceiver = new ActivtyFragmentBroadcastreceiver1();
			// Registered on the context here and unregistered on the activity in onDestroyView.
			getContext().registerReceiver(activtyFragmentBroadcastreceiver, intentFilter);//在onDestroyView中注销此广播
		}
	}
    @Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(activtyFragmentBroadcastreceiver);
		activtyFragmentBroadcastreceiver = null;
	}
    @Override
	public void onStop() {
		super.onStop();
	}
	 public class ActivtyFragmentBroadcastreceiver1 extends BroadcastReceiver {
	    	//3.重写onReceive方法
	    	private String isShow ="2";

	    	public String isShow(){
					return isShow;
			}
	    	@Override
	    	public void onReceive(Context context, Intent intent) {
	    		if (intent.getAction().equals("com.example.broadcast.MY_BROADCAST1")) { //当收到activity的广播的时候
					Bundle bundle = intent.getExtras();  
					if (bundle != null) {
						isShow = bundle.getString("isShow");
						// "0" means there are no conditions, so the bar is hidden. Any other value
						// shows the received params text in the bar.
						if (isShow().equals("0")) {//当没有查询条件的时候
						   linearlayout_check_condtion.setVisibility(View.GONE);
						}else{
							 params = bundle.getString("params");
							 et_chck_condtions.setText(params);
							 linearlayout_check_condtion.setVisibility(View.VISIBLE);
							 button_clear_flage=0;
							 // Cleared once it is displayed, so the field keeps the text and this
							 // field starts empty for the next broadcast.
							 params="";
						}
					}
					
				}
	    	}
	    }
}
