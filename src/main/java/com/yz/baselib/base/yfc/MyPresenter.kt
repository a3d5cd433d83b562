/*
 * Presenter shared by MyActivity and MyFragment; its only change is building a MyModel as the
 * model.
 */
package com.yz.baselib.base.yfc

import com.yz.baselib.mvp.BaseContract
import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.BasePresenter

class MyPresenter : BasePresenter<BaseModel, BaseContract.View>() {
    override fun createModel(): BaseModel {
        return MyModel()
    }
}
