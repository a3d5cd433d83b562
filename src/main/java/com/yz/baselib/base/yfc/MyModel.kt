/*
 * Concrete BaseModel with nothing added, built by MyPresenter's createModel.
 */
package com.yz.baselib.base.yfc

import com.yz.baselib.mvp.BaseModel

class MyModel : BaseModel() {
}
