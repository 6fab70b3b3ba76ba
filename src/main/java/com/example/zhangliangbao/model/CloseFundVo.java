package com.example.zhangliangbao.model;

/**
 * A closed-period share of a holding: how much, when it may be redeemed, on which card.
 * whetherCanRedeem "0" means only a 预约卖出 (booked sale); status "1" means it can be sold now.
 */
public class CloseFundVo {

    public String allowRedemptDate;
    public String available;
    public String whetherCanRedeem;
    public String status;
    public String custNo;
    public String clearacct;
    public String bankNo;
    public String bankName;
}
