// Stand-in for the draggable image viewer library (com.draggable.library), not served here.
package com.draggable.library.extension

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import java.io.File

/**
 * Shows images full screen, one page each; a tap closes the viewer. With download on, a save
 * button copies the current image into the pictures folder.
 */
object ImageViewerHelper {

    fun showImages(context: Context, images: List<String>, index: Int = 0, withDownload: Boolean = true) {
        if (images.isEmpty()) return
        ImageViewerDialog(context, images, index.coerceIn(0, images.size - 1), withDownload).show()
    }

    fun showSimpleImage(context: Context, url: String, withDownload: Boolean = true) {
        showImages(context, listOf(url), 0, withDownload)
    }

    private class ImageViewerDialog(
        context: Context,
        private val images: List<String>,
        private val index: Int,
        private val withDownload: Boolean
    ) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

        init {
            val root = FrameLayout(context)
            root.setBackgroundColor(Color.BLACK)

            val pager = ViewPager2(context)
            root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            val indicator = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 16f
                visibility = if (images.size > 1) View.VISIBLE else View.GONE
            }
            root.addView(indicator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = dp(24) })

            pager.adapter = PageAdapter()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicator.text = "${position + 1}/${images.size}"
                }
            })
            pager.setCurrentItem(index, false)
            indicator.text = "${index + 1}/${images.size}"

            if (withDownload) {
                val save = TextView(context).apply {
                    text = "保存"
                    setTextColor(Color.WHITE)
                    textSize = 15f
                    setPadding(dp(12), dp(6), dp(12), dp(6))
                    setOnClickListener { save(images[pager.currentItem]) }
                }
                root.addView(save, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.END).apply { setMargins(0, 0, dp(16), dp(24)) })
            }
            setContentView(root)
        }

        private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

        /** Downloads through Glide's cache and copies the file into the pictures folder. */
        private fun save(url: String) {
            val appContext = context.applicationContext
            val main = Handler(Looper.getMainLooper())
            Thread {
                val message = try {
                    val source = Glide.with(appContext).asFile().load(url).submit().get()
                    val dir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: appContext.filesDir
                    val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "image_${System.currentTimeMillis()}.jpg" }
                    source.copyTo(File(dir, name), overwrite = true)
                    "图片已保存"
                } catch (e: Exception) {
                    "保存失败"
                }
                main.post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
            }.start()
        }

        private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    // A tap closes this stub's viewer, and it has no drag gesture. The library
                    // lets the image be dragged to close the viewer.
                    setOnClickListener { dismiss() }
                }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(images[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = images.size
        }
    }
}
