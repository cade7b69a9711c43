package com.sysafen.document.setting.newpayment.data;

/**
 * A row of a plan's product information: its picture, title and description, and its kind
 * (NewPaymentProductInfoAdapter's VIEW_TYPE_LIST, VIEW_TYPE_IMAGE_TEXT or VIEW_TYPE_VIEW_PAGER).
 */
public class FmtNewPaymentProductItem {
    public int resId;
    public String title;
    public String desc;
    public int type;

    public FmtNewPaymentProductItem() {
    }

    public FmtNewPaymentProductItem(int resId, String title, String desc) {
        this(resId, title, desc, 0);
    }

    public FmtNewPaymentProductItem(int resId, String title, String desc, int type) {
        this.resId = resId;
        this.title = title;
        this.desc = desc;
        this.type = type;
    }
}
