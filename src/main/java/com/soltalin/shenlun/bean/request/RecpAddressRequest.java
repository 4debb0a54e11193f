/*
 * Request that adds a single address string, addr, which starts null.
 */
package com.soltalin.shenlun.bean.request;

public class RecpAddressRequest extends BaseRequest {
    public String addr;
}
