package com.privenex.office.banner;

/**
 * The editors' banners. No banner is shown in the app, so there is no banner type.
 */
public class BannerConstants {
    public enum BANNER_TYPE {}
}
