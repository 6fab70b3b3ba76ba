/*
 * Title bar built by inflating R.layout.app_title2 and adding it to this LinearLayout. The
 * constructor reads TitleLinearLayout attributes for colours, the back icon, optional right text
 * and status-bar handling. It sizes the rl_bar strip to the system status bar height and makes the
 * back icon finish the hosting Activity. The public methods then swap the right side between text
 * and an image, change the title and repaint the backgrounds; setGrayStyle and the back click cast
 * the Context to Activity.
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

public class M2Title extends LinearLayout {
	private View view_title;

	private TextView tvMid, tvMid2;
	public TextView tvRight;
	private ImageView imgBack, imgRight;
	Context mContext;
	private RelativeLayout rl_parent;

	public M2Title(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView(context, attrs);
	}

	public M2Title(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView(context, attrs);
	}

	/**
	 * Inflated with a null parent, so no layout params come from a parent; they are set explicitly
	 * before addView.
	 */
	private void initView(final Context context, AttributeSet attrs) {
		View v = LayoutInflater.from(context).inflate(R.layout.app_title2, null);

		tvMid = (TextView) v.findViewById(R.id.tv_title_mid);
		tvMid2 = (TextView) v.findViewById(R.id.tv_title_mid2);
		rl_parent = (RelativeLayout) v.findViewById(R.id.rl_parent);
		imgBack = (ImageView) v.findViewById(R.id.img_back);
		imgRight = (ImageView) v.findViewById(R.id.img_right);
		tvRight = (TextView) v.findViewById(R.id.tv_title_right);
		view_title = v.findViewById(R.id.view_title);
		RelativeLayout rl_bar = (RelativeLayout) v.findViewById(R.id.rl_bar);
		// Attributes are read by raw position in the R.styleable.TitleLinearLayout array: 11 right
		// text, 4 show back, 5 status-bar fit, 1 background, 2 and 3 the middle texts, 12 right
		// text colour, 6 back icon. Any change to that array's layout shifts what each read
		// returns.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleLinearLayout);
		String rightTitle = ta.getString(11);
		boolean isShowBack = ta.getBoolean(4, false);
		boolean isStatusbarFit = ta.getBoolean(5, false);
		// 背景颜色设置
		int title_color = ta.getColor(1, context.getResources().getColor(R.color.title_background_juse));
		rl_parent.setBackgroundColor(title_color);
		// 中间title颜色设置
		int color_middle = ta.getColor(2, context.getResources().getColor(R.color.white));
		tvMid.setTextColor(color_middle);
		// 中间title颜色设置
		int color_middle2 = ta.getColor(3, context.getResources().getColor(R.color.white));
		tvMid2.setTextColor(color_middle2);
		// 右侧title颜色设置
		int color_right = ta.getColor(12, context.getResources().getColor(R.color.white));
		tvRight.setTextColor(color_right);
		//左侧图标设置
		int title_icon = ta.getResourceId(6, R.drawable.back);
		imgBack.setImageResource(title_icon);
		ta.getColor(0, context.getResources().getColor(R.color.title_background_juse));
		// A TypedArray must not be read after recycle, so every attribute is fetched first.
		ta.recycle();
		v.findViewById(R.id.view_title).setBackgroundColor(title_color);

		// The android:tag from the layout is applied during View construction, so a tag set in XML
		// becomes the middle title.
		if (this.getTag() != null)
			tvMid.setText(this.getTag().toString());
		// Right text is shown only when the attribute gives non-empty text. Otherwise tvRight
		// keeps the layout's default visibility.
		if (!TextUtils.isEmpty(rightTitle)) {
			MLog.e("MTtile--right");
			tvRight.setText(rightTitle);
			tvRight.setVisibility(View.VISIBLE);
		}
		// Casts the constructor's Context to Activity, so this view must be inflated with an
		// Activity context or the click throws ClassCastException.
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
		// Only forces the icon visible. false leaves the visibility set in app_title2.
		if (isShowBack) {
			OtherUtils.setVisibi(imgBack, View.VISIBLE);
		}
		v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(v);
		// Looks up the platform status_bar_height dimension. When it exists, rl_bar is sized to
		// it, reserving that strip at the top; when it does not, rl_bar keeps its layout height.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			int statusBarHeight = getResources().getDimensionPixelSize(resourceId); // 获得状态栏高度
			MLog.e("状态栏高度：" + statusBarHeight);
			LinearLayout.LayoutParams rb_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			if (isStatusbarFit) {
				// With the fit attribute, heights of 110 px or more are cut by 30 px, so 120
				// becomes 90. Smaller heights, and all heights without the attribute, are used as
				// is.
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

	public void setTitle(String str) {
		if (!MStringUtils.isNullOrEmpty(str)) {
			OtherUtils.setText(tvMid, str);
		}
	}

	public TextView getTitleMid() {
		return tvMid;
	}

	public TextView getTitleMid2() {
		return tvMid2;
	}
	public String getTitle() {
		return tvMid.getText().toString();
	}

	/**
	 * 右侧图标
	 */
	public ImageView getTitleRigthImg(int rid) {
		// Shows the image in place of the right text. INVISIBLE keeps tvRight's space in the
		// layout.
		OtherUtils.setVisibi(tvRight, View.INVISIBLE);
		OtherUtils.setVisibi(imgRight, View.VISIBLE);
		imgRight.setImageResource(rid);
		return imgRight;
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
	 * 左侧图标
	 */
	public ImageView getTitleLeftImg() {
		OtherUtils.setVisibi(imgBack, View.VISIBLE);
		return imgBack;
	}

	/**
	 * 右边text与图标设置
	 */

	public TextView getTitleRightText(String title) {

		// The reverse swap happens only for non-empty text. Otherwise the right views are returned
		// unchanged.
		if (!MStringUtils.isNullOrEmpty(title)) {
			OtherUtils.setVisibi(imgRight, View.INVISIBLE);
			OtherUtils.setVisibi(tvRight, View.VISIBLE);
			OtherUtils.setText(tvRight, title);
		}
		return tvRight;
	}

	/**
	 * 右边text
	 */

	public TextView getTitleRightText() {
		return tvRight;
	}

	public void setParentBgColor(Activity mActivity, int colorID) {
		// Adds FLAG_TRANSLUCENT_STATUS so the window draws under the status bar, then paints the
		// same resource on rl_parent, view_title and ll_parent so the strip behind the status bar
		// matches. colorID is a resource id, not a colour value.
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		rl_parent.setBackgroundResource(colorID);
		findViewById(R.id.view_title).setBackgroundResource(colorID);
		findViewById(R.id.ll_parent).setBackgroundResource(colorID);

	}

	/**
	 * Same repaint as setParentBgColor, without touching the window flags.
	 */
	public void setParentBgColorNoChenJin(Activity mActivity, int colorID) {
		rl_parent.setBackgroundResource(colorID);
		findViewById(R.id.view_title).setBackgroundResource(colorID);
		findViewById(R.id.ll_parent).setBackgroundResource(colorID);

	}

	public void setGrayStyle(int rightTextColor) {
		getTitleLeftImg(R.drawable.black_back);
		setParentBgColorNoChenJin((Activity) mContext, R.color.grayf3);
		getTitleMid().setTextColor(getResources().getColor(R.color.black));
		// 0 selects the default text66 colour. Any other value is treated as a colour resource id,
		// not a colour value.
		if (rightTextColor == 0) {
			getTitleRightText().setTextColor(mContext.getResources().getColor(R.color.text66));
		} else
			getTitleRightText().setTextColor(mContext.getResources().getColor(rightTextColor));
		getTitleMid2().setTextColor(getResources().getColor(R.color.text66));
		view_title.setBackgroundColor(getResources().getColor(R.color.transparent_half_qian));
	}

}
