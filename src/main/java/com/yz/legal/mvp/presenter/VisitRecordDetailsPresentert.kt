/*
 * Loads one visit record by the view's id, shows it, then builds an ordered entry list for the
 * view's adapter off the main thread. It also submits a follow-up text for the same record. The
 * view receives the raw record first and the flattened list later, in a separate callback once the
 * background work completes.
 */
package com.yz.legal.mvp.presenter

import android.annotation.SuppressLint
import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.baselib.utils.TimeUtils
import com.yz.legal.R
import com.yz.legal.adapter.VisitRecordDetailsAdapter
import com.yz.legal.api.VisitRecordDetailsBean
import com.yz.legal.mvp.contract.VisitRecordDetailsContract
import com.yz.legal.mvp.model.VisitRecordDetailsModel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VisitRecordDetailsPresentert : BasePresenter<VisitRecordDetailsModel, VisitRecordDetailsContract.View>(), VisitRecordDetailsContract.Presenter {
    override fun createModel(): VisitRecordDetailsModel? = VisitRecordDetailsModel()

    override fun httpGetDetailsBean() {
        mView ?: return
        mModel?.httpGetDetailsBean(mView?.getId()!!)?.httpResult(mModel, mView) {
            it.data.run {
                mView?.onGetDetailsBeanSuccess(this)
                // This runs after the view already has the raw record, so the adapter list can
                // only arrive afterwards.
                neatenAdapterBean(this)
            }
        }
    }

    override fun httpExamineMinutely(examineMinutely: String) {
        mView ?: return
        // An empty follow-up text is warned about and no request is made.
        if (examineMinutely.isEmpty()){
            mView?.warn(R.string.edit_input_counsel_content_hint)
        }else {
            mModel?.httpExamineMinutely(mView?.getId()!!, examineMinutely)?.httpResult(mModel, mView) {
                mView?.onExamineMinutelySuccess()
            }
        }
    }

    /**
     * Flattens the question and reply entries into one ordered list for the adapter,
     * built on an io thread and delivered on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun neatenAdapterBean(dataBean: VisitRecordDetailsBean) {
        Observable.create<VisitRecordDetailsAdapter.Bean> { e ->
            try {
                val listData = ArrayList<VisitRecordDetailsAdapter.Bean>()
                // The order is qInfo first, then each wList entry followed by its own qList
                // entries; for example, qInfo plus two wList items with one qList item each gives
                // types 1,2,1,2,1.
                dataBean.qInfo?.run {
                    // Only the qInfo time is parsed from a string and divided by 1000; wList and
                    // qList times are used as they come.
                    listData.add(getAdapterBean(1, TimeUtils.getStringToDateTimer(createTime) / 1000, content))
                }
                dataBean.wList?.forEach {
                    listData.add(getAdapterBean(2, it.createTime, it.content))
                    it.qList?.forEach {
                        listData.add(getAdapterBean(1, it.createTime, it.content))
                    }
                }
                listData.forEach { e.onNext(it) }
                e.onComplete()
            } catch (ex: Exception) {
                ex.printStackTrace()
                e.onError(ex)
            }

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<VisitRecordDetailsAdapter.Bean> {
                    // Collects the emitted beans on the main thread; the list is handed to the
                    // view only in onComplete, so the view gets one full list per load.
                    private val listData = ArrayList<VisitRecordDetailsAdapter.Bean>()
                    override fun onComplete() {
                        mView?.onNeatenAdapterBeanSuccess(listData)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: VisitRecordDetailsAdapter.Bean) {
                        listData.add(t)
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }

    private fun getAdapterBean(type: Int, time: Long, content: String): VisitRecordDetailsAdapter.Bean {
        return VisitRecordDetailsAdapter.Bean(type, time, content)
    }
}
