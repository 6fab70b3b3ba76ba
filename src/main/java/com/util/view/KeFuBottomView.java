/*
 * A LinearLayout that inflates a customer-service bar and appends it as a child. Construction
 * reads a background color from the TitleLinearLayout attributes and wires two labels: one only
 * logs, and the other opens KeFuActivity as an online chat page. The remaining public methods
 * adjust the title text, the side images and text, and the background of the same bar.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.KeFuActivity;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.OtherUtils;

public class KeFuBottomView extends LinearLayout {
	private TextView tvMid;
	public TextView tvRight;
	private ImageView imgBack;
	private ImageView imgRight;
	Context mContext;
	private View title;
	private RelativeLayout ll_kefu;
	private RelativeLayout rl_kefu;
	private RelativeLayout rl_onlineKeFu;
	private RelativeLayout rl_parent;

	public KeFuBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context, attrs);
	}

	public KeFuBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(context, attrs);

	}

	/**
	 * Attributes are read by index into TitleLinearLayout. Index 1 gives the background color,
	 * with -1 returned when the attribute is unset.
	 */
	private void initView(final Context context, final AttributeSet attrs) {
		title = LayoutInflater.from(context).inflate(R.layout.view_kefu,
				null);
		ll_kefu = (RelativeLayout) title.findViewById(R.id.ll_kefu);
		// rl_parent is the same object as ll_kefu, so setParentBgColor later replaces the color
		// applied from the attributes.
		rl_parent = ll_kefu;
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.TitleLinearLayout);
		array.getString(11);
		// 背景色
		int color = array.getColor(1, -1);
		
		ll_kefu.setBackgroundColor(color);
		array.getBoolean(4, false);
		// recycle releases the TypedArray, so every read from it must come before this call.
		array.recycle();
		title.findViewById(R.id.tv_kefu).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						MLog.e("客服--打电话");
					}
				});
		
		title.findViewById(R.id.tv_onlineKeFu).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The context must be a BaseActivity because it is cast here. If this view
						// is inflated under any other context, the click throws
						// ClassCastException.
						MLog.e("客服--在线客服");
						((BaseActivity) context).startActivityToWebView(
								KeFuActivity.class, "在线客服",
								"http://uchat.im-cc.com/webchat_new/static/html/index.html?ht=YOUR_CHAT_ID", "");
					}
				});
		// 设置布局
		title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The bar takes the full width of this layout and only the height its content needs.
		addView(title);
	}

	/**
	 * This looks up the phone label on each call, so callers can replace the click handler that
	 * only logs.
	 */
	public View getKefu() {
		return title.findViewById(R.id.tv_kefu);
	}

	/**
	 * 设置title的title值
	 * 
	 * @param str
	 *            想要显示的值
	 */
	public void setTitle(String str) {
		// A null or empty string leaves the current title text unchanged.
		if (!MStringUtils.isNullOrEmpty(str)) {
			OtherUtils.setText(tvMid, str);
		}
	}

	/**
	 * 获取Title的title值
	 * 
	 * @return title
	 */
	public String getTitle() {
		return tvMid.getText().toString();
	}

	/**
	 * 获取title右边的图片
	 * 
	 * @return ImageView
	 */
	public ImageView getTitleRigthImg(int id) {
		// The right side shows either text or an image. This call requests the image and hides the
		// text with INVISIBLE, which keeps the text's space in the layout.
		OtherUtils.setVisibi(tvRight, INVISIBLE);
		OtherUtils.setVisibi(imgRight, VISIBLE);
		imgRight.setImageResource(id);

		return imgRight;
	}

	/**
	 * 获取Title左边图片
	 * 
	 * @param id
	 *            图片的资源id
	 * @return ImageView
	 */
	public ImageView getTitleLeftImg(int id) {
		OtherUtils.setVisibi(imgBack, VISIBLE);
		imgBack.setImageResource(id);
		return imgBack;
	}

	/**
	 * 获取Title左边图片
	 * 
	 * @return ImageView
	 */
	public ImageView getTitleLeftImg() {
		OtherUtils.setVisibi(imgBack, VISIBLE);
		return imgBack;
	}

	/**
	 * 获取title右边的文字
	 * 
	 * @param title
	 *            title
	 * @return textView
	 */
	public TextView getTitleRightText(String title) {
		// With an empty or null title, visibility and text stay as they were, and the right text
		// view is still returned.
		if (!MStringUtils.isNullOrEmpty(title)) {
			OtherUtils.setVisibi(imgRight, INVISIBLE);
			OtherUtils.setVisibi(tvRight, VISIBLE);
			OtherUtils.setText(tvRight, title);
		}
		return tvRight;
	}

	/**
	 * 设置背景色
	 */
	public void setParentBgColor(Activity mActivity, int colorID) {
		// The translucent-status flag applies to the whole activity window, not only this bar, and
		// it stays set until the activity clears it.
		mActivity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		rl_parent.setBackgroundResource(colorID);
	}
}
