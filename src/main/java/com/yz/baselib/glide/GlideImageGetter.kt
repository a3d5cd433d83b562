/*
 * Html.ImageGetter that returns a placeholder-sized HttpDrawable at once for each image source. It
 * then downloads the real image on a new thread through Glide's blocking submit().get() and scales
 * it to fit the placeholder box. On the main thread it swaps the bitmap into that same drawable
 * and reassigns the TextView's text so the layout uses the new bounds. The actualWidth and
 * actualHeight fields are shared by all calls and are written from background threads.
 */
package com.yz.baselib.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.yz.baselib.R
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.DpUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutionException

/**
 * textView may be null; the context getter below then falls back to the current activity.
 */
class GlideImageGetter(private val textView: TextView?) : Html.ImageGetter {
    private val placeholderWidth: Float
    private val placeholderHeight: Float
    private var actualWidth: Float = 0f
    private var actualHeight: Float = 0f

    init {
        // context is a getter with no backing field, so it works in init even though it is
        // declared below. For example, if the screen is 1080 px wide and dp2px gives 45 px for 15
        // dp, the width is 1080 - 90 = 990 and the height is 990 × 0.5625 = 556.875.
        placeholderWidth =
            DpUtils.getScreenSizeWidth(context) - DpUtils.dp2px(context, 15f) * 2f//宽度留坐标
        placeholderHeight = placeholderWidth * 0.5625f
    }

    override fun getDrawable(source: String): Drawable? {
        // Resets the shared size fields before this source is handled.
        actualHeight = 0f
        actualWidth = actualHeight
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.iv_image_default
        )
        // The bitmap passed to BitmapDrawable is null; HttpDrawable draws mBitmap, which starts as
        // the default image.
        val httpDrawable =
            HttpDrawable(context.resources, null, bitmap)
        // Html lays out the span with these bounds until the download finishes.
        httpDrawable.setBounds(0, 0, placeholderWidth.toInt(), placeholderHeight.toInt())
        Observable.create(ObservableOnSubscribe<Bitmap>() { emitter ->
            try {
                // submit().get() blocks until Glide finishes, which is why the observable
                // subscribes on a new thread.
                val glideBitmap = Glide.with(context).asBitmap().load(source)
                    .error(R.mipmap.iv_image_default)
                    .placeholder(R.mipmap.iv_image_default)
                    .fallback(R.mipmap.iv_image_default)
                    .submit().get()
                actualWidth = glideBitmap.width.toFloat()
                actualHeight = glideBitmap.height.toFloat()
                // The image is scaled by one factor so that it fits within placeholderWidth ×
                // placeholderHeight. The aspect ratio is kept.
                val fitScale = minOf(placeholderWidth / actualWidth, placeholderHeight / actualHeight)
                // Example: a 2000×1000 image in a 990×556.875 box gives scales of 0.495 and
                // 0.556875; the smaller one, 0.495, yields 990×495.
                actualWidth = actualWidth * fitScale
                actualHeight = actualHeight * fitScale
                emitter.onNext(
                    imageScale(
                        glideBitmap, actualWidth.toInt(), actualHeight.toInt()
                    )
                )
                emitter.onComplete()
            } catch (exception: ExecutionException) {
                emitter.onError(exception)
            } catch (exception: InterruptedException) {
                emitter.onError(exception)
            }
        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Bitmap> {
                override fun onComplete() {//下载完图片最后刷新一下文本
                    textView?.invalidate()
                    // Setting the same text again makes the TextView lay out its spans again, so
                    // the span takes the new drawable bounds.
                    textView?.text = textView?.text
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bitmap: Bitmap) {
                    // The bitmap is swapped on the main thread, and the bounds shrink from the
                    // placeholder box to the scaled size.
                    httpDrawable.mBitmap = bitmap
                    httpDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
                }

                // On failure the default placeholder bitmap stays in place.
                override fun onError(e: Throwable) {
                }
            })
        return httpDrawable
    }

    /**
     * Uses the TextView's context when there is one, otherwise the activity reported by
     * ActivityManage.
     */
    private val context: Context
        get() = textView?.context ?: (ActivityManage.getInstance().currentActivity as Context)

    //图片缩放
    private fun imageScale(bitmap: Bitmap, dst_w: Int, dst_h: Int): Bitmap {
        // Stretches each axis on its own to reach dst_w × dst_h; for 2000 to 990, scale_w is
        // 0.495. The last argument, true, turns on bitmap filtering.
        val src_w = bitmap.width
        val src_h = bitmap.height
        val scale_w = dst_w.toFloat() / src_w
        val scale_h = dst_h.toFloat() / src_h
        val matrix = Matrix()
        matrix.postScale(scale_w, scale_h)
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true)
    }


}
