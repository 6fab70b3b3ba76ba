/*
 * Callback that passes a single RosePledgeFund result to its implementer.
 */
package com.util.view.dialog;

import com.example.zhangliangbao.bean.RosePledgeFund;

public interface MeiGuiJieKou{
    void getResult(RosePledgeFund result);
}
