/*
 * Title bar variant that inflates R.layout.app_title3, with optional left text in place of the
 * back icon and two right-hand icon slots. The constructor reads TitleLinearLayout attributes,
 * applies the background and middle-text colours and three icons, and wires both the left text and
 * the back icon to finish the hosting Activity. It also sizes rl_bar to the status bar height.
 * Later calls swap icons, set the title or repaint the background; like the click handlers,
 * setGrayStyle casts the Context to Activity.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.OtherUtils;

public class M3Title extends LinearLayout {

	private TextView tvMid;
	private TextView tv_title_left;
	private ImageView imgBack, imgRight;
	public ImageView iv_right01;
	Context mContext;
	private RelativeLayout rl_parent;

	public M3Title(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView(context, attrs);
	}

	public M3Title(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView(context, attrs);
	}

	private void initView(final Context context, AttributeSet attrs) {
		View v = LayoutInflater.from(context).inflate(R.layout.app_title3, null);

		tvMid = (TextView) v.findViewById(R.id.tv_title_mid);
		tv_title_left = (TextView) v.findViewById(R.id.tv_title_left);
		rl_parent = (RelativeLayout) v.findViewById(R.id.rl_parent);
		imgBack = (ImageView) v.findViewById(R.id.img_back);
		imgRight = (ImageView) v.findViewById(R.id.img_right);
		iv_right01 = (ImageView) v.findViewById(R.id.iv_right01);
		RelativeLayout rl_bar = (RelativeLayout) v.findViewById(R.id.rl_bar);
		// Attributes are read by raw position in R.styleable.TitleLinearLayout: 7 left text, 4
		// show back, 5 status-bar fit, 1 background, 2 middle text, 8 left text colour, 6 back
		// icon, and 10 and 9 the two right icons.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleLinearLayout);
		ta.getString(11);

		String leftTitle = ta.getString(7);

		boolean isShowBack = ta.getBoolean(4, false);
		boolean isStatusbarFit = ta.getBoolean(5, false);
		// 背景颜色设置
		int color_bg = ta.getColor(1, getResources().getColor(R.color.transparent));
		// Unlike M2Title, the background defaults to transparent.
		rl_parent.setBackgroundColor(color_bg);
		// 中间title颜色设置
		int color_middle = ta.getColor(2, getResources().getColor(R.color.white));
		tvMid.setTextColor(color_middle);
		ta.getColor(3, getResources().getColor(R.color.white));
		ta.getColor(12, getResources().getColor(R.color.white));
		// 左侧title颜色设置
		int color_left = ta.getColor(8, getResources().getColor(R.color.white));
		// 左侧图标设置
		int title_icon = ta.getResourceId(6, R.drawable.back);
		// 右2图标设置
		int title_icon_right02 = ta.getResourceId(10, R.drawable.back);
		// 右1图标设置
		int title_icon_right01 = ta.getResourceId(9, R.drawable.back);
		// Recycled only after the last read; the TypedArray must not be used afterwards.
		ta.recycle();
		if (this.getTag() != null)
			tvMid.setText(this.getTag().toString());
		// imgRight gets the index 10 icon and iv_right01 the index 9 icon. Each, like the back
		// icon, falls back to R.drawable.back when the attribute is unset.
		imgBack.setImageResource(title_icon);
		imgRight.setImageResource(title_icon_right02);
		iv_right01.setImageResource(title_icon_right01);
		MLog.e("MTtile--leftText:" + leftTitle);
		// Non-empty left text replaces the back icon. The icon becomes GONE, freeing its space,
		// and the text takes the colour from index 8.
		if (!TextUtils.isEmpty(leftTitle)) {
			imgBack.setVisibility(View.GONE);
			tv_title_left.setVisibility(VISIBLE);
			tv_title_left.setText(leftTitle);
			tv_title_left.setTextColor(color_left);
		}

		// Both left-side views finish the Activity, so the back action works whichever one is
		// shown. The cast requires an Activity context.
		tv_title_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
		// Runs after the left-text branch, so showBack set to true makes the icon visible again
		// even when left text hid it, and both are then shown.
		if (isShowBack) {
			OtherUtils.setVisibi(imgBack, View.VISIBLE);
		}
		v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(v);
		// rl_bar gets the platform status bar height; with the fit attribute, heights of 110 px or
		// more lose 30 px. Without the dimension, rl_bar keeps its layout height.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			int statusBarHeight = getResources().getDimensionPixelSize(resourceId); // 获得状态栏高度
			MLog.e("状态栏高度：" + statusBarHeight);
			LinearLayout.LayoutParams rb_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			if (isStatusbarFit) {
				if (statusBarHeight >= 110) {
					rb_params.height = statusBarHeight - 30;
				} else {
					rb_params.height = statusBarHeight;
				}
			} else {
				rb_params.height = statusBarHeight;
			}
			rl_bar.setLayoutParams(rb_params);
		}

	}

	public void setGrayStyle() {
		getTitleLeftImg(R.drawable.black_back);
		setParentBgColorNoChenJin((Activity) mContext, R.color.grayf3);
		getTitleMid().setTextColor(getResources().getColor(R.color.black));
	}

	public void setTitle(String str) {
		if (!MStringUtils.isNullOrEmpty(str)) {
			OtherUtils.setText(tvMid, str);
		}
	}

	public TextView getTitleMid() {
		return tvMid;
	}

	public String getTitle() {
		return tvMid.getText().toString();
	}

	/**
	 * 右侧图标2
	 */
	public ImageView getRigthImg2(int rid) {
		// Only replaces the drawable. The icon's visibility stays as the layout or attributes set
		// it.
		imgRight.setImageResource(rid);
		return imgRight;
	}

	/**
	 * 右侧图标
	 */
	public ImageView getRightImg1(int rid) {
		iv_right01.setImageResource(rid);
		return iv_right01;
	}

	/**
	 * 右侧图标2
	 */
	public ImageView getRigthImg2() {

		return imgRight;
	}

	/**
	 * 右侧图标
	 */
	public ImageView getRightImg1() {
		return iv_right01;
	}

	/**
	 * 左侧图标
	 */
	public ImageView getTitleLeftImg(int rid) {
		OtherUtils.setVisibi(imgBack, View.VISIBLE);
		imgBack.setImageResource(rid);
		return imgBack;
	}

	/**
	 * 左侧文字
	 */
	public TextView getTitleLeftText() {
		return tv_title_left;
	}

	/**
	 * 左侧图标
	 */
	public ImageView getTitleLeftImg() {
		OtherUtils.setVisibi(imgBack, View.VISIBLE);
		return imgBack;
	}

	/**
	 * colorID is a resource id. FLAG_TRANSLUCENT_STATUS lets the window draw under the status bar,
	 * and view_title and ll_parent, found in this view's hierarchy, get the same background.
	 */
	public void setParentBgColor(Activity mActivity, int colorID) {
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		rl_parent.setBackgroundResource(colorID);
		findViewById(R.id.view_title).setBackgroundResource(colorID);
		findViewById(R.id.ll_parent).setBackgroundResource(colorID);

	}

	/**
	 * Same repaint without changing window flags; setGrayStyle uses this one.
	 */
	public void setParentBgColorNoChenJin(Activity mActivity, int colorID) {
		rl_parent.setBackgroundResource(colorID);
		findViewById(R.id.view_title).setBackgroundResource(colorID);
		findViewById(R.id.ll_parent).setBackgroundResource(colorID);

	}

}
