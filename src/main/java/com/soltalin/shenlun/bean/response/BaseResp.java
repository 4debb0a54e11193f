/*
 * Base shape of every response: a status code, a message, a sequence number and an optional block
 * of version-update details.
 */
package com.soltalin.shenlun.bean.response;

import java.io.Serializable;

public class BaseResp implements Serializable {
    public int status;
    public String msg;
    public int seq_no;
    /**
     * Holds the forced-update flag, current version, store URL and update message, and stays null
     * unless something assigns it.
     */
    public ExtBean ext;

    /**
     * Static and Serializable, so default Java serialization of a BaseResp can include this block.
     */
    public static class ExtBean implements Serializable{
        public boolean forceUpdate;
        public String currentVersion;
        public String appstoreUrl;
        public String updateMessage;
    }
}
