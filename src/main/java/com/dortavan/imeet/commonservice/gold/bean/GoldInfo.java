package com.dortavan.imeet.commonservice.gold.bean;

/**
 * What the gold info service hands out: a name.
 */
public class GoldInfo {
    private String name;

    public GoldInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
