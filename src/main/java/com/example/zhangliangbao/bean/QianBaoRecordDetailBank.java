/*
 * Public-field holder for one bank's name and number.
 */
package com.example.zhangliangbao.bean;

public class QianBaoRecordDetailBank {

    /**
     * bankName : 工商银行
     * bankNumber : 6789
     */

    public String bankName;
    public String bankNumber;
}
