/*
 * Serializable response base: an int code plus status, message, errorMsg and result strings, all
 * public.
 */
package com.soltalin.shenlun.base;

import java.io.Serializable;

/**
 * 基类
 */

public class BaseResp implements Serializable {

    public int code;
    public String status;
    public String message;
    public String errorMsg;
    public String result;
}
