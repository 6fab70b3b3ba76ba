/*
 * Runs a full-screen filter popup in which the user makes up to three picks: one top-level tab
 * (title_1, title_2 or title_3), one choice option (title1_1, title1_2, title1_3, title11_1) and
 * one letter from A to Z. Each group behaves like a radio group that can also be emptied: tapping
 * the highlighted item clears it, and tapping another item moves the highlight. The single onClick
 * dispatcher tracks the highlighted view id of each group in title_last_id, title1_last_id and
 * fundcompany_last_id, so it can restore the old look. It also keeps the chosen codes in
 * firstType, choiceSecondType and selfSecondType. The sure and reset buttons pack those three
 * strings, in that order, into select_params, hand them to the FindSelectInterface registered
 * through SetOnclickListnener, and then dismiss the popup.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.example.zhangliangbao.R;

import java.util.ArrayList;

/**
 * Acts as the click listener for every option view it wires up, so all taps except the backdrop
 * tap end up in one switch on the view id.
 */
public class CombinationPopuoWindow extends PopupWindow implements
		View.OnClickListener {

	/**
	 * Inflated content of the popup; every view lookup in onClick goes through it by resource id
	 * rather than through cached fields.
	 */
	private View rootView;
	private int lastcurrentIndex = 0;

	private RadioButton title_1, title_2, title_3;
	private LinearLayout two_linar, one_linar;
	private LinearLayout title1_linear, title2_linear;
	private ImageView title1_image, title2_image;
	/**
	 * Set to 1 when the title1 and title11 rows are expanded; it starts at 1, so the first tap on
	 * title1_linear collapses them and sets it to 0.
	 */
	private int title1_isShow = 1;
	/**
	 * Set to 1 when the fundcompany3 to fundcompany5 rows are expanded; it starts at 0, so the
	 * first tap on title2_linear shows them and sets it to 1.
	 */
	private int title2_isShow = 0;

	/**
	 * Receiver of the filter result; while it is null, sure and reset still clear or read the
	 * state and dismiss the popup, but nothing is reported.
	 */
	private FindSelectInterface findSelectInterface;

	/**
	 * Resource id of the highlighted top-level tab, or 0 for none; onClick compares it with the
	 * tapped id to tell a toggle-off from a switch.
	 */
	private int title_last_id = 0;
	/**
	 * Resource id of the highlighted choice option, or 0 for none; any top-level tab tap clears it
	 * back to 0.
	 */
	private int title1_last_id = 0;
	/**
	 * Resource id of the highlighted letter button, or 0 for none; it is also used to cast back to
	 * RadioButton to restore its text color.
	 */
	private int fundcompany_last_id = 0;

	/**
	 * 一级筛选
	 */
	private String firstType = "";
	/**
	 * 二级筛选分为选择型（组合来源）和自我定义型（字母开头）
	 */
	private String choiceSecondType = "";
	/**
	 * Holds a single capital letter from "A" to "Z" while a letter button is selected, and ""
	 * otherwise.
	 */
	private String selfSecondType = "";
	/**
	 * Reused for every report; after sure or reset it holds exactly three entries, in the order
	 * firstType, choiceSecondType, selfSecondType. The same list object is passed each time, so a
	 * receiver that keeps the reference sees it cleared and refilled on the next press.
	 */
	private ArrayList<String> select_params = new ArrayList<String>();
	/**
	 * Supplies the Resources used to look up the orange and text1 colors when letter buttons
	 * change state.
	 */
	private Activity mActivity;

	/**
	 * All inflation and listener wiring happen here, so the popup is fully usable once
	 * constructed; only the result receiver must be set separately.
	 */
	public CombinationPopuoWindow(Activity fbactivity) {
		mActivity = fbactivity;
		initView(fbactivity);

	}

	/**
	 * Replaces any earlier receiver; passing null stops results from being delivered without
	 * affecting the selection behavior.
	 */
	public void SetOnclickListnener(FindSelectInterface mFindSelectInterface) {
		this.findSelectInterface = mFindSelectInterface;
	}

	/**
	 * The deprecation warning silenced here comes from LayoutParams.FILL_PARENT, which has the
	 * same value as MATCH_PARENT.
	 */
	@SuppressWarnings("deprecation")
	public void initView(Context context) {
		// The layout is inflated without a parent, so the attachToRoot flag has no effect and the
		// popup itself becomes the content's host through setContentView.
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(
				R.layout.view_slidingmennu_content2, null, true);
		setContentView(rootView);
		// Filling both dimensions lets the translucent background and the rootView dismiss handler
		// cover the whole screen around the panel.
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		setTouchable(true);
		// A focusable popup takes key input away from the activity while shown, so the back key
		// goes to the popup.
		setFocusable(true);
		// The popup needs a background drawable for outside touches and back presses to dismiss
		// it; this ColorDrawable is a semi-transparent black tint.
		setBackgroundDrawable(new ColorDrawable(0x90000000));
		setOutsideTouchable(true);
		setAnimationStyle(R.style.umeng_socialize_dialog_animations1);

		// These lookups must come before setOnclickListener, which calls setOnClickListener on
		// title_1, title_2, title_3, title1_linear and title2_linear directly.
		title_1 = (RadioButton) rootView.findViewById(R.id.title_1);
		title_2 = (RadioButton) rootView.findViewById(R.id.title_2);
		title_3 = (RadioButton) rootView.findViewById(R.id.title_3);

		two_linar = (LinearLayout) rootView.findViewById(R.id.two_linar);
		one_linar = (LinearLayout) rootView.findViewById(R.id.one_linar);

		title1_linear = (LinearLayout) rootView.findViewById(R.id.title1_linear);
		title2_linear = (LinearLayout) rootView.findViewById(R.id.title2_linear);

		title1_image = (ImageView) rootView.findViewById(R.id.title1_image);
		title2_image = (ImageView) rootView.findViewById(R.id.title2_image);

		LinearLayout ll_parent = (LinearLayout) rootView
				.findViewById(R.id.ll_parent);
		RelativeLayout rl_parent = (RelativeLayout) rootView
				.findViewById(R.id.rl_parent);

		// Called only after every field used by the listener wiring has been assigned above.
		setOnclickListener();

		// Resize mode makes the window shrink rather than be covered when a soft keyboard opens
		// over the popup.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Routes every option, section header and action button to onClick, and gives the backdrop its
	 * own dismiss handler.
	 */
	public void setOnclickListener() {
		// Clickable children consume their own taps, so this handler only fires for taps on bare
		// parts of the content that are not covered by a clickable child.
		rootView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});
		// The three top-level tabs form the first selection group, tracked by title_last_id.
		title_1.setOnClickListener(this);
		title_2.setOnClickListener(this);
		title_3.setOnClickListener(this);

		// The title1_linear header only expands or collapses rows; it does not take part in any
		// selection.
		title1_linear.setOnClickListener(this);
		// The four choice options form the second group, tracked by title1_last_id and reported
		// through choiceSecondType.
		rootView.findViewById(R.id.title1_1).setOnClickListener(this);
		rootView.findViewById(R.id.title1_2).setOnClickListener(this);
		rootView.findViewById(R.id.title1_3).setOnClickListener(this);
		rootView.findViewById(R.id.title11_1).setOnClickListener(this);
		// The title2_linear header expands or collapses the fundcompany3 to fundcompany5 rows.
		title2_linear.setOnClickListener(this);
		rootView.findViewById(R.id.title1_2).setOnClickListener(this);
		// Each of the 26 letter buttons has its own case in onClick that maps it to its capital
		// letter in selfSecondType.
		rootView.findViewById(R.id.fundcompany_a).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_b).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_c).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_d).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_e).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_f).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_g).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_h).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_i).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_j).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_k).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_l).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_m).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_n).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_o).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_p).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_q).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_r).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_s).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_t).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_u).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_v).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_w).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_x).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_y).setOnClickListener(this);
		rootView.findViewById(R.id.fundcompany_z).setOnClickListener(this);

		// The two action buttons both report a three-entry list and close the popup; reset first
		// empties every selection.
		rootView.findViewById(R.id.reset).setOnClickListener(this);
		rootView.findViewById(R.id.sure).setOnClickListener(this);

	}

	/**
	 * Dispatches on the tapped view id. For a selectable item it either turns that item off when
	 * it is already the group's last id, or highlights it and restores the previous item. For
	 * example, with title_3 highlighted, a tap on title_1 sets title_1 to in_select, sets title_3
	 * back to no_select, stores title_1's id and sets firstType to "6".
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// Shows the one_linar panel and hides two_linar whenever title_1 is tapped, even when the
		// tap turns title_1 off.
		case R.id.title_1:
			one_linar.setVisibility(View.VISIBLE);
			two_linar.setVisibility(View.GONE);
			// Any top-level tap first removes the choice highlight, so the choiceSecondType reset
			// at the end of this case leaves no highlighted option without a code.
			if (title1_last_id != 0) {
				rootView.findViewById(title1_last_id).setBackgroundResource(
						R.drawable.no_select);
				title1_last_id = 0;
			}
			// Tapping the already highlighted title_1 turns it off: no_select background, panel
			// hidden, no tab remembered and firstType emptied.
			if (title_last_id == R.id.title_1) {
				rootView.findViewById(R.id.title_1).setBackgroundResource(
						R.drawable.no_select);
				one_linar.setVisibility(View.GONE);

				title_last_id = 0;

				firstType = "";

			} else {
				rootView.findViewById(R.id.title_1).setBackgroundResource(
						R.drawable.in_select);
				// The old tab is only restored when one was highlighted, because findViewById(0)
				// would find nothing to restyle.
				if (title_last_id != 0) {
					rootView.findViewById(title_last_id).setBackgroundResource(
							R.drawable.no_select);
				}
				title_last_id = R.id.title_1;

				// The top-level code reported in first position of select_params while title_1
				// stays selected.
				firstType = "6";
			}
			// Picking or unpicking title_1 drops the letter filter and the choice filter.
			choiceSecondType = "";
			selfSecondType = "";

			break;
		// Shows two_linar and hides one_linar. Unlike the title_1 and title_3 cases, this case
		// clears only choiceSecondType, so a selected letter stays highlighted and is still
		// reported.
		case R.id.title_2:
			one_linar.setVisibility(View.GONE);
			two_linar.setVisibility(View.VISIBLE);
			if (title1_last_id != 0) {
				rootView.findViewById(title1_last_id).setBackgroundResource(
						R.drawable.no_select);
				title1_last_id = 0;
			}
			// Second tap on title_2 clears it, empties firstType and hides two_linar again,
			// leaving both panels hidden.
			if (title_last_id == R.id.title_2) {
				rootView.findViewById(R.id.title_2).setBackgroundResource(
						R.drawable.no_select);
				title_last_id = 0;
				firstType = "";
				two_linar.setVisibility(View.GONE);
			} else {
				// Highlighting title_2 restores any other tab that was highlighted, keeping at
				// most one tab with in_select.
				rootView.findViewById(R.id.title_2).setBackgroundResource(
						R.drawable.in_select);
				if (title_last_id != 0) {
					rootView.findViewById(title_last_id).setBackgroundResource(
							R.drawable.no_select);
				}
				title_last_id = R.id.title_2;

				firstType = "4";
			}
			choiceSecondType = "";
			break;
		// Hides both panels whatever the previous state, so title_3 shows no option panel of its
		// own.
		case R.id.title_3:
			one_linar.setVisibility(View.GONE);
			two_linar.setVisibility(View.GONE);

			if (title1_last_id != 0) {
				rootView.findViewById(title1_last_id).setBackgroundResource(
						R.drawable.no_select);
				title1_last_id = 0;
			}
			// A second tap on title_3 only removes its highlight and empties firstType; the panels
			// are already hidden by the lines above.
			if (title_last_id == R.id.title_3) {
				rootView.findViewById(R.id.title_3).setBackgroundResource(
						R.drawable.no_select);
				title_last_id = 0;

				firstType = "";

			} else {
				rootView.findViewById(R.id.title_3).setBackgroundResource(
						R.drawable.in_select);
				if (title_last_id != 0) {
					rootView.findViewById(title_last_id).setBackgroundResource(
							R.drawable.no_select);
				}
				title_last_id = R.id.title_3;
				// Chosen title_3 reports "5" as its top-level code.
				firstType = "5";
			}
			// Like title_1, title_3 empties both second-level codes, though a letter button's
			// orange highlight and fundcompany_last_id are left in place.
			choiceSecondType = "";
			selfSecondType = "";
			break;
		// Expands or collapses the title1 and title11 rows, swapping the header icon between
		// icon_xiala_n for open and icon_xiala for closed; selections inside stay as they were.
		case R.id.title1_linear:
			if (title1_isShow == 0) {
				title1_image.setBackgroundResource(R.drawable.icon_xiala_n);
				rootView.findViewById(R.id.title1).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.title11).setVisibility(View.VISIBLE);

				title1_isShow = 1;

			} else {
				title1_image.setBackgroundResource(R.drawable.icon_xiala);
				rootView.findViewById(R.id.title1).setVisibility(View.GONE);
				rootView.findViewById(R.id.title11).setVisibility(View.GONE);

				title1_isShow = 0;
			}
			break;
		// Same expand and collapse toggle for the three fundcompany rows, driven by title2_isShow.
		case R.id.title2_linear:
			if (title2_isShow == 0) {
				title2_image.setBackgroundResource(R.drawable.icon_xiala_n);
				rootView.findViewById(R.id.fundcompany3).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.fundcompany4).setVisibility(
						View.VISIBLE);
				rootView.findViewById(R.id.fundcompany5).setVisibility(
						View.VISIBLE);

				title2_isShow = 1;

			} else {
				title2_image.setBackgroundResource(R.drawable.icon_xiala);
				rootView.findViewById(R.id.fundcompany3).setVisibility(
						View.GONE);
				rootView.findViewById(R.id.fundcompany4).setVisibility(
						View.GONE);
				rootView.findViewById(R.id.fundcompany5).setVisibility(
						View.GONE);
				title2_isShow = 0;
			}
			break;
		// Choice option reporting "1". For example, with title1_3 highlighted, a tap here
		// highlights title1_1, restores title1_3 and sets choiceSecondType from "3" to "1"; a
		// further tap clears it back to "".
		case R.id.title1_1:
			if (title1_last_id == R.id.title1_1) {
				rootView.findViewById(R.id.title1_1).setBackgroundResource(
						R.drawable.no_select);
				title1_last_id = 0;
				choiceSecondType = "";
			} else {
				rootView.findViewById(R.id.title1_1).setBackgroundResource(
						R.drawable.in_select);
				if (title1_last_id != 0) {
					rootView.findViewById(title1_last_id).setBackgroundResource(
							R.drawable.no_select);
				}
				choiceSecondType = "1";

				title1_last_id = R.id.title1_1;
			}
			break;
		// Choice option reporting "2", with the same toggle-off and move-highlight rules as
		// title1_1.
		case R.id.title1_2:

			if (title1_last_id == R.id.title1_2) {
				rootView.findViewById(R.id.title1_2).setBackgroundResource(
						R.drawable.no_select);
				title1_last_id = 0;
				choiceSecondType = "";
			} else {
				rootView.findViewById(R.id.title1_2).setBackgroundResource(
						R.drawable.in_select);
				if (title1_last_id != 0) {
					rootView.findViewById(title1_last_id).setBackgroundResource(
							R.drawable.no_select);
				}
				choiceSecondType = "2";

				title1_last_id = R.id.title1_2;
			}
			break;
		// Choice option reporting "3"; it shares title1_last_id with the other three, so only one
		// of the four can be highlighted.
		case R.id.title1_3:
			if (title1_last_id == R.id.title1_3) {
				rootView.findViewById(R.id.title1_3).setBackgroundResource(
						R.drawable.no_select);
				title1_last_id = 0;
				choiceSecondType = "";
			} else {
				rootView.findViewById(R.id.title1_3).setBackgroundResource(
						R.drawable.in_select);
				if (title1_last_id != 0) {
					rootView.findViewById(title1_last_id).setBackgroundResource(
							R.drawable.no_select);
				}
				choiceSecondType = "3";
				title1_last_id = R.id.title1_3;
			}
			break;
		// Choice option reporting "4"; this "4" goes into choiceSecondType and is independent of
		// the "4" that title_2 puts in firstType.
		case R.id.title11_1:
			if (title1_last_id == R.id.title11_1) {
				rootView.findViewById(R.id.title11_1).setBackgroundResource(
						R.drawable.no_select);
				title1_last_id = 0;
				choiceSecondType = "";
			} else {
				rootView.findViewById(R.id.title11_1).setBackgroundResource(
						R.drawable.in_select);
				if (title1_last_id != 0) {
					rootView.findViewById(title1_last_id).setBackgroundResource(
							R.drawable.no_select);
				}

				choiceSecondType = "4";
				title1_last_id = R.id.title11_1;
			}
			break;
		// Letter buttons use a different look from the other groups: the selected one gets the
		// orange drawable and orange text, and an unselected one gets no_select with text1 text.
		// For example, with B selected, a tap on A turns A orange, restores B and changes
		// selfSecondType from "B" to "A".
		case R.id.fundcompany_a:
			// A second tap on the selected A restores its plain look and empties selfSecondType,
			// leaving no letter selected.
			if (fundcompany_last_id == R.id.fundcompany_a) {
				rootView.findViewById(R.id.fundcompany_a).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_a))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_a).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_a))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				// The previous letter's id is cast to RadioButton to reset its text color, which
				// relies on every fundcompany id belonging to a RadioButton.
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}

				selfSecondType = "A";
				// Inside this case the tapped id is fundcompany_a, so storing v.getId() is the
				// same as storing R.id.fundcompany_a.
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle as A, reporting "B" in selfSecondType.
		case R.id.fundcompany_b:
			if (fundcompany_last_id == R.id.fundcompany_b) {
				rootView.findViewById(R.id.fundcompany_b).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_b))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_b).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_b))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}

				selfSecondType = "B";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "C"; a second tap empties selfSecondType.
		case R.id.fundcompany_c:

			if (fundcompany_last_id == R.id.fundcompany_c) {
				rootView.findViewById(R.id.fundcompany_c).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_c))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_c).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_c))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}

				selfSecondType = "C";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "D".
		case R.id.fundcompany_d:

			if (fundcompany_last_id == R.id.fundcompany_d) {
				rootView.findViewById(R.id.fundcompany_d).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_d))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_d).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_d))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "D";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "E".
		case R.id.fundcompany_e:

			if (fundcompany_last_id == R.id.fundcompany_e) {
				rootView.findViewById(R.id.fundcompany_e).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_e))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_e).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_e))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "E";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "F"; the previous letter's text color is read through
		// rootView's Resources here instead of the activity's.
		case R.id.fundcompany_f:

			if (fundcompany_last_id == R.id.fundcompany_f) {
				rootView.findViewById(R.id.fundcompany_f).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_f))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_f).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_f))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(rootView.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "F";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "G".
		case R.id.fundcompany_g:

			if (fundcompany_last_id == R.id.fundcompany_g) {
				rootView.findViewById(R.id.fundcompany_g).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_g))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_g).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_g))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "G";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "H".
		case R.id.fundcompany_h:

			if (fundcompany_last_id == R.id.fundcompany_h) {
				rootView.findViewById(R.id.fundcompany_h).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_h))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_h).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_h))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "H";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "I".
		case R.id.fundcompany_i:

			if (fundcompany_last_id == R.id.fundcompany_i) {
				rootView.findViewById(R.id.fundcompany_i).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_i))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_i).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_i))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "I";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "J".
		case R.id.fundcompany_j:

			if (fundcompany_last_id == R.id.fundcompany_j) {
				rootView.findViewById(R.id.fundcompany_j).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_j))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_j).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_j))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "J";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "K".
		case R.id.fundcompany_k:

			if (fundcompany_last_id == R.id.fundcompany_k) {
				rootView.findViewById(R.id.fundcompany_k).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_k))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_k).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_k))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "K";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "L".
		case R.id.fundcompany_l:

			if (fundcompany_last_id == R.id.fundcompany_l) {
				rootView.findViewById(R.id.fundcompany_l).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_l))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_l).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_l))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "L";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "M".
		case R.id.fundcompany_m:

			if (fundcompany_last_id == R.id.fundcompany_m) {
				rootView.findViewById(R.id.fundcompany_m).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_m))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_m).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_m))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "M";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "N".
		case R.id.fundcompany_n:

			if (fundcompany_last_id == R.id.fundcompany_n) {
				rootView.findViewById(R.id.fundcompany_n).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_n))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_n).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_n))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "N";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "O".
		case R.id.fundcompany_o:

			if (fundcompany_last_id == R.id.fundcompany_o) {
				rootView.findViewById(R.id.fundcompany_o).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_o))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_o).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_o))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "O";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "P".
		case R.id.fundcompany_p:

			if (fundcompany_last_id == R.id.fundcompany_p) {
				rootView.findViewById(R.id.fundcompany_p).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_p))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_p).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_p))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "P";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "Q".
		case R.id.fundcompany_q:

			if (fundcompany_last_id == R.id.fundcompany_q) {
				rootView.findViewById(R.id.fundcompany_q).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_q))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_q).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_q))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "Q";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "R".
		case R.id.fundcompany_r:

			if (fundcompany_last_id == R.id.fundcompany_r) {
				rootView.findViewById(R.id.fundcompany_r).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_r))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_r).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_r))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "R";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "S".
		case R.id.fundcompany_s:

			if (fundcompany_last_id == R.id.fundcompany_s) {
				rootView.findViewById(R.id.fundcompany_s).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_s))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_s).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_s))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "S";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "T".
		case R.id.fundcompany_t:

			if (fundcompany_last_id == R.id.fundcompany_t) {
				rootView.findViewById(R.id.fundcompany_t).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_t))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_t).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_t))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "T";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "U".
		case R.id.fundcompany_u:

			if (fundcompany_last_id == R.id.fundcompany_u) {
				rootView.findViewById(R.id.fundcompany_u).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_u))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_u).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_u))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "U";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "V".
		case R.id.fundcompany_v:

			if (fundcompany_last_id == R.id.fundcompany_v) {
				rootView.findViewById(R.id.fundcompany_v).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_v))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_v).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_v))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "V";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "W".
		case R.id.fundcompany_w:

			if (fundcompany_last_id == R.id.fundcompany_w) {
				rootView.findViewById(R.id.fundcompany_w).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_w))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_w).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_w))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "W";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "X".
		case R.id.fundcompany_x:

			if (fundcompany_last_id == R.id.fundcompany_x) {
				rootView.findViewById(R.id.fundcompany_x).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_x))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_x).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_x))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "X";
				fundcompany_last_id = v.getId();
			}
			break;
		// Same letter toggle, reporting "Y".
		case R.id.fundcompany_y:

			if (fundcompany_last_id == R.id.fundcompany_y) {
				rootView.findViewById(R.id.fundcompany_y).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_y))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_y).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_y))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "Y";
				fundcompany_last_id = v.getId();
			}
			break;
		// Last letter case, reporting "Z"; like the others it stores its own id so the next letter
		// tap can restore it.
		case R.id.fundcompany_z:

			if (fundcompany_last_id == R.id.fundcompany_z) {
				rootView.findViewById(R.id.fundcompany_z).setBackgroundResource(
						R.drawable.no_select);
				((RadioButton) rootView.findViewById(R.id.fundcompany_z))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));
				fundcompany_last_id = 0;
				selfSecondType = "";
			} else {
				rootView.findViewById(R.id.fundcompany_z).setBackgroundResource(
						R.drawable.orange);
				((RadioButton) rootView.findViewById(R.id.fundcompany_z))
						.setTextColor(mActivity.getResources().getColor(
								R.color.orange));
				if (fundcompany_last_id != 0) {
					rootView.findViewById(fundcompany_last_id)
							.setBackgroundResource(R.drawable.no_select);
					((RadioButton) rootView.findViewById(fundcompany_last_id))
							.setTextColor(mActivity.getResources().getColor(
									R.color.text1));
				}
				selfSecondType = "Z";
				fundcompany_last_id = v.getId();
			}
			break;

		// Reports the current selection without changing it, so reopening the same popup instance
		// shows the same highlights. Any group without a selection contributes "", for example
		// ["6", "", "K"] after picking title_1 and the letter K.
		case R.id.sure:
			select_params.clear();
			select_params.add(firstType);
			select_params.clear();
			select_params.add(firstType);
			// The receiver reads entries by position, so the order first, choice, letter must
			// match what select expects.
			select_params.add(choiceSecondType);
			select_params.add(selfSecondType);
			// With no receiver registered, the press only closes the popup.
			if (findSelectInterface != null) {
				findSelectInterface.select(select_params);
			}
			// Dismissing comes after the callback, so the receiver runs while the popup is still
			// showing.
			dismiss();
			break;
		// Clears every highlight and code, then reports three empty strings and closes. The panels
		// and the expanded or collapsed rows are left in their current state.
		case R.id.reset:
			if (fundcompany_last_id != 0) {
				rootView.findViewById(fundcompany_last_id).setBackgroundResource(
						R.drawable.no_select);
				rootView.findViewById(fundcompany_last_id).setBackgroundResource(
						R.drawable.withe);
				((RadioButton) rootView.findViewById(fundcompany_last_id))
						.setTextColor(mActivity.getResources().getColor(
								R.color.text1));

				fundcompany_last_id = 0;
			}

			// The choice highlight only needs its background restored, because choice options
			// never change text color.
			if (title1_last_id != 0) {
				rootView.findViewById(title1_last_id).setBackgroundResource(
						R.drawable.no_select);

				title1_last_id = 0;
			}

			// The top-level tab is restored the same way, and its id is forgotten so the next tab
			// tap is treated as a fresh pick.
			if (title_last_id != 0) {
				rootView.findViewById(title_last_id).setBackgroundResource(
						R.drawable.no_select);

				title_last_id = 0;
			}

			// These codes are emptied before the list is built, so the receiver gets ["", "", ""]
			// whatever was selected before.
			firstType = "";
			selfSecondType = "";
			choiceSecondType = "";
			select_params.clear();
			select_params.add(firstType);
			select_params.add(choiceSecondType);
			select_params.add(selfSecondType);
			// The reset result goes through the same callback as sure, so the receiver cannot tell
			// the two apart except by the empty values.
			if (findSelectInterface != null) {
				findSelectInterface.select(select_params);
			}
			dismiss();
			break;

		// Any other id, such as a tap on an unwired view, changes nothing.
		default:
			break;
		}

	}

	/**
	 * Implemented by the caller to receive the three-entry filter list when sure or reset is
	 * pressed.
	 */
	public interface FindSelectInterface {
		/**
		 * The list passed here is the popup's own select_params field and is cleared and refilled
		 * on the next sure or reset.
		 */
		public void select(ArrayList<String> select_params);
	}
}
