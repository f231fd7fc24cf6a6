package com.dortavan.imeet.commonservice.gank.bean;

/** What a Gank info service hands out: a name. */
public class GankInfo {
    private String name;

    public GankInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
