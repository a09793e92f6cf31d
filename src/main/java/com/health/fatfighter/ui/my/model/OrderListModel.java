package com.health.fatfighter.ui.my.model;

import com.health.fatfighter.base.BaseModel;

/**
 * One order row. orderStatus and orderType are ints; prices and counts are strings.
 */
public class OrderListModel extends BaseModel {

    public String createTime; //订单创建时间
    public String goodsCount; //商品数量
    public String goodsImageUrl; // 商品图片链接
    public String goodsName; // 商品名称
    public String orderId; // 订单id
    public int orderStatus; // 订单状态
    public int orderType; // 订单类型
    public String totalPrice; // 商品总价
    public String unitPrice; // 商品单价
}
