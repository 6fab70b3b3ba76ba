/*
 * Builds a title bar from the app_title layout and adds it as a child of this LinearLayout.
 * initView reads colors, texts, a back image and two flags from XML attributes, sets the back
 * image and left text to finish the host Activity on click, then sizes a status-bar spacer. The
 * remaining public methods restyle the same inflated views afterwards, switching each side between
 * text and image by toggling visibility.
 */
package com.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.MStringUtils;
import com.util.OtherUtils;

public class MTitle extends LinearLayout{
	
	
	private TextView tvMid;
	private ImageView imgBack,imgRight;
	private TextView tv_title_left;
	/**
	 * Public so callers can style the right-hand text directly; initView makes it visible only
	 * when the right-text attribute is non-empty.
	 */
	public TextView tvRight;
	
	Context mContext;
	private RelativeLayout rl_parent;

	public MTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView(context,attrs);
	}

	public MTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context, attrs);
	}

	private RelativeLayout rl_bar;
	private View view_title;
	private void initView(final Context context,AttributeSet attrs) {
		// Inflated with a null parent, so the root's XML layout params are dropped; that is why
		// explicit MATCH_PARENT / WRAP_CONTENT params are set just before addView.
		View view = LayoutInflater.from(context).inflate(R.layout.app_title, null);
		tvMid = (TextView) view.findViewById(R.id.tv_title_mid);
		tv_title_left = (TextView) view.findViewById(R.id.tv_title_left);
		rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
		imgBack = (ImageView) view.findViewById(R.id.img_back);
		imgRight = (ImageView) view.findViewById(R.id.img_right);
		tvRight = (TextView) view.findViewById(R.id.tv_title_right);
		view_title = view.findViewById(R.id.view_title);
		rl_bar = (RelativeLayout) view.findViewById(R.id.rl_bar);
		
		
		// Attributes are read by position in the TitleLinearLayout styleable, so these indices
		// must match the attribute order declared there. Each read supplies a default when the
		// attribute is absent: white text, the title background color, the back drawable and false
		// flags.
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.TitleLinearLayout);
		String right = array.getString(11);
		String left = array.getString(7);
		boolean backVisibility = array.getBoolean(4, false);
		boolean isTitleGone = array.getBoolean(5, false);
		int background = array.getColor(1,getResources().getColor(R.color.title_background_juse));
		int titleColor = array.getColor(2, getResources().getColor(R.color.white));
		array.getColor(3, getResources().getColor(R.color.white));
		int rightStr_color = array.getColor(12,getResources().getColor(R.color.white));
		int leftStr_color = array.getColor(8, getResources().getColor(R.color.white));
		int backImg = array.getResourceId(6, R.drawable.back);
		// Recycle only after every value has been read, since the TypedArray cannot be used
		// afterwards.
		array.recycle();
		
		tvMid.setTextColor(titleColor);
		tvRight.setTextColor(rightStr_color);
		rl_parent.setBackgroundColor(background);
		view_title.setBackgroundColor(background);
		imgBack.setImageResource(backImg);

		// The superclass constructor has already applied any tag given in XML, so a tag on the
		// element becomes the starting title.
		if(getTag()!=null){
			tvMid.setText(getTag().toString());
		}
		
		if(!TextUtils.isEmpty(right)){
			tvRight.setText(right);
			tvRight.setVisibility(View.VISIBLE);
		}
		
		// Non-empty left text replaces the back image with a text button in the left slot.
		if(!TextUtils.isEmpty(left)){
			imgBack.setVisibility(View.GONE);
			tv_title_left.setVisibility(View.VISIBLE);
			tv_title_left.setText(left);
			tv_title_left.setTextColor(leftStr_color);
		}
		
		// Both left controls finish the context on click, so the view must be created with an
		// Activity context; the cast happens at click time, not here.
		tv_title_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});
		
		imgBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});
		
		// Applied after the left-text branch, so this flag shows the back image again even when
		// left text has hidden it.
		if(backVisibility){
			OtherUtils.setVisibi(imgBack, View.VISIBLE);
		}
		
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)); 
		addView(view);
		
		// 状态栏占位高度
	    int resourceId=getResources().getIdentifier("status_bar_height", "dimen", "android");
	    if(resourceId>0){
	        int height= getResources().getDimensionPixelSize(resourceId);
	        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	        // With the title-gone flag, a bar of 110 px or more is shortened by 30, so 120 becomes
	        // 90 while 96 stays 96. Without the flag the full height is used.
	        if(isTitleGone){
	        	if(height>=110) {
	        		height -=30;
	        		layoutParams.height = height;
	        	}else {
	        		layoutParams.height=height;
				}
	        }else{
	        	layoutParams.height=height; 
	        }
	        rl_bar.setLayoutParams(layoutParams);
	    }
	   	}
	
	/**
	 * 简约风格(浅灰底，带黑色返回键)
	 */
	public void setGrayStyle(){
		
		// Goes through getTitleLeftImg, so the back image is also made visible; mContext must be
		// an Activity for the cast on the next line.
		getTitleLeftImg(R.drawable.black_back);
		setParentBgColorNoChenJin((Activity)mContext, R.color.grayf3);
		getTitleMid().setTextColor(getResources().getColor(R.color.black));
		getTitleRightText().setTextColor(mContext.getResources().getColor(R.color.text66));
		view_title.setBackgroundColor(getResources().getColor(R.color.transparent_half_qian));
	}
	
	/**
	 * 设置标题内容
	 * @param str
	 */
	public void setTitle(String str){
		// Null or empty input is ignored and the current title stays.
		if(!MStringUtils.isNullOrEmpty(str)){
			OtherUtils.setText(tvMid, str);
		}
	}
	
	/**
	 * 设置标题可见性 自定义隐藏
	 */
	public void setTitleVisiableGone(){
		// Hides only the title row rl_parent; rl_bar is not touched, and view_title gets the
		// half-transparent color.
		view_title.setBackgroundColor(getResources().getColor(R.color.transparent_half_qian));
		rl_parent.setVisibility(GONE);
	}
	
	/**
	 * 设置标题可见性,动态隐藏
	 */
	public void setTitleVisiableGone(boolean isTitleGone){
	    // Hides rl_bar; the visibility of rl_parent is not touched here.
	    rl_bar.setVisibility(GONE);
	}
	
	public TextView getTitleMid(){
		return tvMid;
	}
	
	public String getTitle(){
		return tvMid.getText().toString();
	}
	
	
	/**
	 * 获取右边图片
	 */
	public ImageView getTitleRigthImg(int res){
		// INVISIBLE rather than GONE, so the right text still occupies its layout space while
		// hidden.
		OtherUtils.setVisibi(tvRight, View.INVISIBLE);
		OtherUtils.setVisibi(imgRight, View.VISIBLE);
		imgRight.setImageResource(res);
		return imgRight;
	}
	/**
	 * 获取左边图片
	 */
	public ImageView getTitleLeftImg(int res) {
		// Also shows the back image again, even if left text hid it in initView.
		OtherUtils.setVisibi(imgBack, View.VISIBLE);
		imgBack.setImageResource(res);
		return imgBack;
	}
	
	/**
	 * 获取左边文字按钮
	 */
	public TextView getTitleLeftText() {
		return tv_title_left;
	}
	
	/**
	 * 获取左边图片
	 */
	public ImageView getTitleLeftImg() {
		OtherUtils.setVisibi(imgBack, View.VISIBLE);
		return imgBack;
	}

	public TextView getTitleRightText(String string){
		// Null or empty text changes nothing and simply returns tvRight; otherwise the text
		// replaces the right image.
		if(!MStringUtils.isNullOrEmpty(string)){
			OtherUtils.setVisibi(imgRight, View.INVISIBLE);
			OtherUtils.setVisibi(tvRight, View.VISIBLE);
			OtherUtils.setText(tvRight, string);
		}
		return tvRight;
	}
	
	public TextView getTitleRightText(){
		return tvRight;
	}
	
	public void setParentBgColor(Activity mActivity , int colorID) {
		RelativeLayout header = rl_parent;
		// Takes a resource id, not a color int. setBackgroundResource is applied to the title row,
		// to view_title and to ll_parent; the last two are looked up among this view's
		// descendants.
		header.setBackgroundResource(colorID);
		
		View view =  findViewById(R.id.view_title);
		view.setBackgroundResource(colorID);
		
		View mLinearLayout = findViewById(R.id.ll_parent);
		mLinearLayout.setBackgroundResource(colorID);
	}

	public void setParentBgColorNoChenJin(Activity mActivity , int colorID) {
			RelativeLayout header = rl_parent;
			// Runs the same steps as setParentBgColor.
			header.setBackgroundResource(colorID);

			View view =  findViewById(R.id.view_title);
			view.setBackgroundResource(colorID);

			View mLinearLayout = findViewById(R.id.ll_parent);
			mLinearLayout.setBackgroundResource(colorID);

		}
}
