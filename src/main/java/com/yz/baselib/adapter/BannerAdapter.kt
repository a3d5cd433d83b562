/*
 * Banner adapter for the youth banner library in which every page is a single image. Each holder
 * inflates one image layout, gets 4f rounded corners on API 21 and above, and on bind loads the
 * bean's imageName through glideLoader.
 */
package com.yz.baselib.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.util.BannerUtils
import com.yz.baselib.R
import com.yz.baselib.api.BannerBean
import com.yz.baselib.glide.glideLoader

class BannerAdapter(val context: Context, dataList: MutableList<BannerBean>?) :
    com.youth.banner.adapter.BannerAdapter<BannerBean, RecyclerView.ViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // With no parent, the layout is inflated from the adapter's context. Otherwise
        // BannerUtils.getView inflates it against the parent. Both branches build the same holder
        // type.
        if (parent == null) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_default_banner_img, parent, false)
            if (Build.VERSION.SDK_INT >= 21) BannerUtils.setBannerRound(view, 4f)
            return ImageViewHolder(view)
        } else {
            val view = BannerUtils.getView(parent, R.layout.list_item_default_banner_img)
            if (Build.VERSION.SDK_INT >= 21) BannerUtils.setBannerRound(view, 4f)
            return ImageViewHolder(view)
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: BannerBean?, position: Int, size: Int) {
        // The cast holds because onCreateHolder only ever creates ImageViewHolder.
        val viewHolder = holder as ImageViewHolder
        viewHolder.setValue(data)
    }

    private class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setValue(bean: BannerBean?){
            val imgView = this.itemView.findViewById<AppCompatImageView>(R.id.iv_list_item_default_banner_img)
            // A null bean leaves the image view untouched, so a recycled holder keeps whatever
            // picture it showed before.
            if (bean != null){
                imgView.glideLoader(view = itemView, url = bean.imageName)
            }
        }
    }

}
