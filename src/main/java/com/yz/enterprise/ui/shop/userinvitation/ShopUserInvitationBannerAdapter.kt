/*
 * Fills a banner carousel with invitation pages, each showing an image, a code text and a QR code
 * built from the bean's login URL. The adapter inflates one layout per page and passes long
 * presses on the whole page to the optional listener. Binding hands each bean to the private
 * holder, which looks up its three views and fills them. The QR bitmap is drawn square at 46 dp
 * with no logo.
 */
package com.yz.enterprise.ui.shop.userinvitation

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.utils.CodeCreatorUtil
import com.yz.baselib.utils.DpUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.ShopUserInvitationBannerBean

class ShopUserInvitationBannerAdapter(
    private val context: Context?,
    dataList: List<ShopUserInvitationBannerBean?>?,
    private val longClickListener: View.OnLongClickListener?,
) :
    BannerAdapter<ShopUserInvitationBannerBean, RecyclerView.ViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // With no parent, the layout is inflated from the stored context without attaching it to a
        // root.
        val inflate: View = if (parent == null) {
            LayoutInflater.from(context)
                .inflate(R.layout.item_shop_user_invitation_banner, parent, false)
        } else {
            BannerUtils.getView(
                parent,
                R.layout.item_shop_user_invitation_banner
            )
        }

        // 设置为match_parent
        val imageViewHolder = ImageViewHolder(inflate)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageViewHolder.aciv_image?.layoutParams = params
        // Without a listener this returns false, so the press is not consumed.
        imageViewHolder.itemView.setOnLongClickListener { v ->
            longClickListener?.onLongClick(v) ?: false
        }
        return imageViewHolder
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: ShopUserInvitationBannerBean?,
        position: Int,
        size: Int,
    ) {
        (holder as ImageViewHolder).setValue(bean = data)
    }

    private class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var aciv_image: AppCompatImageView? = null
        var aciv_qr_code: AppCompatImageView? = null
        var actv_code: AppCompatTextView? = null

        fun setValue(bean: ShopUserInvitationBannerBean?) {
            // The views are looked up on every bind, before the null check.
            aciv_image = itemView.findViewById(R.id.aciv_image)
            aciv_qr_code = itemView.findViewById(R.id.aciv_qr_code)
            actv_code = itemView.findViewById(R.id.actv_code)
            // A null bean returns here and leaves the views' current content in place.
            if (bean == null) {
                return
            }

            aciv_image?.glideLoader(
                url = bean.img, view = aciv_image
            )

            actv_code?.text = bean.code

            // A null login URL gives a null bitmap, which clears the QR image on the next line.
            val qrCodeBitmap =
                bean.loginUrl?.let { getQRCodeBitmap(aciv_qr_code!!.context, it, null) }
            aciv_qr_code!!.setImageBitmap(qrCodeBitmap)

        }

        private fun getQRCodeBitmap(
            context: Context,
            qrCode: String,
            logo: Bitmap?,
        ): Bitmap? {
            // The size is 46 dp in pixels, truncated to Int; at density 3 that is 138 by 138.
            return CodeCreatorUtil.createQRCode(
                qrCode,
                DpUtils.dp2px(context, 46f).toInt(),
                DpUtils.dp2px(context, 46f).toInt(),
                logo
            )
        }
    }

}
