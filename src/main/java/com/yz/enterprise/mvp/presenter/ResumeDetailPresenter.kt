/*
 * Presents a resume detail screen: it asks the model for the resume detail and its video-up state
 * and triggers a video-up, and it flattens a ResumeDetailBean into ordered adapter rows for an
 * edit list or a preview list. Network calls go through the model and the shared httpResult
 * extension, whose success lambda forwards the response data or msg to a view callback. The two
 * list builders emit Beans from an Observable on an io thread and collect them on the main thread.
 * The whole list goes to the view in one callback, and only on completion.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResult
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.adapter.ResumeDetailAdapter
import com.yz.enterprise.bean.ResumeDetailBean
import com.yz.enterprise.mvp.contract.ResumeDetailContact
import com.yz.enterprise.mvp.model.ResumeDetailModel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ResumeDetailPresenter : BasePresenter<ResumeDetailModel, ResumeDetailContact.View>(),
    ResumeDetailContact.Presenter {

    /**
     * Passes the id straight to the model; on success the response data goes to the view
     * unchanged.
     */
    override fun isVideoUp(id: Int) {
        mModel?.isVideoUp(id)?.httpResult(mModel, mView, false) {
            mView?.onGetIsVideoUpSuccess(it.data)
        }
    }

    override fun videoUp(id: Int) {
        mModel?.videoUp(id)?.httpResult(mModel, mView, true) {
            // A null msg becomes an empty string, so the view callback always gets a non-null
            // text.
            mView?.onVideoUpSuccess(it.msg ?: "")
        }
    }

    override fun getResumeDetails() {
        // Returns early when no view is attached, so no request is made and resumeId is never
        // read.
        if (mView == null) return
        // A resumeId of -1 means no id is available: the view gets an error message and no request
        // is made.
        if (mView?.resumeId == -1) {
            mView?.onEmptyValue("未获取到简历id")
        } else {
            // The non-null assertion is reached only after the null check and the -1 check above.
            mModel?.getResumeDetails(mView?.resumeId!!)?.httpResult(
                mModel,
                mView,
                true
            ) {
                mView?.onGetResumeSuccess(it.data)
            }
        }
    }

    override fun createModel() = ResumeDetailModel()

    //编辑简历
    override fun neatenEditResumeList(data: ResumeDetailBean) {
        // Bean arguments: item view type, section id, then the row's content
        Observable.create<ResumeDetailAdapter.Bean> {
            // Each onNext appends one row in emission order, and the adapter list keeps exactly
            // this order; the first rows carry the whole data.data object.
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA10,
                    0xBBBB100, data.data
                )
            )
            // Only the view type is given here, so the other Bean arguments take their defaults.
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA11
                )
            )
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA12, 0xBBBB101, data.data)
            )
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA13, 0xBBBB101, data.data)
            )
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA14, 0xBBBB102)
            )
            // Each section emits a header Bean and then one Bean per entry. A null list emits no
            // entries, but its header is still emitted. For example, two jobs and a null endEdu
            // give the 0xAAAA14 header, two 0xAAAA15 rows, then the 0xAAAA16 header with no
            // 0xAAAA17 rows.
            data.par.endJob?.forEach { job ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA15,
                        0xBBBB102, workExperienceData = job
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA16, 0xBBBB104)
            )

            data.par.endEdu?.forEach { edu ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA17,
                        0xBBBB104, educationExperienceData = edu
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA18,
                    0xBBBB103
                )
            )

            data.par.endPro?.forEach { pro ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA19,
                        0xBBBB103, projectExperienceData = pro
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA20, 0xBBBB105)
            )

            data.par.endTrain?.forEach { train ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA21,
                        0xBBBB105, trainExperienceData = train
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA22, 0xBBBB106)
            )
            data.par.endLanguages?.forEach { language ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA23,
                        0xBBBB106, languageSkillsData = language
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA24,
                    0xBBBB107
                )
            )

            data.par.endSkill?.forEach { skill ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA25,
                        0xBBBB107, professionalSkillData = skill
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA26, 0xBBBB108)
            )
            data.par.endCert?.forEach { certificate ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA27,
                        0xBBBB108, getCertificateData = certificate
                    )
                )
            }

            // The edit list ends with two more rows, both carrying data.data and sharing one
            // section id.
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA28,
                    0xBBBB109, data.data
                )
            )
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA29,
                    0xBBBB109, data.data
                )
            )
            // Completion is what hands the list to the view; without onComplete the view would
            // never receive the rows.
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResumeDetailAdapter.Bean> {
                // The list belongs to this one subscriber, so rows from separate calls are never
                // mixed.
                val dataList = arrayListOf<ResumeDetailAdapter.Bean>()
                override fun onComplete() {
                    // Runs on the main thread because of observeOn, and delivers every collected
                    // row at once.
                    mView?.onNeatenEditResumeList(dataList)
                }
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResumeDetailAdapter.Bean) {
                    dataList.add(t)
                }
                // An error ends the stream with no view callback, and the rows collected so far
                // are dropped.
                override fun onError(e: Throwable) {}
            })
    }

    //预览简历
    override fun neatenPreviewResumeList(data: ResumeDetailBean) {
        // Bean arguments: item view type, section id, then the row's content
        Observable.create<ResumeDetailAdapter.Bean> {
            // In the preview, the opening rows pass content by the resumeData name without a
            // section id, and both of the first two rows carry data.data.
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA30,
                    resumeData = data.data
                )
            )

            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA31,
                    resumeData = data.data
                )
            )

            // Reuses the 0xAAAA12 view type from the edit list, but here with no content.
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA12)
            )

            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA32,
                    resumeData = data.data
                )
            )

            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA14)
            )

            // Up to the project entries, preview rows carry no section id; from the training
            // header onward they use the same section ids as the edit list.
            data.par.endJob?.forEach { job ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA15,
                        workExperienceData = job
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA16)
            )

            data.par.endEdu?.forEach { edu ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA17,
                        educationExperienceData = edu
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA18
                )
            )

            data.par.endPro?.forEach { pro ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA19,
                        projectExperienceData = pro
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA20, 0xBBBB105)
            )

            data.par.endTrain?.forEach { train ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA21,
                        0xBBBB105, trainExperienceData = train
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA22, 0xBBBB106)
            )
            data.par.endLanguages?.forEach { language ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA23,
                        0xBBBB106, languageSkillsData = language
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(
                    0xAAAA24,
                    0xBBBB107
                )
            )

            data.par.endSkill?.forEach { skill ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA25,
                        0xBBBB107, professionalSkillData = skill
                    )
                )
            }
            it.onNext(
                ResumeDetailAdapter.Bean(0xAAAA26, 0xBBBB108)
            )
            // Unlike the edit list, the preview ends after the certificate entries, with no
            // trailing rows.
            data.par.endCert?.forEach { certificate ->
                it.onNext(
                    ResumeDetailAdapter.Bean(
                        0xAAAA27,
                        0xBBBB108, getCertificateData = certificate
                    )
                )
            }
            // Completion triggers the single delivery of the preview list below.
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResumeDetailAdapter.Bean> {
                val dataList = arrayListOf<ResumeDetailAdapter.Bean>()
                override fun onComplete() {
                    // Delivers the finished preview list on the main thread, with rows in emission
                    // order.
                    mView?.onNeatenPreviewResumeList(dataList)
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResumeDetailAdapter.Bean) {
                    dataList.add(t)
                }

                // Errors are dropped here as in the edit list, so the view gets no preview
                // callback.
                override fun onError(e: Throwable) {}
            })
    }
}
