package com.sysafen.sub.more_app;

/** One of the maker's other apps that the "more apps" dialog offers, as the remote config lists it. */
public class MoreApp {
    private final String pkm;
    private final String linkIcon;
    private final String des;
    private final String linkBanner;
    private final String name;
    private final int priority;

    public MoreApp(String pkm, String linkIcon, String des, String linkBanner, String name, int priority) {
        this.pkm = pkm;
        this.linkIcon = linkIcon;
        this.des = des;
        this.linkBanner = linkBanner;
        this.name = name;
        this.priority = priority;
    }

    public String getPkm() { return pkm; }

    public String getLinkIcon() { return linkIcon; }

    public String getDes() { return des; }

    public String getLinkBanner() { return linkBanner; }

    public String getName() { return name; }
}
