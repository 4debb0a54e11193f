package com.soltalin.shenlun.base;

import java.io.Serializable;

/**
 * 请求基类
 */

public class BaseReq implements Serializable{

}
