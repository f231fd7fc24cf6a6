package com.dortavan.imeet.commonservice.zhihu.bean;

/** What a Zhihu info service hands out: a name. */
public class ZhihuInfo {
    private String name;

    public ZhihuInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
