/*
 * Supplies only the model for its screen and declares no requests of its own.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.MyFilesContact
import com.yz.enterprise.mvp.model.MyFilesModel

class MyFilesPresenter: BasePresenter<MyFilesModel,MyFilesContact.View>(),MyFilesContact.Presenter {

    override fun createModel(): MyFilesModel {
        return MyFilesModel()
    }
}
