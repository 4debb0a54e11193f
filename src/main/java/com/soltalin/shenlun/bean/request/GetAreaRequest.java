/*
 * Area request that sends only the common fields it inherits from BaseRequest, adding none of its
 * own.
 */
package com.soltalin.shenlun.bean.request;

public class GetAreaRequest extends BaseRequest {
}
