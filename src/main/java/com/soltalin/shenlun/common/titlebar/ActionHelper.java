/*
 * Static helper that shows a message for a ViewHost by passing both the host and the message to
 * ToastUtils.showMessage.
 */
package com.soltalin.shenlun.common.titlebar;

import com.galtato.util.ToastUtils;

public class ActionHelper
{
    public static void show(ViewHost host, String msg) {
        ToastUtils.showMessage(host,msg);
    }
}
