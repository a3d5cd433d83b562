/*
 * Reads the poster list and the tapped index from the intent, closes itself when the list is
 * missing or empty, and otherwise shows the posters in a banner that does not loop, opened at that
 * index. bannersPosition follows the page on screen through the page-change and click listeners.
 * save reads it to pick the poster whose id names the file, while the image comes from the view
 * that was long-pressed. The file goes to external storage, is announced to the media scanner, and
 * the outcome is shown as a message.
 */
package com.yz.enterprise.ui.shop.userinvitation

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.luck.picture.lib.tools.BitmapUtils
import com.youth.banner.Banner
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopUserInvitationBannerBean
import com.yz.enterprise.ui.shop.ShopConstant
import kotlinx.android.synthetic.main.activity_shop_user_invitation_detail.*
import java.io.File

/**
 * 用户邀请海报详情：整屏翻看用户邀请页传来的全部海报，从点中的那一张开始；长按保存当前海报。
 */
class ShopUserInvitationDetailActivity : MyActivity(), ShopConstant {

    /**
     * Set once from the intent in createLater; save only reads it.
     */
    private var banners: ArrayList<ShopUserInvitationBannerBean>? = null
    /**
     * Index into banners of the page on screen. It starts at the checked intent index and then
     * follows selections and clicks; for example, with 3 posters and an incoming index of 5 it
     * starts at 0.
     */
    private var bannersPosition = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_user_invitation_detail
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(toolbar, "用户邀请", 0, false, true)

        // as? yields null when the extra is absent or is not an ArrayList; the element type is not
        // checked at run time, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        banners = intent?.getSerializableExtra(ShopConstant.SHOP_USER_INVITATION_BANNER_BEAN)
                as? ArrayList<ShopUserInvitationBannerBean>
        val list = banners
        if (list.isNullOrEmpty()) {
            // Nothing to show without the list from the invitation page.
            finish()
            return
        }
        // An index outside the list falls back to the first page.
        bannersPosition = (intent?.getIntExtra(ShopConstant.SHOP_USER_INVITATION_BANNER_POSITION, 0) ?: 0)
            .takeIf { it in list.indices } ?: 0

        // The cast only fixes the generic types that the adapter and the data below need.
        val bannerView = banner as Banner<ShopUserInvitationBannerBean, ShopUserInvitationBannerAdapter>
        // Long press saves the page that was pressed; returning true consumes the event.
        bannerView.setAdapter(ShopUserInvitationBannerAdapter(bannerView.context, null) { v ->
            save(v)
            true
        }, false)
        bannerView.addBannerLifecycleObserver(this)
        bannerView.setIndicator(indicator, false)
        // Pages change only by hand, which keeps the start position equal to the list index.
        bannerView.isAutoLoop(false)
        // Without the infinite loop the start position is the list index itself; it must be set
        // before the data.
        bannerView.setStartPosition(bannersPosition)
        bannerView.setDatas(list)
        // A tap also records the page, so save uses the poster that was touched.
        bannerView.setOnBannerListener { _, position ->
            bannersPosition = position
        }
        // onPageSelected keeps bannersPosition in step with swipes, so a later long press saves
        // the poster being shown; the other two callbacks are left empty.
        bannerView.addOnPageChangeListener(object : com.youth.banner.listener.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                bannersPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Saves a snapshot of the pressed page (image, code and QR code) under the same folder and
     * name as the invitation page uses.
     */
    private fun save(page: View): String? {
        // Returns null without writing anything when the index has no poster.
        val data = banners?.getOrNull(bannersPosition) ?: return null
        try {
            // The bitmap is taken from the pressed view as drawn, so it holds exactly what is on
            // screen.
            val bmp = ImageUtils.view2Bitmap(page)
            // For a poster with id 12 the path is the external storage root, then QCHD, then
            // 用户邀请12.jpeg; saving the same poster again targets the same file.
            val fileByPath = FileUtils.getFileByPath(Environment.getExternalStorageDirectory().absolutePath + File.separator
                    + "QCHD" + File.separator
                    + "用户邀请" + data.id + ".jpeg")
            // Creates any missing folders and the file before the bitmap is written.
            FileUtils.createOrExistsFile(fileByPath)
            BitmapUtils.saveBitmapFile(bmp, fileByPath)
            // 通知更新相册图片信息
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileByPath)))
            showMsg("用户邀请图片保存成功\n" + fileByPath.absolutePath)
            return fileByPath.absolutePath
        } catch (e: Exception) {
            // Any failure along the way is logged, shown and returns null; the long-press handler
            // ignores the returned path and always consumes the press.
            loge(e)
            showMsg("保存用户邀请图片失败")
            return null
        }
    }
}
