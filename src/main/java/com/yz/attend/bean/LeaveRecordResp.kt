/*
 * Wraps a LeaveRecordData page together with a separate waitCount integer.
 */
package com.yz.attend.bean

data class LeaveRecordResp(
    var list: LeaveRecordData,
    var waitCount: Int
)
