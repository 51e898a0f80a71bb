/*
 * Gson model of one offline goods entry; goodsPicture is used as an image id, not as a URL.
 */
package com.milalix.tinyapp.models;

public class OfflineGoods {
    private String goodsName;
    private String goodsLink;
    private String goodsPicture;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsLink() {
        return goodsLink;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }
}
