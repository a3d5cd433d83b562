/*
 * Wraps a single order_id string, which is var and so can be reassigned after creation.
 */
package com.yz.insurance.bean

data class SubmitOrderResp(var order_id:String)
