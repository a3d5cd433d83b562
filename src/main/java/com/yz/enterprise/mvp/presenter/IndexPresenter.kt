/*
 * Loads the home index data, the info messages and activities from IndexModel, and reports a
 * shopHr result with its status. Only shopHr takes a caller-supplied third argument, through
 * httpResultCode.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.ext.httpResultCode
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.mvp.contract.IndexContact
import com.yz.enterprise.mvp.model.IndexModel

class IndexPresenter : BasePresenter<IndexModel, IndexContact.View>(), IndexContact.Presenter {

    override fun createModel(): IndexModel = IndexModel()

    override fun getMobileIndex() {
        // These httpResult calls omit the third argument that the other presenters pass as true,
        // so whatever default httpResult declares applies.
        getMModel()?.getMobileIndex()?.httpResult(getMModel(), getMView()) {
            getMView()?.onGetMobileIndexSuccess(it.data)
        }
    }

    override fun getInfoMsg() {
        getMModel()?.getInfoMsg()?.httpResult(getMModel(), getMView()) {
            getMView()?.onGetInfoMsgBeanSuccess(it.data)
        }
    }

    override fun getActivity() {

        getMModel()?.getActivity()?.httpResult(getMModel(), getMView()) {
            getMView()?.onGetActivitySuccess(it.data)
        }

    }

    /**
     * Both getActivity overloads deliver to onGetActivitySuccess, so the callback alone does not
     * show whether a page was requested.
     */
    override fun getActivity(page: Int) {

        getMModel()?.getActivity(page)?.httpResult(getMModel(), getMView()) {
            getMView()?.onGetActivitySuccess(it.data)
        }

    }

    /**
     * The block of httpResultCode receives a nullable response and a second value s. The value s
     * and the possibly null msg go to onShopHrResult, and isShowLoading is forwarded as the third
     * argument.
     */
    override fun shopHr(isShowLoading: Boolean) {
        getMModel()?.shopHr()?.httpResultCode(getMModel(), getMView(),isShowLoading) { it, s ->
            getMView()?.onShopHrResult(s, it?.msg)
        }
    }
}
