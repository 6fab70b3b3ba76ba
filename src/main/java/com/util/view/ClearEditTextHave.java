/*
 * An edit text that shows a clear icon as its right compound drawable while it has text, and
 * empties the field when that icon is tapped. TextWatcher and focus callbacks switch the icon on
 * and off, but only while the isVisible flag is true. onTouchEvent checks whether an ACTION_UP
 * falls inside the icon's horizontal band. A static application context, saved by the constructor,
 * lets the static shakeAnimation vibrate the device and build a side-to-side shake.
 */
package com.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.example.zhangliangbao.R;

public class ClearEditTextHave extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    private Drawable mClearDrawable;
    /**
     * When false, text and focus changes stop updating the icon, so it keeps its last state.
     */
    private boolean isVisible=true;
    /**
     * Static and set by each construction, so shakeAnimation only has a context after at least one
     * instance has been created.
     */
    private static Context context;
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public ClearEditTextHave(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context.getApplicationContext();
       init();
    }

    public ClearEditTextHave(Context context) {
        this(context, null);
    }

    public ClearEditTextHave(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private void init() {
        // Uses a right drawable set in XML if there is one, otherwise the default clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.edittext_clear);
        }
        // Bounds are needed because setCompoundDrawables draws a drawable at its own bounds,
        // unlike the intrinsic-bounds variant.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only checks touches while the icon is showing, so a tap on the empty area does nothing.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: width 300, right padding 10 and icon width 40 give a clear band where
                // 250 < x < 290. The y coordinate is not checked.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable
                        .getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event always goes on to the superclass, so cursor placement and focus still work
        // after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.e("111233444--------",isVisible+"   "+isVisible);
        if (isVisible) {
            if (isVisible) {
                setClearIconVisible(getText().length() > 0);
            } else {
                setClearIconVisible(false);
            }
        }
    }

    /**
     * Rebuilds the four compound drawables, keeping left, top and bottom and swapping only the
     * right one.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (isVisible) {
            setClearIconVisible(s.length() >0);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    //定义晃动动画
    public void startShakeAnimation(){
        // Any failure, including a null animation, is swallowed, so the call never throws.
        try {
            this.startAnimation(shakeAnimation(2));
        } catch (Exception e) {
        }
    }
    //定义动画效果的shake方法
    public static Animation shakeAnimation(int counts){
        Animation translateAnimation =null;
        try {
            Vibrator vibrator=(Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            translateAnimation = new TranslateAnimation(0, 10,0, 0);
            translateAnimation.setInterpolator(new CycleInterpolator(counts));
            translateAnimation.setDuration(1000);
        } catch (Exception e) {
        }

        return translateAnimation ;
    }
}
