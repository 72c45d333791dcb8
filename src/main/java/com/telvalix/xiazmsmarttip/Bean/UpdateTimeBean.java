package com.telvalix.xiazmsmarttip.Bean;

/**
 * EventBus tick event that MyApp posts once a second.
 */
public class UpdateTimeBean {
    private String msg;

    public UpdateTimeBean(String msg) {
        this.msg = msg;
    }
}
