/*
 * Implements PictureSelector's ImageEngine on top of Glide, with one shared instance from
 * createGlideEngine(). Plain, GIF, grid and folder loads go straight into an ImageView, each with
 * its own sizing. The two preview overloads load a Bitmap into a custom ImageViewTarget whose
 * setResource passes it to showBitmap. showBitmap chooses the plain view or the long-image view
 * and toggles their visibility so only one is shown. The overload with a callback also reports the
 * start and end of loading to the picker.
 */
package com.yz.baselib.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.yz.baselib.R

/**
 * 图片选择器（PictureSelector）的 Glide 加载引擎。
 * Long images in the preview go to the SubsamplingScaleImageView so they can be scrolled; all
 * other images go to the plain ImageView.
 */
class GlideEngine private constructor() : ImageEngine {

    /**
     * 加载图片
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * 预览加载图片（可能是长图），并通知加载进度
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // Loaded as a Bitmap because showBitmap needs its width and height to choose the view.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun onLoadStarted(placeholder: android.graphics.drawable.Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }

                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                    // Failure also hides the loading indicator, so it is cleared whether or not
                    // the load succeeds.
                    super.onLoadFailed(errorDrawable)
                    callback?.onHideLoading()
                }

                override fun setResource(resource: Bitmap?) {
                    callback?.onHideLoading()
                    // ImageViewTarget also calls setResource(null) when a load starts or is
                    // cleared, so this check keeps those calls from reaching showBitmap.
                    if (resource != null) {
                        showBitmap(resource, imageView, longImageView)
                    }
                }
            })
    }

    /**
     * 预览加载图片（可能是长图）
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun setResource(resource: Bitmap?) {
                    // Same null check as in the overload with a callback.
                    if (resource != null) {
                        showBitmap(resource, imageView, longImageView)
                    }
                }
            })
    }

    /**
     * 相册目录封面：小图、居中裁剪、圆角
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // override(180, 180) with sizeMultiplier(0.5f) decodes a thumbnail of about 90 × 90 px,
        // centre-cropped. setResource then wraps it in a drawable with 8 px rounded corners
        // instead of setting the bitmap directly.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .placeholder(R.drawable.picture_image_placeholder)
            .into(object : BitmapImageViewTarget(imageView) {
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.resources, resource)
                    circularBitmapDrawable.cornerRadius = 8f
                    imageView.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

    /**
     * 加载 GIF
     */
    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }

    /**
     * 图片列表缩略图
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Decoded at 200 × 200 and centre-cropped so every grid cell gets a thumbnail of the same
        // shape.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    /**
     * A bitmap whose height is much larger than its width is shown in the long-image view, at
     * full width from the top; any other bitmap in the plain view.
     */
    private fun showBitmap(bitmap: Bitmap, imageView: ImageView, longImageView: SubsamplingScaleImageView?) {
        // An image counts as long only when a long-image view exists; without one, every bitmap
        // goes to the plain view.
        val isLongImage = longImageView != null && MediaUtils.isLongImg(bitmap.width, bitmap.height)
        longImageView?.visibility = if (isLongImage) View.VISIBLE else View.GONE
        imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
        if (isLongImage) {
            longImageView!!.isQuickScaleEnabled = true
            longImageView.isZoomEnabled = true
            longImageView.setDoubleTapZoomDuration(100)
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
            longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
            // cachedBitmap stops the view from recycling a bitmap that Glide still manages. The
            // state starts at scale 0 with centre (0, 0), which the view raises to its centre-crop
            // minimum scale, starting from the top.
            longImageView.setImage(ImageSource.cachedBitmap(bitmap), ImageViewState(0f, PointF(0f, 0f), 0))
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }

    companion object {
        @Volatile
        private var instance: GlideEngine? = null

        @JvmStatic
        fun createGlideEngine(): GlideEngine {
            // Double-checked locking on the class, with a @Volatile field, so concurrent first
            // calls still create only one engine.
            return instance ?: synchronized(GlideEngine::class.java) {
                instance ?: GlideEngine().also { instance = it }
            }
        }
    }
}
