/*
 * Queues file downloads with FileDownloader and mirrors their state into Realm DownloaderBean
 * records, announcing changes on EventBus. addDownloader checks whether a record with the tag
 * exists; if none does, it saves a new bean and builds a task carrying the same tag, then starts
 * the shared queue set in sequential mode. The listener's callbacks look up the bean by the task's
 * tag, write the task id, byte counts and flags in a transaction, and post an EventDownloader with
 * that tag.
 */
package com.yz.commonlib.downloader

import com.blankj.utilcode.util.LogUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.yz.commonlib.event.EventDownloader
import com.yz.realmelibrary.bean.DownloaderBean
import com.yz.realmelibrary.RealmManager
import com.yz.realmelibrary.copyToRealmOrUpdate
import io.realm.Realm
import org.greenrobot.eventbus.EventBus

/**
 * @Description 下载助手
 */
class DownloaderHelp private constructor() {

    companion object {

        /**
         * The getter builds the instance on first read, so reading it never yields null.
         */
        private var instance: DownloaderHelp? = null
            get() {
                if(field == null){
                    field = DownloaderHelp()
                }
                return  field
            }

        @Synchronized
        fun get():DownloaderHelp{
            // Safe to assert non-null because the custom getter above always fills the field
            // first.
            return instance!!
        }

    }

    private val mFileDownloadListener = object : FileDownloadListener() {

        // The listener keeps its own RealmManager, separate from the Realm passed into
        // addDownloader.
        private val mRealmManager = RealmManager()

        // Returns the first bean whose tag matches, or null, in which case updateDownloader writes
        // and posts nothing.
        private fun getDownloaderBean(tag: String): DownloaderBean? {
            return mRealmManager.getLocalInstance().where(DownloaderBean::class.java)
                .equalTo("tag", tag)
                .findFirst()
        }

        override fun warn(task: BaseDownloadTask?) {
            task?.let {
                // warn passes no byte counts, so they are read from the downloader by task id and
                // only logged.
                val soFarBytes = FileDownloader.getImpl().getSoFar(it.id)
                val totalBytes = FileDownloader.getImpl().getTotal(it.id)
                println("存在相同任务 id=[${it.id}  tag=[${it.tag}] soFarBytes=[${soFarBytes}] totalBytes=[${totalBytes}]")
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            println("暂停任务 id=[${task?.id}  tag=[${task?.tag}] soFarBytes=[${soFarBytes}] totalBytes=[${totalBytes}]")
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            task?.let {
                val soFarBytes = FileDownloader.getImpl().getSoFar(it.id)
                val totalBytes = FileDownloader.getImpl().getTotal(it.id)
                // Stores the current counts with isError true and isDownloadComplete false.
                updateDownloader(it.tag.toString(), it.id,soFarBytes,totalBytes,isError = true)
                println("出错了 id=[${it.id}  tag=[${it.tag}] soFarBytes=[${soFarBytes}] totalBytes=[${totalBytes}]")
                e?.let {
                    LogUtils.eTag("DownloaderHelp",e.localizedMessage)
                }
            }
        }

        // The posted event has an empty tag, so subscribers cannot tie it to a particular
        // download.
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            println("已经进入下载队列 id=[${task?.id}  tag=[${task?.tag}] soFarBytes=[${soFarBytes}] totalBytes=[${totalBytes}]")
            // 下一个任务开始
            EventBus.getDefault().post(EventDownloader("",true))
        }

        override fun completed(task: BaseDownloadTask?) {
            task?.let {
                val tag = it.tag.toString()
                val soFarBytes = FileDownloader.getImpl().getSoFar(it.id)
                val totalBytes = FileDownloader.getImpl().getTotal(it.id)
                // Sets isDownloadComplete true and isError false.
                updateDownloader(tag, it.id, soFarBytes, totalBytes,false, isDownloadComplete = true)
                println("下载任务完成 url=[${tag}]")
                // The local Realm instance is closed after each completed task.
                mRealmManager.closeLocalInstance()
            }
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            task?.let {
                // The Int counts are widened to Long to match the bean fields.
                updateDownloader(it.tag.toString(), it.id,soFarBytes.toLong(),totalBytes.toLong())
            }
        }

        // Every call overwrites all five fields, so a later progress call resets isError and
        // isDownloadComplete to false.
        private fun updateDownloader(
            urlTag: String,
            taskId: Int,
            soFarBytes: Long,
            totalBytes: Long,
            isError: Boolean = false,
            isDownloadComplete: Boolean = false
        ) {
            val downloaderBean = getDownloaderBean(urlTag)
            if (downloaderBean != null) {
                // Realm managed objects may only be changed inside a write transaction, so the
                // field writes sit between begin and commit.
                mRealmManager.getLocalInstance().beginTransaction()
                downloaderBean.apply {
                    this.taskId = taskId
                    this.soFarBytes = soFarBytes
                    this.totalBytes = totalBytes
                    this.isError = isError
                    this.isDownloadComplete = isDownloadComplete
                }
                mRealmManager.getLocalInstance().commitTransaction()
                println("更新任务进度 tag=[${urlTag}] soFarBytes=[${soFarBytes}] totalBytes=[${totalBytes}]")
                // Posted after the commit, so subscribers that query Realm see the new values.
                EventBus.getDefault().post(EventDownloader(urlTag))
            }
        }

    }

    /**
     * One queue set, bound to the listener, is shared by every addDownloader call.
     */
    private val queueSet by lazy {
        FileDownloadQueueSet(mFileDownloadListener)
    }

    fun addDownloader(mRealm: Realm,
                      url: String,
                      path: String,
                      filename: String,
                      tag: String) {
        // 任务的集合
        val downloadTasks = ArrayList<BaseDownloadTask>()

        // The tag is the duplicate key: if a record exists, nothing is queued and the queue is not
        // started.
        if (isInsertDownloaderTask(mRealm,tag)) {
            downloadTasks.add(insertDownloadTask(mRealm,url, path, filename, tag))
        }

        if(downloadTasks.isNotEmpty()){
            // 设置任务下载失败重试次数为 1 次
            queueSet.setAutoRetryTimes(1)
            // 进度回调的最大次数
            queueSet.setCallbackProgressTimes(1000)
            // 把刚才添加到集合里面的所有 Task 都放在队列里，并开始执行，任务按次序执行
            queueSet.downloadSequentially(downloadTasks)
            // Each start runs only the tasks in this call's list, here at most one.
            queueSet.start()
        }
    }

    /**
     * 判断是否需要插入待下载的数据
     *
     * @return true 表示不存在   false：存在了，就不需要重复插入数据
     */
    private fun isInsertDownloaderTask(mRealm: Realm,tag: String): Boolean {
        val findAll = mRealm.where(DownloaderBean::class.java).equalTo("tag",tag).findAll()
        // Results that are not loaded count as absent, so an insert goes ahead.
        return if(findAll.isLoaded){
            findAll.isEmpty()
        }else{
            true
        }
    }

    /**
     * 数据库插入一条下载任务，并返回这个下载任务
     */
    private fun insertDownloadTask(mRealm: Realm,
                                   url: String,
                                   path: String,
                                   fileName: String,
                                   tag: String): BaseDownloadTask {
        // 下载的路径
        val filePath = path + fileName
        // 下载任务
        val task = FileDownloader.getImpl().create(url)
            .setPath(filePath)
            // 所有downloader启动的使用的 tag 最好都设置
            .setTag(tag)
        // The file path is a plain concatenation, e.g. "/dl/" + "a.apk" gives "/dl/a.apk", so path
        // needs its trailing separator.
        val downloaderBean = DownloaderBean().apply {
            this.url = url
            this.fileName = fileName
            this.localityPath = path
            this.tag = tag
        }
        // The bean is stored before the task starts, so progress callbacks can find it by tag.
        downloaderBean.copyToRealmOrUpdate(mRealm){
            LogUtils.vTag("insertDownloadTask", "$fileName 插入成功")
        }
        return task
    }

}
