package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.zhangliangbao.R;

/**
 * 筛选的PopupWindow
 */
public class ScreenPopuwind extends PopupWindow {
    private OrderPopuwind.CallBack mCallBack;
    private LinearLayout right_image_one;
    private LinearLayout right_image_one_ed;
    private ViewGroup mContainer;
    private Activity mActivity;

    /**
     * right_image_one and right_image_one_ed are swapped halfway through the container's rotation.
     */
    public ScreenPopuwind(Activity context, LinearLayout right_image_one, LinearLayout right_image_one_ed, ViewGroup container, OrderPopuwind.CallBack callBack) {
        super(context);
        this.mActivity = context;
        this.right_image_one = right_image_one;
        this.right_image_one_ed = right_image_one_ed;
        this.mCallBack = callBack;
        mContainer = container;
        initView(context);
    }

    private void initView(Context mContext) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popuwind_screen, null, false);
        final RadioGroup risk = (RadioGroup) contentView.findViewById(R.id.risk);
        final RadioGroup scale = (RadioGroup) contentView.findViewById(R.id.scale);
        contentView.findViewById(R.id.cacle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first starts the container's back-rotation; the filter values are
                // read afterwards.
                dismiss();
                // Both groups must have a checked button. Otherwise findViewById gets -1 and the
                // text read fails.
                RadioButton riskBtLast = (RadioButton) contentView.findViewById(risk.getCheckedRadioButtonId());
                RadioButton scaleBtLast = (RadioButton) contentView.findViewById(scale.getCheckedRadioButtonId());
                String risk= riskBtLast.getText().toString();
                String scale= scaleBtLast.getText().toString();
                // The callback receives the button labels, not their ids.
                mCallBack.screenNextDo(risk,scale);
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, including back key or outside touch, rotates the container from 180
        // toward 90. Position -1 then selects the branch that finishes at 0.
        applyRotation(-1, 180, 90);
    }

    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param position greater than -1 rotates on to 180 degrees, -1 rotates back to 0 degrees
     * @param start    the start angle at which the rotation must begin
     * @param end      the end angle of the rotation
     */
    public void applyRotation(int position, float start, float end) {
        // Find the center of the container
        final float centerX = mContainer.getWidth() / 2.0f;
        final float centerY = mContainer.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final AbRotate3dAnimation rotation =
                new AbRotate3dAnimation(start, end,
                        centerX, centerY,
                        310.0f, true);
        // First half: 500 ms, accelerating. The second half in SwapViews also takes 500 ms,
        // decelerating, so a full turn is 1 second.
        rotation.setDuration(500);
        // Holds the container at 90 degrees, edge-on, until the second half starts.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // When the first half ends, the listener queues the view swap and the second half.
        rotation.setAnimationListener(new DisplayNextView(position));

        mContainer.startAnimation(rotation);
    }

    /**
     * This class listens for the end of the first half of the animation.
     * It then posts a new action that effectively swaps the views when the container
     * is rotated 90 degrees and thus invisible.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final int mPosition;

        private DisplayNextView(int position) {
            mPosition = position;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Posted so the swap runs after the current animation callback has returned.
            mContainer.post(new SwapViews(mPosition));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * This inner class is responsible for swapping the views and start the second
     * half of the animation.
     */
    private final class SwapViews implements Runnable {
        private final int mPosition;

        public SwapViews(int position) {
            mPosition = position;
        }

        public void run() {
            final float centerX = mContainer.getWidth() / 2.0f;
            final float centerY = mContainer.getHeight() / 2.0f;
            AbRotate3dAnimation rotation;
            // Positions above -1 finish at 180, and -1 finishes at 0. Positions above -1 show
            // right_image_one_ed, and -1 shows right_image_one again.
            if (mPosition > -1) {
                right_image_one_ed.setVisibility(View.VISIBLE);
                right_image_one.setVisibility(View.GONE);
                rotation = new AbRotate3dAnimation(90, 180, centerX, centerY, 310.0f, false);

            } else {
                right_image_one.setVisibility(View.VISIBLE);
                right_image_one_ed.setVisibility(View.GONE);
                rotation = new AbRotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
            }

            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());

            mContainer.startAnimation(rotation);
        }
    }
}
