/*
 * Builds a full-screen filter popup where the user picks one first-level fund category and at most
 * one subcategory, then hands both names to a callback. The constructor inflates the layout in
 * initView, which then calls setListener so that every category, subcategory, reset and sure
 * button reports to the single onClick handler. Two id/name pairs hold the state: the id of the
 * highlighted button (0 when none) and the text that goes with it. A first-level tap switches
 * which RadioGroup panels are visible and drops a subcategory that is outside the new category
 * through keepSecondTypeOf. Reset and sure copy the two names into select_params, pass it to the
 * listener if one is set, and dismiss.
 */
package com.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zhangliangbao.R;

import java.util.ArrayList;

/**
 * Implementing View.OnClickListener lets the popup register itself as the one click handler for
 * all buttons, so every selection rule lives in the switch inside onClick.
 */
public class SuperketRightPopUpWindowOne extends PopupWindow implements View.OnClickListener{
	
	private Activity mActivity;
	/**
	 * Inflated content of the popup. Every findViewById in this class searches inside it,
	 * including lookups of the stored selection ids, so it must exist before setListener or
	 * onClick run.
	 */
	private View rootView;
	/**
	 * RadioGroups used as panels. fundtype_name1 and fundtype_name11 belong to the first category,
	 * fundtype_name2 to the second, and fundtype_name3 to fundtype_name8 to the third. onClick
	 * hides or shows them as whole groups.
	 */
	private RadioGroup fundtype_name1, fundtype_name11, fundtype_name2, fundtype_name3, fundtype_name4,
	fundtype_name5, fundtype_name6, fundtype_name7, fundtype_name8;
	/**
	 * Caption that is rewritten with the tapped category's label on every first-level tap,
	 * including a tap that deselects that category.
	 */
	private TextView flage;
	
	private LinearLayout jjds_linear;
	private ImageView jjds;
	
	/**
	 * 点选事件的回调接口
	 */
	private FindSelectInterface findSelectInterface;
	
	/**
	 * Resource ids of the highlighted first-level and second-level buttons, with 0 meaning nothing
	 * is highlighted. Each reset of a previous button is guarded by a check against 0 before
	 * findViewById is called with the stored id.
	 */
	private int last_firstType_id = 0, last_secondType_id = 0;
	/**
	 * Text values that go to the callback. Both start as empty strings and return to "" whenever
	 * the matching selection is cleared, so the callback never receives null.
	 */
	private String firstTyp_name="", secondType_name="";
	/**
	 * The same list instance is cleared and refilled for every reset or sure. A listener that
	 * keeps a reference to it will see its contents replaced on the next call.
	 */
	private ArrayList<String> select_params = new ArrayList<>();
	
	private LinearLayout backgroundLayout;
	/**
	 * Stores the host references and builds the whole view right away, so the popup can be shown
	 * as soon as it is constructed. The callback is attached separately through
	 * SetOnclickListnener and stays null until then.
	 */
	public SuperketRightPopUpWindowOne(Activity mContext, LinearLayout backgroundLayout) {
		super();
		this.mActivity = mContext;
		this.backgroundLayout = backgroundLayout;
		
		initView(mContext);
	}
	
	/**
	 * Replaces any earlier callback. If none is ever set, reset and sure still clear or keep the
	 * state and dismiss, but nothing receives the names.
	 */
	public void SetOnclickListnener(FindSelectInterface findSelectInterface){
		this.findSelectInterface = findSelectInterface;
	}
	
	
	@SuppressLint("InflateParams")
	public void initView(Context mContext){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		rootView = inflater.inflate(R.layout.view_slidingmennu_content1, null,
				true);
		setContentView(rootView);
		// MATCH_PARENT in both directions makes the popup cover the whole window, so taps on the
		// translucent area land on rootView and dismiss it.
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setTouchable(true);
		// With focus enabled the popup takes key events, so the back key closes it. A non-null
		// background drawable is what lets PopupWindow handle outside touches and back-key
		// dismissal on older platform versions, and here it also draws the dark translucent
		// backdrop.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x90000000));
		setOutsideTouchable(true);
		setAnimationStyle(R.style.umeng_socialize_dialog_animations1);// 设置动画
		
		// These panel references are used only to change visibility in the first-level cases of
		// onClick.
		fundtype_name1 = (RadioGroup) rootView.findViewById(R.id.fundtype_name1);
		fundtype_name11 = (RadioGroup) rootView.findViewById(R.id.fundtype_name11);
		fundtype_name2 = (RadioGroup) rootView.findViewById(R.id.fundtype_name2);
		fundtype_name3 = (RadioGroup) rootView.findViewById(R.id.fundtype_name3);
		fundtype_name4 = (RadioGroup) rootView.findViewById(R.id.fundtype_name4);
		fundtype_name5 = (RadioGroup) rootView.findViewById(R.id.fundtype_name5);
		fundtype_name6 = (RadioGroup) rootView.findViewById(R.id.fundtype_name6);
		fundtype_name7 = (RadioGroup) rootView.findViewById(R.id.fundtype_name7);
		fundtype_name8 = (RadioGroup) rootView.findViewById(R.id.fundtype_name8);
		
		flage = (TextView) rootView.findViewById(R.id.flage);
		
		jjds_linear = (LinearLayout) rootView.findViewById(R.id.jjds_linear);
		jjds = (ImageView) rootView.findViewById(R.id.jjds);
		
		
		
		// Must run after rootView is inflated, because setListener looks up every button through
		// it.
		setListener();
	}
	
	public void setListener(){
		// A tap on the content root closes the popup without calling the callback, so the current
		// selection is kept for the next time it opens. Buttons with their own listeners consume
		// their taps, so those taps do not reach this handler.
		rootView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		// 然后就是给各自按钮设置事件了
		rootView.findViewById(R.id.fundtype_1).setOnClickListener(this);
		// Registers this popup for the three first-level buttons, 24 subcategory buttons, reset
		// and sure. Each id has to exist in the inflated layout, because a missing view returns
		// null and the chained setOnClickListener call would throw.
		rootView.findViewById(R.id.fundtype_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name1_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name1_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name1_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name1_4).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name2_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name2_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name2_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name3_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name3_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name3_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name4_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name4_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name4_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name5_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name5_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name5_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name6_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name6_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name6_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name7_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name7_2).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name7_3).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name8_1).setOnClickListener(this);
		rootView.findViewById(R.id.fundtype_name8_2).setOnClickListener(this);
		rootView.findViewById(R.id.reset).setOnClickListener(this);
		rootView.findViewById(R.id.sure).setOnClickListener(this);
	}
	
	/**
	 * Clears the second-level choice when it is not one of the given buttons of the chosen type.
	 */
	private void keepSecondTypeOf(int... ids) {
		// Returns early when the current subcategory is one of the ids passed in, which keeps it.
		// Otherwise it removes its highlight and clears it. Example: with fundtype_name1_1 chosen,
		// tapping fundtype_2 passes only fundtype_name2_* ids, so nothing matches and
		// fundtype_name1_1 goes back to no_select with secondType_name "" and id 0. When no
		// subcategory is chosen, nothing matches either, the guard below skips the lookup, and the
		// clear only rewrites values that are already empty.
		for (int id : ids)
			if (id == last_secondType_id)
				return;
		if (last_secondType_id != 0)
			rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
		secondType_name = "";
		last_secondType_id = 0;
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped view. Each branch keeps the rule that at most one
		// first-level and one second-level button show in_select at a time, because a single id
		// field per level tracks the highlight.
		switch (v.getId()) {
		case R.id.fundtype_1: 
			// The panels switch on every tap of this button, including a deselecting tap, so the
			// subcategory panels stay visible after the category is turned off.
			fundtype_name1.setVisibility(View.VISIBLE);
			fundtype_name11.setVisibility(View.VISIBLE);
			flage.setText("主动管理型");
			fundtype_name2.setVisibility(View.GONE);
			fundtype_name3.setVisibility(View.GONE);
			fundtype_name4.setVisibility(View.GONE);
			fundtype_name5.setVisibility(View.GONE);
			fundtype_name6.setVisibility(View.GONE);
			fundtype_name7.setVisibility(View.GONE);
			fundtype_name8.setVisibility(View.GONE);
			
			// A second tap on the selected category turns it off. This branch does not call
			// keepSecondTypeOf, so a chosen subcategory survives the deselection.
			if (last_firstType_id == R.id.fundtype_1) {
				rootView.findViewById(R.id.fundtype_1).setBackgroundResource(R.drawable.no_select);
				firstTyp_name = "";
				last_firstType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_1).setBackgroundResource(R.drawable.in_select);
				// The old button has to be reset before last_firstType_id is overwritten on the
				// next lines, because after that its id is lost.
				if (last_firstType_id != 0)
					rootView.findViewById(last_firstType_id).setBackgroundResource(R.drawable.no_select);
				firstTyp_name = "主动管理型";
				last_firstType_id = R.id.fundtype_1;
				// Keeps the subcategory only if it belongs to this category's buttons
				// fundtype_name1_1 through fundtype_name1_4. Otherwise it is cleared.
				keepSecondTypeOf(R.id.fundtype_name1_1, R.id.fundtype_name1_2, R.id.fundtype_name1_3, R.id.fundtype_name1_4);
			}
			break;
		case R.id.fundtype_2:
			fundtype_name1.setVisibility(View.GONE);
			fundtype_name11.setVisibility(View.GONE);
			flage.setText("指数型");
			fundtype_name2.setVisibility(View.VISIBLE);
			fundtype_name3.setVisibility(View.GONE);
			fundtype_name4.setVisibility(View.GONE);
			fundtype_name5.setVisibility(View.GONE);
			fundtype_name6.setVisibility(View.GONE);
			fundtype_name7.setVisibility(View.GONE);
			fundtype_name8.setVisibility(View.GONE);
		
			// Same toggle as the first category. Selecting it keeps only the three
			// fundtype_name2_* subcategories.
			if (last_firstType_id == R.id.fundtype_2) {
				rootView.findViewById(R.id.fundtype_2).setBackgroundResource(R.drawable.no_select);
				firstTyp_name = "";
				last_firstType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_2).setBackgroundResource(R.drawable.in_select);
				if (last_firstType_id != 0)
					rootView.findViewById(last_firstType_id).setBackgroundResource(R.drawable.no_select);
				firstTyp_name = "指数型";
				last_firstType_id = R.id.fundtype_2;
				keepSecondTypeOf(R.id.fundtype_name2_1, R.id.fundtype_name2_2, R.id.fundtype_name2_3);
			}
			break;
		case R.id.fundtype_3:
			flage.setText("主题型");
			fundtype_name1.setVisibility(View.GONE);
			fundtype_name11.setVisibility(View.GONE);
			fundtype_name2.setVisibility(View.GONE);
			
			// The third category is the only one that shows several panels at once: all six groups
			// fundtype_name3 through fundtype_name8.
			fundtype_name3.setVisibility(View.VISIBLE);
			fundtype_name4.setVisibility(View.VISIBLE);
			fundtype_name5.setVisibility(View.VISIBLE);
			fundtype_name6.setVisibility(View.VISIBLE);
			fundtype_name7.setVisibility(View.VISIBLE);
			fundtype_name8.setVisibility(View.VISIBLE);
			
			if (last_firstType_id == R.id.fundtype_3) {
				rootView.findViewById(R.id.fundtype_3).setBackgroundResource(R.drawable.no_select);
				firstTyp_name = "";
				last_firstType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_3).setBackgroundResource(R.drawable.in_select);
				if (last_firstType_id != 0)
					rootView.findViewById(last_firstType_id).setBackgroundResource(R.drawable.no_select);
				firstTyp_name = "主题型";
				last_firstType_id = R.id.fundtype_3;
				// Lists all 17 subcategory ids of the six visible theme groups, so moving between
				// two theme subcategories never clears the other through this call.
				keepSecondTypeOf(R.id.fundtype_name3_1, R.id.fundtype_name3_2, R.id.fundtype_name3_3,
						R.id.fundtype_name4_1, R.id.fundtype_name4_2, R.id.fundtype_name4_3,
						R.id.fundtype_name5_1, R.id.fundtype_name5_2, R.id.fundtype_name5_3,
						R.id.fundtype_name6_1, R.id.fundtype_name6_2, R.id.fundtype_name6_3,
						R.id.fundtype_name7_1, R.id.fundtype_name7_2, R.id.fundtype_name7_3,
						R.id.fundtype_name8_1, R.id.fundtype_name8_2);
			}
			break;
		case R.id.fundtype_name1_1:
			// Subcategory taps toggle only the second-level state and never read or change the
			// first-level one. Because the panels stay visible after a category is deselected,
			// sure can send an empty first name together with a non-empty subcategory.
			if (last_secondType_id == R.id.fundtype_name1_1) {
				rootView.findViewById(R.id.fundtype_name1_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name1_1).setBackgroundResource(R.drawable.in_select);
				// Taking the highlight off the previous subcategory, whichever group it came from,
				// keeps a single highlighted subcategory across all panels.
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "偏股型";
				last_secondType_id = R.id.fundtype_name1_1;
			}
			break;
		case R.id.fundtype_name1_2:
			if (last_secondType_id == R.id.fundtype_name1_2) {
				rootView.findViewById(R.id.fundtype_name1_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name1_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "偏债型";
				last_secondType_id = R.id.fundtype_name1_2;
			}
			break;
		case R.id.fundtype_name1_3:
			if (last_secondType_id == R.id.fundtype_name1_3) {
				rootView.findViewById(R.id.fundtype_name1_3).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name1_3).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "QDII型";
				last_secondType_id = R.id.fundtype_name1_3;
			}
			break;
		case R.id.fundtype_name1_4:
			if (last_secondType_id == R.id.fundtype_name1_4) {
				rootView.findViewById(R.id.fundtype_name1_4).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name1_4).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "黄金型";
				last_secondType_id = R.id.fundtype_name1_4;
			}
			break;
		// The index-category subcategories follow the same toggle pattern: a repeat tap clears,
		// and any other tap moves the highlight here.
		case R.id.fundtype_name2_1:
			if (last_secondType_id == R.id.fundtype_name2_1) {
				rootView.findViewById(R.id.fundtype_name2_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name2_1).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "股票型指数";
				last_secondType_id = R.id.fundtype_name2_1;
			}
			break;
		case R.id.fundtype_name2_2:
			if (last_secondType_id == R.id.fundtype_name2_2) {
				rootView.findViewById(R.id.fundtype_name2_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name2_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "债券型指数";
				last_secondType_id = R.id.fundtype_name2_2;
			}
			break;
		case R.id.fundtype_name2_3:
			if (last_secondType_id == R.id.fundtype_name2_3) {
				rootView.findViewById(R.id.fundtype_name2_3).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name2_3).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "QDII指数型";
				last_secondType_id = R.id.fundtype_name2_3;
			}
			break;
		// The theme subcategories start here and continue through fundtype_name8_2. Each one
		// replaces any earlier subcategory, including one from another theme panel.
		case R.id.fundtype_name3_1:
			if (last_secondType_id == R.id.fundtype_name3_1) {
				rootView.findViewById(R.id.fundtype_name3_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name3_1).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "蓝筹主题";
				last_secondType_id = R.id.fundtype_name3_1;
			}
			break;
		case R.id.fundtype_name3_2:
			if (last_secondType_id == R.id.fundtype_name3_2) {
				rootView.findViewById(R.id.fundtype_name3_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name3_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "美股主题";
				last_secondType_id = R.id.fundtype_name3_2;
			}
			break;
		case R.id.fundtype_name3_3:
			if (last_secondType_id == R.id.fundtype_name3_3) {
				rootView.findViewById(R.id.fundtype_name3_3).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name3_3).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "港股主题";
				last_secondType_id = R.id.fundtype_name3_3;
			}
			break;
		// Same toggle pattern. The stored name is the text this branch writes to secondType_name,
		// not text read from the button.
		case R.id.fundtype_name4_1:
			if (last_secondType_id == R.id.fundtype_name4_1) {
				rootView.findViewById(R.id.fundtype_name4_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name4_1).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "中概股主题";
				last_secondType_id = R.id.fundtype_name4_1;
			}
			break;
		case R.id.fundtype_name4_2:
			if (last_secondType_id == R.id.fundtype_name4_2) {
				rootView.findViewById(R.id.fundtype_name4_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name4_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "科技主题";
				last_secondType_id = R.id.fundtype_name4_2;
			}
			break;
		case R.id.fundtype_name4_3:
			if (last_secondType_id == R.id.fundtype_name4_3) {
				rootView.findViewById(R.id.fundtype_name4_3).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name4_3).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "传媒互联网主题";
				last_secondType_id = R.id.fundtype_name4_3;
			}
			break;
		// Same toggle pattern for the fundtype_name5 panel. Its three buttons also appear in the
		// keep list used by the third category.
		case R.id.fundtype_name5_1:
			if (last_secondType_id == R.id.fundtype_name5_1) {
				rootView.findViewById(R.id.fundtype_name5_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name5_1).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "消费主题";
				last_secondType_id = R.id.fundtype_name5_1;
			}
			break;
		case R.id.fundtype_name5_2:
			if (last_secondType_id == R.id.fundtype_name5_2) {
				rootView.findViewById(R.id.fundtype_name5_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name5_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "医药主题";
				last_secondType_id = R.id.fundtype_name5_2;
			}
			break;
		case R.id.fundtype_name5_3:
			if (last_secondType_id == R.id.fundtype_name5_3) {
				rootView.findViewById(R.id.fundtype_name5_3).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name5_3).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "环保主题";
				last_secondType_id = R.id.fundtype_name5_3;
			}
			break;
		// Same toggle pattern for the fundtype_name6 panel.
		case R.id.fundtype_name6_1:
			if (last_secondType_id == R.id.fundtype_name6_1) {
				rootView.findViewById(R.id.fundtype_name6_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name6_1).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "国企改革主题";
				last_secondType_id = R.id.fundtype_name6_1;
			}
			break;
		case R.id.fundtype_name6_2:
			if (last_secondType_id == R.id.fundtype_name6_2) {
				rootView.findViewById(R.id.fundtype_name6_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name6_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "高端制造主题";
				last_secondType_id = R.id.fundtype_name6_2;
			}
			break;
		case R.id.fundtype_name6_3:
			if (last_secondType_id == R.id.fundtype_name6_3) {
				rootView.findViewById(R.id.fundtype_name6_3).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name6_3).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "一带一路主题";
				last_secondType_id = R.id.fundtype_name6_3;
			}
			break;
		// Same toggle pattern for the fundtype_name7 panel.
		case R.id.fundtype_name7_1:
			if (last_secondType_id == R.id.fundtype_name7_1) {
				rootView.findViewById(R.id.fundtype_name7_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name7_1).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "银行主题";
				last_secondType_id = R.id.fundtype_name7_1;
			}
			break;
		case R.id.fundtype_name7_2:
			if (last_secondType_id == R.id.fundtype_name7_2) {
				rootView.findViewById(R.id.fundtype_name7_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name7_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "苹果产业链主题";
				last_secondType_id = R.id.fundtype_name7_2;
			}
			break;
		case R.id.fundtype_name7_3:
			if (last_secondType_id == R.id.fundtype_name7_3) {
				rootView.findViewById(R.id.fundtype_name7_3).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name7_3).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "黄金主题";
				last_secondType_id = R.id.fundtype_name7_3;
			}
			break;
		// The fundtype_name8 panel has only two buttons, which matches the two ids it registers in
		// setListener and the last two ids in the third category's keep list.
		case R.id.fundtype_name8_1:
			if (last_secondType_id == R.id.fundtype_name8_1) {
				rootView.findViewById(R.id.fundtype_name8_1).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name8_1).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "石油主题";
				last_secondType_id = R.id.fundtype_name8_1;
			}
			break;
		case R.id.fundtype_name8_2:
			if (last_secondType_id == R.id.fundtype_name8_2) {
				rootView.findViewById(R.id.fundtype_name8_2).setBackgroundResource(R.drawable.no_select);
				secondType_name = "";
				last_secondType_id = 0;
			} else {
				rootView.findViewById(R.id.fundtype_name8_2).setBackgroundResource(R.drawable.in_select);
				if (last_secondType_id != 0)
					rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				secondType_name = "非银金融主题";
				last_secondType_id = R.id.fundtype_name8_2;
			}
			break;
		// Reset removes both highlights and clears both names, then still notifies the callback,
		// which receives two empty strings. It does not restore panel visibility or the caption
		// text.
		case R.id.reset: {
			if (last_firstType_id != 0) {
				rootView.findViewById(last_firstType_id).setBackgroundResource(R.drawable.no_select);
				last_firstType_id = 0;
			}
			if (last_secondType_id != 0) {
				rootView.findViewById(last_secondType_id).setBackgroundResource(R.drawable.no_select);
				last_secondType_id = 0;
			}
			firstTyp_name = "";
			secondType_name = "";
			
			// The names are cleared before the list is filled, so the callback sees exactly ["",
			// ""].
			select_params.clear();
			select_params.add(firstTyp_name);
			select_params.add(secondType_name);
			if (findSelectInterface != null)
				findSelectInterface.select(select_params);
			this.dismiss();
			break;
		}
		// Sends the current state without validating it. Index 0 holds the category name and index
		// 1 the subcategory name, and either may be "". Example: fundtype_2 then fundtype_name2_2
		// gives the pair set in those branches, and sure sends that pair and closes the popup with
		// the selection kept.
		case R.id.sure: {
			select_params.clear();
			select_params.add(firstTyp_name);
			select_params.add(secondType_name);
			if (findSelectInterface != null)
				findSelectInterface.select(select_params);
			// Dismissing after the callback leaves the highlights and names in place, so reopening
			// the same instance shows the previous choice.
			this.dismiss();
			break;
		}
		}
	}
	/**
	 * 设置回调接口，传递所选择的参数
	 */
	public interface FindSelectInterface {
		/**
		 * Called from reset and sure with a two-element list: category name first, subcategory
		 * name second. The same list object is passed on every call.
		 */
		void select(ArrayList<String> select_params);
	}
	
}
