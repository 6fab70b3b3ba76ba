/*
 * Hosts two fund tabs as fragments in one container and switches between them with two checked
 * text views, changing the header image to match the selected tab. The process method reuses any
 * fragments the fragment manager restored under the tags "0" and "1", then adds the first tab if
 * it is not already attached. Each tab tap hides the other fragment, adds the chosen one the first
 * time under its array index as tag, and shows it. The selected index is saved under "Tag" and
 * replayed through onClick when the state is restored.
 */
package com.example.zhangliangbao.activity.hot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.frag.hot.FundHotFrag;
import com.example.zhangliangbao.frag.hot.OrderFrag;

public class FundHot_OrderActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "FundHot_OrderActivity";

    private CheckedTextView tv_hot;
    private CheckedTextView tv_supermarket;
    private ImageView top_image;

    private FundHotFrag hotFrag = new FundHotFrag();//热销定投
    private OrderFrag supermarketFrag = new OrderFrag();//基金超市
    /**
     * Array position is the fragment tag: position 0 is tag "0" (hot tab) and position 1 is tag
     * "1". process may replace either entry with a restored fragment.
     */
    private Fragment[] fragments = new Fragment[]{hotFrag, supermarketFrag};
    /**
     * Selected tab, 0 or 1; onClick writes it and onSaveInstanceState saves it.
     */
    private int index = 0;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_fundhot_order;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");

        tv_hot = findViewById(R.id.tv_hot);
        tv_supermarket = findViewById(R.id.tv_supermarket);
        top_image = findViewById(R.id.top_image);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        tv_supermarket.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Tabs saved with the activity come back under their tags and are used again.
        for (int i = 0; i < fragments.length; i++) {
            // Tags are the array index as a string, matching the tags passed to add. Reusing the
            // restored instance keeps a second copy from being added over it.
            Fragment saved = getSupportFragmentManager().findFragmentByTag(i + "");
            if (saved != null) {
                fragments[i] = saved;
            }
        }
        // Only tab 0 is attached at start; tab 1 is attached on its first tap.
        if (!fragments[0].isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hot_fragment, fragments[0], "0")
                    .show(fragments[0])
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "-----onClick()");
        // One transaction serves whichever branch runs below; only the tab branches commit it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int id = v.getId();
        if (id == R.id.ll_comm_back) {
            finish();
        } else if (id == R.id.tv_hot) {

            index = 0;
            top_image.setBackgroundResource(R.drawable.img_shouyi);
            tv_hot.setChecked(true);
            tv_supermarket.setChecked(false);

            //隐藏1、显示、添加0
            transaction.hide(fragments[1]);
            // Adding an already attached fragment makes the fragment manager throw, so each tab is
            // added only once.
            if (!fragments[0].isAdded()) {
                transaction.add(R.id.hot_fragment, fragments[0], 0 + "");
            }
            transaction.show(fragments[0]).commit();

        } else if (id == R.id.tv_supermarket) {

            index = 1;
            top_image.setBackgroundResource(R.drawable.img_xaoshou);
            tv_hot.setChecked(false);
            tv_supermarket.setChecked(true);

            //隐藏0显示、添加1
            transaction.hide(fragments[0]);
            if (!fragments[1].isAdded()) {
                transaction.add(R.id.hot_fragment, fragments[1], 1 + "");
            }
            transaction.show(fragments[1]).commit();

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab index, which onRestoreInstanceState reads back under the same key.
        outState.putInt("Tag", index);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e(TAG, "-----onRestoreInstanceState()");

        // Replaying the tap restores the image, checked states and fragment visibility together.
        // Index 0 selects the hot tab; any other value selects the supermarket tab.
        index = savedInstanceState.getInt("Tag");

        if (index == 0) {
            onClick(tv_hot);
        } else {
            onClick(tv_supermarket);
        }
        super.onRestoreInstanceState(savedInstanceState);

    }
}
