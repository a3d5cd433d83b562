/*
 * Declares an Activity on BaseActivity overriding its layout and after-layout hooks.
 */
package com.elrovel.enterprise

import com.yz.baselib.base.BaseActivity

/**
 * 预留账号界面
 */
class OccupyAccountActivity : BaseActivity() {

    override fun getLayoutRes(): Int {
        TODO("not implemented")
    }

    override fun afterLayout() {
        TODO("not implemented")
    }
}
