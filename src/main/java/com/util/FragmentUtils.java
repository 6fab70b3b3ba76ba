/*
 * Switches which fragment a container shows, either by adding the chosen fragment if needed and
 * hiding all others in one transaction, or by replacing the container content and recording the
 * change on the back stack.
 */
package com.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.frag.BaseFragment;
import com.example.zhangliangbao.frag.BaseNewFragment;

import java.util.ArrayList;

public class FragmentUtils {

    /**
     * 给Fragment集合添加和显示的Fragment。
     * @param context
     * @param transaction
     * @param fragments
     * @param i
     * @param fl_record
     */
    public static void addFragmentStatck(Context context, FragmentTransaction transaction, ArrayList<BaseNewFragment> fragments , int i, int fl_record) {


        // i must be a valid index or get throws IndexOutOfBoundsException; a null element only
        // prints a message and nothing is committed.
        Fragment fragment = fragments.get(i);
        if (fragment != null) {
            if (!fragment.isAdded()) {
                transaction.add(fl_record, fragment);
            }
            for (int j = 0; j < fragments.size(); j++) {
                if (j == i) {
                    transaction.show(fragments.get(j));
                } else {
                    transaction.hide(fragments.get(j));
                }
            }
            // commitAllowingStateLoss also commits after the activity's state was saved, at the
            // cost of this change being lost if that state is restored.
            transaction.commitAllowingStateLoss();
        } else {
            System.out.println("res--fragmentUtils--空了");
        }
    }




    /**
     * 替换Fragment
     *
     *
     */
    public static void ReplaceFragmentMethod(final Context context,FragmentTransaction ft, BaseFragment baseFrag,
                                             int fram_id) {

        // Replaces the content of the R.id.fl_record container with baseFrag; commit throws
        // IllegalStateException if the activity state has already been saved.
        ft.replace(R.id.fl_record,baseFrag);
        // 加入到回退栈
        ft.addToBackStack(null);
        ft.commit();


    }




    /**
     * 给Fragment集合添加和显示的Fragment。
     * @param context
     * @param transaction
     * @param fragments
     * @param i
     * @param fl_record
     */
    public static void replaceAndShowFragmentStatck(Context context, FragmentTransaction transaction, ArrayList<BaseFragment> fragments , int i, int fl_record) {
        Fragment fragment = fragments.get(i);
        if (fragment != null) {
            if (!fragment.isAdded()) {
                transaction.add(fl_record, fragment);
            }
            for (int j = 0; j < fragments.size(); j++) {
                // Index 3 is handled by replace plus back stack instead of show and hide; every
                // other index follows the same show/hide pass as addFragmentStatck.
                if(i==3){//第4个Fragment用替换并加入回退栈
                    transaction.replace(fl_record, fragment);
                    transaction.addToBackStack(null);

                }else {
                    if (j == i) {
                        transaction.show(fragments.get(j));
                    } else {
                        transaction.hide(fragments.get(j));
                    }
                }

            }
            transaction.commitAllowingStateLoss();
        } else {
            System.out.println("res--fragmentUtils--空了");
        }
    }
}
