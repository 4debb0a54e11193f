/*
 * Common fields for every request, with defaults for platform, device id and app name; the
 * constructor lets CommonValueSetter fill shared values into each new request.
 */
package com.soltalin.shenlun.bean.request;

import com.soltalin.shenlun.utils.CommonValueSetter;

import java.io.Serializable;

public class BaseRequest implements Serializable{
    public BaseRequest(){
        // This runs after the field initializers above, so it can overwrite those defaults. It
        // runs before any subclass initializer, so subclass fields are still null or zero at this
        // point, and subclass defaults are applied after it returns.
        CommonValueSetter.fillCommonParams(this);
    }
    public String token;
    public int userId;
    public String platform="android";
    public String deviceId="unknown";
    public String appVersion;
    public String appName="2";
    public String screen;
}
