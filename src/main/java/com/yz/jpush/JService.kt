/*
 * Declares an empty JCommonService subclass, inheriting the JPush SDK's common service behavior
 * unchanged.
 */
package com.yz.jpush

import cn.jpush.android.service.JCommonService

class JService : JCommonService() {
}
