package com.example.zhangliangbao.model;

/**
 * data of the fast remittance (极速汇款) answer: payFlag names the remittance for its detail page.
 */
public class FastChargeVo {

    public String payFlag;
}
