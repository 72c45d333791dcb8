/*
 * Callback interface reporting a success flag and a message to its caller.
 */
package com.telvalix.xiazmsmarttip.App;

public interface OnBasicListener {
    void result(boolean flag, String msg);
}
