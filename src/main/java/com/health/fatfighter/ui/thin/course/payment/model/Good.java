/*
 * Serializable order line item: product identity, unit price, quantity and total, parsed from
 * server JSON by the presenter.
 */
package com.health.fatfighter.ui.thin.course.payment.model;

import java.io.Serializable;

public class Good implements Serializable {
    public String goodsId;//商品ID
    public String goodsName;
    public String goodsImageUrl;

    public String goodsUnit;

    public double goodsPrice;

    public int goodsType;//商品类型 1: 实体商品
    public int buyCount;//购买件数

    public double goodsTotalPrice;//商品的总金额
}
