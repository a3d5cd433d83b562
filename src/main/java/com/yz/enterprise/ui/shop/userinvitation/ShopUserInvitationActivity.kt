/*
 * Shows a user-invitation screen: a gallery-style banner of invitation entries loaded from the
 * enterprise service, plus the selected entry's code, a QR code for its login URL and its image
 * scaled to screen width. Data flows from getData to setData, which stores the list, feeds the
 * banner, wires the copy, share and download buttons and draws the current entry. Page changes
 * update bannersPosition and redraw through setImageData. getCurrentItem reads banners and
 * bannersPosition together. Saving and sharing capture the rl_root_image view as a bitmap, so they
 * use whatever is drawn at that moment.
 */
package com.yz.enterprise.ui.shop.userinvitation

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.tools.BitmapUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.RotateDownPageTransformer
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.utils.CodeCreatorUtil
import com.yz.baselib.utils.DpUtils
import com.yz.commonlib.share.ShareUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopUserInvitationBannerBean
import com.yz.enterprise.ui.shop.ShopConstant
import kotlinx.android.synthetic.main.activity_shop_user_invitation.*
import java.io.File

/**
 * 用户邀请
 */
class ShopUserInvitationActivity : MyActivity(), ShopConstant {

    /**
     * Null until the first response reaches setData. Each refresh replaces the whole list rather
     * than editing it.
     */
    private var banners: ArrayList<ShopUserInvitationBannerBean>? = null
    private lateinit var bannerView: Banner<ShopUserInvitationBannerBean, ShopUserInvitationBannerAdapter>
    /**
     * Set only in onPageSelected and not reset when data is reloaded. getCurrentItem reads it
     * through getOrNull, so an index past the end of a shorter list yields null instead of
     * throwing.
     */
    private var bannersPosition = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_user_invitation
    }

    override fun createLater() {
        super.createLater()

        setToolbarNavigationTitle(toolbar, "用户邀请", 0, false, true)

        bannerView = banner as Banner<ShopUserInvitationBannerBean, ShopUserInvitationBannerAdapter>
        // The adapter starts with no data, and setData fills it later. Its callback opens the save
        // dialog and returns false.
        bannerView.setAdapter(ShopUserInvitationBannerAdapter(bannerView.context, null) { v ->
            showDialog()
            false
        })
        bannerView.addBannerLifecycleObserver(this)
        bannerView.setIndicator(indicator, false)
        bannerView.isAutoLoop(false)
        bannerView.setBannerGalleryEffect(66, 25)
        bannerView.addPageTransformer(AlphaPageTransformer())
        bannerView.addPageTransformer(RotateDownPageTransformer(10F))
        // Sends the whole list and the tapped position to the detail route, so the detail screen
        // can open on the same entry.
        bannerView.setOnBannerListener { data, position ->
            ARouter.getInstance()
                .build("/enterprise/activity/shop_user_invitation_detail")
                    .withSerializable("shop_user_invitation_banner_bean", banners!!)
                    .withInt("shop_user_invitation_banner_position", position)
                .navigation()
        }
        bannerView.addOnPageChangeListener(object : OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                // Stored before setImageData runs, because getCurrentItem reads this field to pick
                // the entry to draw.
                bannersPosition = position

                setImageData(getCurrentItem())
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        getData()
    }

    /**
     * Returns null when the list is null, empty or shorter than the position. For example, with 3
     * entries and position 3, getOrNull gives null.
     */
    private fun getCurrentItem(): ShopUserInvitationBannerBean?{
        val banners = banners
        return if (banners != null && banners.isNotEmpty()){
            banners.getOrNull(bannersPosition)
        }else{
            null
        }
    }

    /**
     * Builds a bottom-anchored dialog with cancel and save actions. Any exception while building
     * or showing it is only logged.
     */
    private fun showDialog() {
        try {
            // 实例化Dialog
            val theDialog = Dialog(
                mContext!!,
                R.style.recharge_pay_dialog
            )
            // 调用LayoutInflater解析Layout
            val dialogView = View.inflate(mContext!!, R.layout.dialog_shop_user_invitation, null)
            // Gives the dialog body its own click handler, so taps on it are consumed there.
            dialogView.findViewById<LinearLayoutCompat>(R.id.rl_root).setOnClickListener { }
            dialogView.findViewById<AppCompatTextView>(R.id.actv_cancel).setOnClickListener {
                //点击取消
                theDialog.dismiss()
            }
            dialogView.findViewById<AppCompatTextView>(R.id.actv_save_image).setOnClickListener {
                // 保存图片
                val currentItem = getCurrentItem()
                if (currentItem != null) {
                    // Captures the activity's rl_root_image view, not a view from the dialog, so
                    // the saved picture matches the on-screen invitation.
                    val bitmap = ImageUtils.view2Bitmap(findViewById(R.id.rl_root_image))
                    save(bitmap, currentItem)
                }
                theDialog.dismiss()
            }

            //窗口设置
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            //点击窗口外消失
            theDialog.setCanceledOnTouchOutside(true)
            //可取消
            theDialog.setCancelable(true)
            theDialog.setContentView(dialogView)

            //dialog窗口设置
            val dialogWindow = theDialog.window
            if (dialogWindow != null) {
                //dialog相对于窗口底部位置
                dialogWindow.setGravity(Gravity.BOTTOM)
                //设置弹窗入场和出场动画
                dialogWindow.setWindowAnimations(R.style.racharge_dialog_animation)
                //设置对话框大小
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            theDialog.show()
        } catch (e: Exception) {
            loge(e)
        }
    }

    /**
     * A null entry leaves the code, QR code and image from the previous entry unchanged.
     */
    private fun setImageData(data: ShopUserInvitationBannerBean?){
        if (data != null) {
            // 邀请码
            actv_code.text = data.code

            // 设置二维码
            aciv_qr_code.setImageBitmap(data.loginUrl?.let { getQRCodeBitmap(aciv_qr_code.context, it, null) })

            // 设置图片
            Glide.with(this)
                .asBitmap()
                .load(data.img)
                .into(object : CustomViewTarget<ImageView, Bitmap>(aciv_image) {
                    // Only a message is shown, and the image view keeps whatever it held before.
                    override fun onLoadFailed(error: Drawable?) {
                        showMsg("加载图片失败")
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        // no action
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val resourceHeight = resource.height
                        val resourceWidth = resource.width
                        // Scales the height by the same ratio as the width. For example, a
                        // 500×1000 bitmap on a 1080-pixel-wide screen gives 1000*1080/500 = 2160.
                        // The multiplication comes first so integer division loses less precision.
                        val h = resourceHeight * ScreenUtils.getScreenWidth() / resourceWidth
                        val bitmap = ImageUtils.scale(
                            resource,
                            ScreenUtils.getScreenWidth(),
                            h
                        )
                        aciv_image.setImageBitmap(bitmap)
                    }
                })


        }
    }

    /**
     * Produces a square QR bitmap 70 dp on each side, converted to pixels for this context. The
     * logo is optional, and this screen always passes null.
     */
    private fun getQRCodeBitmap(context: Context, qrCode: String, logo: Bitmap?): Bitmap? {
        return CodeCreatorUtil.createQRCode(
            qrCode,
            DpUtils.dp2px(context, 70F).toInt(),
            DpUtils.dp2px(context, 70F).toInt(),
            logo
        )
    }

    private fun getData(){
        // The indicator stays hidden until setData shows it again. If the service or request is
        // null, nothing is fetched and the indicator stays hidden.
        fl_indicator.visibility = View.GONE

        obtainEnterpriseService(EnterpriseService::class.java)
                ?.getShopUserInvitationBannerList()?.httpRequest {
                    setData(it.data)
                }
    }

    /**
     * Runs on every successful load, so the button listeners are set again each time and replace
     * the earlier ones. It finishes by drawing the entry at the kept position.
     */
    private fun setData(banners: ArrayList<ShopUserInvitationBannerBean>?){
        fl_indicator.visibility = View.VISIBLE

        this.banners = banners

        bannerView.setDatas(banners)

        actv_copy_link.setOnClickListener {
            val currentItem = getCurrentItem()
            if (currentItem != null){
                // The link is copied only when one exists. If the entry is missing or its URL is
                // empty, the tap does nothing.
                if (!currentItem.loginUrl.isNullOrEmpty()){
                    val cmb =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager//获取剪切板管理器
                    //创建复制到剪切板的数据
                    val mClipData =
                        ClipData.newPlainText(null, currentItem.loginUrl)
                    cmb.setPrimaryClip(mClipData)
                    showMsg("链接已复制")
                }
            }
        }

        llc_we_chat.setOnClickListener {
            // Shares the rendered invitation view, not the raw banner image. If createShareUtil
            // returns null, the share is skipped.
            ShareUtil.createShareUtil()?.imageToWeChat(ImageUtils.view2Bitmap(findViewById(R.id.rl_root_image)))
        }
        llc_we_chat_friend.setOnClickListener {
            ShareUtil.createShareUtil()?.imageToWeChatTimeline(ImageUtils.view2Bitmap(findViewById(R.id.rl_root_image)))
        }

        // Works the same way as the dialog's save action. It saves the captured view under the
        // current entry's id.
        llc_download_file.setOnClickListener {
            val currentItem = getCurrentItem()
            if (currentItem != null) {
                val bitmap = ImageUtils.view2Bitmap(findViewById(R.id.rl_root_image))
                save(bitmap, currentItem)
            }
        }

        setImageData(getCurrentItem())
    }

    /**
     * Writes a JPEG-named file in a QCHD folder at the root of external storage, using a name
     * built from the entry id, so saving the same id again reuses that path. Returns the absolute
     * path, or null after a failure message.
     */
    private fun save(bmp: Bitmap, data: ShopUserInvitationBannerBean): String? {
        try {
            // 保存图片
            val fileByPath =FileUtils.getFileByPath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "QCHD" + File.separator
                    + "用户邀请"+data.id+".jpeg")
            // Creates any missing parent folders and the file before the bitmap is written into
            // it.
            FileUtils.createOrExistsFile(fileByPath)
            BitmapUtils.saveBitmapFile(bmp, fileByPath)
            // 通知更新相册图片信息
            sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(fileByPath)
                    )
            )
            showMsg("用户邀请图片保存成功\n" + fileByPath.absolutePath)
            return fileByPath.absolutePath
        }catch (e: Exception){
            loge(e)
            showMsg("保存用户邀请图片失败")

            return null
        }
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        // Reloads the list but keeps bannersPosition, so the same index is redrawn if it still
        // exists.
        getData()
    }

}
