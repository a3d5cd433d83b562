/*
 * Shows one shop product's detail, lets the user buy it, play its video, open a customer-service
 * page, or download and open its file. createLater reads the product id from the launching intent
 * and asks the presenter for the detail. The presenter answers through onGetProductDetailSuccess,
 * which stores the product in data and calls showData to fill the screen. The click handlers all
 * read that shared data, and the download button's current text decides between buying and
 * downloading. After a purchase returns through onActivityResult, the detail is fetched again, so
 * the screen can switch from buying to downloading.
 */
package com.yz.shop_center.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import cn.jzvd.JzvdStd
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.showToast
import com.yz.baselib.glide.GlideImageGetter
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.FileHelp
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.shop_center.R
import com.yz.shop_center.bean.ProductDetail
import com.yz.shop_center.mvp.contract.ProductDetailContact
import com.yz.shop_center.mvp.presenter.ProductDetailPresenter
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import java.io.File
import java.net.URLConnection

/**
 * PermissionsDispatcher uses this annotation to build the permission-check helpers that the
 * download click and onRequestPermissionsResult call.
 */
@RuntimePermissions
class ProductDetailActivity : BaseMvpActivity<ProductDetailContact.View, ProductDetailPresenter>(), ProductDetailContact.View {


    override fun getLayoutRes(): Int = R.layout.activity_product_detail

    override fun createPresenter(): ProductDetailPresenter = ProductDetailPresenter()

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    /**
     * Product id from the "id" intent extra; Bundle.getInt gives 0 when the extra is missing, and
     * 0 is still sent to the presenter.
     */
    var id: Int = 0
    /**
     * Null until the presenter reports success; every click handler guards on it before using it.
     */
    var data: ProductDetail? = null

    var type = TYPE_TEXT//类型 1文本格式，2视频格式 3电子签格式 4简历植入 5文件格式

    /**
     * The listeners are set before the request is sent, so taps that come before the answer find
     * data null and do nothing, or show a message for the video area.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById<View>(R.id.view_top))
        intent?.extras?.let {
            id = it.getInt("id")
        }
        setOnclickListener()
        mPresenter?.productDetail(id)
    }

    /**
     * Binds the back, search, download and video-area clicks; each reads data when it is tapped,
     * not when it is bound.
     */
    private fun setOnclickListener() {
        //返回按钮
        findViewById<FrameLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        //搜索按钮
        findViewById<AppCompatTextView>(R.id.preduct_detail_serch_tv).setOnClickListener {
            ARouter.getInstance().build("/shopcenter/activity/main_serahch")
                    .navigation()
            finish()
        }
        //下载按钮
        findViewById<Button>(R.id.preduct_detail_download_btn).setOnClickListener {
            data?.let {
                // The button text is used as state here: showData sets it to BUY_NOW only when
                // msg_all is empty, so matching text means the product is not yet available to
                // this user.
                if (TextUtils.equals(BUY_NOW, findViewById<Button>(R.id.preduct_detail_download_btn).text)) {
                    // Request code 111 ties this screen to the check in onActivityResult, which
                    // fetches the detail again after payment.
                    ARouter.getInstance().build("/app/pay")
                            .withInt("buyType", 5)
                            .withInt("product_id", it.id)
                            .withDouble("payMoney", it.money)
                            .navigation(mActivity, 111)
                } else {
                    //是否是简历
                    if (data!!.type == TYPE_CUSTOMIZE) {
                        ARouter.getInstance().build("/app/webActivity")
                                .withString("url", "https://www.service.example/index/index/kfUrl?id=2")
                                .withBoolean("need_token", true)
                                .navigation()
                    } else {
                        //检查存储权限后下载文件
                        onInsertImageWithPermissionCheck()
                    }

                }
            }

        }
        //视频播放
        findViewById<RelativeLayout>(R.id.product_detail_video_layout).setOnClickListener {
            data?.let {
                // An empty url is taken to mean the video is not yet available, so the user is
                // sent to pay; otherwise it plays full screen.
                if (TextUtils.isEmpty(data?.url)) {
                    ARouter.getInstance().build("/app/pay")
                            .withInt("buyType", 5)
                            .withInt("product_id", it.id)
                            .withDouble("payMoney", it.money)
                            .navigation(mActivity, 111)
                } else {
                    JzvdStd.startFullscreenDirectly(mContext, JzvdStd::class.java, data?.url, data?.title)
                }
            } ?: showMsg("获取数据失败，无法播放")

        }
    }

    /**
     * Refetches only when both the request code and the result code are 111; any other result
     * leaves the old data on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == 111) {
            loge("支付成功返回，再次获取商品详情")
            mPresenter?.productDetail(id)
        }
    }

    /**
     * Renders data in three steps: the type icon, then the video or the non-video layout, then for
     * non-video products the button text and HTML description. It does nothing while data is null.
     */
    private fun showData() {
        data?.let { data ->
            when (data.type) {
                TYPE_TEXT -> {
                    findViewById<ImageView>(R.id.preduct_detail_type_iv).setImageResource(R.mipmap.ic_type_text)
                }
                TYPE_VIDEO -> {
                    findViewById<ImageView>(R.id.preduct_detail_type_iv).setImageResource(R.mipmap.ic_type_video)

                }
                // TYPE_NET_SIGN and unknown types share the text icon.
                TYPE_NET_SIGN -> {
                    findViewById<ImageView>(R.id.preduct_detail_type_iv).setImageResource(R.mipmap.ic_type_text)
                }
                TYPE_CUSTOMIZE -> {
                    findViewById<ImageView>(R.id.preduct_detail_type_iv).setImageResource(R.mipmap.ic_type_customize)
                }
                TYPE_ZIP -> {
                    findViewById<ImageView>(R.id.preduct_detail_type_iv).setImageResource(R.mipmap.ic_type_zip)
                }
                else -> {
                    findViewById<ImageView>(R.id.preduct_detail_type_iv).setImageResource(R.mipmap.ic_type_text)
                }
            }

            findViewById<TextView>(R.id.preduct_detail_tiele_tv).text = data.title

            // Video products use their own layout and leave the download button's text as it was.
            if (data.type == TYPE_VIDEO) {
                findViewById<RelativeLayout>(R.id.product_detail_type_1_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.product_detail_type_2_layout).visibility = View.VISIBLE
                // Builds the count label, for example hot 12 gives "12人播放".
                findViewById<TextView>(R.id.preduct_detail_video_hot_tv).text = StringBuilder().append(data.hot).append("人播放")
                findViewById<ImageView>(R.id.product_detail_video_iv).glideLoader(context = mContext, url = data.img, view = findViewById<ImageView>(R.id.product_detail_video_iv))
            } else {
                findViewById<RelativeLayout>(R.id.product_detail_type_1_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.product_detail_type_2_layout).visibility = View.GONE
                findViewById<TextView>(R.id.preduct_detail_hot_tv).text = StringBuilder().append(data.hot).append("人浏览")
                val layoutParams = findViewById<Button>(R.id.preduct_detail_download_btn).layoutParams as LinearLayout.LayoutParams
                // The contract-sign button appears only for TYPE_NET_SIGN products whose msg_all
                // is not empty, and it passes the current pdf_url on with request code 111.
                if (data.type == TYPE_NET_SIGN) {
                    findViewById<AppCompatImageView>(R.id.is_can_net_sign_iv).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(data.msg_all)) {
                        // Drops the download button's bottom margin, which leaves room for the
                        // sign button shown below.
                        layoutParams.bottomMargin = 0
                        findViewById<Button>(R.id.use_model_net_sign_btn).visibility = View.VISIBLE
                        findViewById<Button>(R.id.use_model_net_sign_btn).setOnClickListener {
                            ARouter.getInstance().build("/enterprise/activity/initiate_contract_sign_a")
                                    .withString("upload_url", this@ProductDetailActivity.data!!.pdf_url)
                                    .navigation(mActivity, 111)
                        }
                    } else {
                        findViewById<Button>(R.id.use_model_net_sign_btn).visibility = View.GONE
                        // The listener is cleared as well as hidden, so a later render with
                        // different data leaves no stale handler.
                        findViewById<Button>(R.id.use_model_net_sign_btn).setOnClickListener(null)
                    }
                } else {
                    findViewById<AppCompatImageView>(R.id.is_can_net_sign_iv).visibility = View.GONE
                    findViewById<Button>(R.id.use_model_net_sign_btn).visibility = View.GONE
                    findViewById<Button>(R.id.use_model_net_sign_btn).setOnClickListener(null)
                    // Non-sign products get a fixed bottom margin, taken from the dp_42 dimension
                    // in pixels.
                    layoutParams.bottomMargin = resources.getDimension(R.dimen.dp_42).toInt()
                    findViewById<Button>(R.id.preduct_detail_download_btn).layoutParams = layoutParams
                }

                // Any failure while setting up the HTML description is logged and skipped, so a
                // bad description leaves the rest of the screen filled.
                try {
                    if (TextUtils.isEmpty(data.msg_all)) {
                        findViewById<RelativeLayout>(R.id.product_detail_top_layout).visibility = View.VISIBLE
                        // The empty listener makes the overlay clickable, so touches stop on it
                        // and don't reach the views beneath it.
                        findViewById<RelativeLayout>(R.id.product_detail_top_layout).setOnClickListener {  }
                        findViewById<Button>(R.id.preduct_detail_download_btn).text = BUY_NOW
                        // API 24 and later use the flag-taking fromHtml overload; older devices
                        // fall back to the two-argument form. Both load inline images through
                        // GlideImageGetter.
                        findViewById<AppCompatTextView>(R.id.preduct_detail_des_tv).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(data.msg, Html.FROM_HTML_OPTION_USE_CSS_COLORS, GlideImageGetter(findViewById<AppCompatTextView>(R.id.preduct_detail_des_tv)), null)
                        } else {
                            Html.fromHtml(data.msg, GlideImageGetter(findViewById<AppCompatTextView>(R.id.preduct_detail_des_tv)), null)
                        }
                    } else {
                        // A non-empty msg_all means full access: the overlay goes and the full
                        // description is shown instead of the short msg.
                        findViewById<RelativeLayout>(R.id.product_detail_top_layout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.product_detail_top_layout).setOnClickListener(null)
                        if (data.type == TYPE_CUSTOMIZE) {
                            findViewById<Button>(R.id.preduct_detail_download_btn).text = CUSTOMIZE
                        } else {
                            findViewById<Button>(R.id.preduct_detail_download_btn).text = DOWNLOAD
                        }
                        findViewById<AppCompatTextView>(R.id.preduct_detail_des_tv).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(data.msg_all, Html.FROM_HTML_OPTION_USE_CSS_COLORS, GlideImageGetter(findViewById<AppCompatTextView>(R.id.preduct_detail_des_tv)), null)
                        } else {
                            Html.fromHtml(data.msg_all, GlideImageGetter(findViewById<AppCompatTextView>(R.id.preduct_detail_des_tv)), null)
                        }
                    }

                } catch (e: Exception) {
                    loge(e)
                }

            }
        }
    }

    /**
     * Built on first use and shared by every download started from down.
     */
    private val mFileDownloadListener: FileDownloadListener by lazy {
        object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                loge("下载进度：soFarBytes=$soFarBytes totalBytes=$totalBytes")

                // Logs a percentage, for example 512 of 2048 bytes gives 25.0; when totalBytes is
                // 0 the float division gives Infinity or NaN.
                loge("下载进度：${soFarBytes.toFloat() / totalBytes * 100}")
            }

            /**
             * Reads the path again from data, so if data changed during the download it can name a
             * different file than the one saved.
             */
            override fun completed(task: BaseDownloadTask?) {
                loge("下载完成${getFilePath()}")
                showMsg("下载完成，路径:${getFilePath()}")
                openFile(getFilePath())
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                showToast("下载错误！")
            }

            override fun warn(task: BaseDownloadTask?) {
            }
        }
    }


    /**
     * Removes an existing file at the target path first, so each download writes a new copy.
     */
    private fun down() {
        // With data null, getFilePath returns "" and the delete is skipped.
        if (FileUtils.isFile(getFilePath())) {
            FileUtils.delete(getFilePath())
        }
        if (data == null)
            showToast("下载链接为空")
        else

            FileDownloader.getImpl().create(data!!.url).setPath(getFilePath())
                    .setAutoRetryTimes(1)
                    .setCallbackProgressMinInterval(1000)//进度回调频率控制
                    .setListener(mFileDownloadListener).start()


    }

    /**
     * Names the local file after the last "/" segment of the url under the SD path, for example
     * ".../docs/a.pdf" gives SDPath + "/a.pdf". A query string stays in the name, and a url ending
     * in "/" gives a name that ends in "/".
     */
    fun getFilePath(): String {
        val split = data?.url?.split("/")
        return if (split == null || split.isEmpty())
            ""
        else
            FileHelp.getSDPath() + "/" + split[split.size - 1]
    }


    override fun onPause() {
        super.onPause()
        // Stops every player instance when the screen leaves the foreground.
        JzvdStd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // A true result means the player used the back press itself, so the activity is not
        // closed.
        if (JzvdStd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    //权限回调
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the PermissionsDispatcher helper, which then calls onInsertImage or
        // onInsertImageDenied.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImage() {
        loge("权限检查通过,开始下载链接 url=${data?.url}")
        down()
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onInsertImageDenied() {
        showMsg(resources.getString(R.string.text_download_file_lack_authority_label))


    }

    /**
     * A null path builds no intent, so nothing starts. Any failure, including no app able to view
     * the file, is logged and shown as a message.
     */
    fun openFile(str: String?) {
        var intent: Intent? = null
        try {
            if (str != null) {
                // Below API 24 a plain file URI is used. From API 24 a content URI comes from
                // FileProvider, whose authority packageName + ".provider" must match the provider
                // declared in the manifest.
                var uri = if (Build.VERSION.SDK_INT < 24) {
                    Uri.fromFile(File(str))
                } else {
                    FileProvider.getUriForFile(mContext!!, applicationContext.packageName + ".provider", File(str))
                }
                intent = Intent("android.intent.action.VIEW")
                intent.addCategory("android.intent.category.DEFAULT")
                // The read grant lets the chosen viewer open the content URI, and NEW_TASK starts
                // it in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                //获取文件file的MIME类型
                val type = getFileType(str)
                //设置intent的data和Type属性。
                if (!TextUtils.isEmpty(type)) {
                    intent.setDataAndType(uri, type)
                } else {
                    intent.setDataAndType(uri, "*/*")
                }
            }
            if (intent != null)
                startActivity(intent)
        } catch (e: Exception) {
            loge(e)
            showMsg("抱歉,无法找到合适的程序打开文件.")
        }

    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    private fun getFileType(str: String): String {
        // Tries the JDK file-name map first and then Android's extension table; for example
        // "a.pdf" usually gives "application/pdf". It returns "" when neither knows the name or a
        // lookup throws.
        var text: String? = ""
        try {
            text = URLConnection.getFileNameMap().getContentTypeFor(str)
            if (TextUtils.isEmpty(text)) {
                val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str)
                text = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)
            }
        } catch (e: Exception) {
            loge(e)
        }

        return text ?: ""
    }

    /**
     * Called by the presenter with the fetched product; data must be set before showData, which
     * reads only that field.
     */
    override fun onGetProductDetailSuccess(bean: ProductDetail) {
        data = bean
        type = data!!.type
        showData()

    }

    /**
     * BUY_NOW, DOWNLOAD and CUSTOMIZE are both the button labels and the values the download click
     * compares against.
     */
    companion object {
        const val BUY_NOW: String = "立即购买"

        const val DOWNLOAD: String = "立即下载"
        const val CUSTOMIZE: String = "联系客服告知诉求"

        //类型 1文本格式，2视频格式 3电子签格式 4简历植入 5文件格式
        const val TYPE_TEXT = 1
        const val TYPE_VIDEO = 2
        const val TYPE_NET_SIGN = 3
        const val TYPE_CUSTOMIZE = 4
        const val TYPE_ZIP = 5
    }
}
