/*
 * BitmapDrawable that draws its mutable mBitmap at the top-left, so callers can swap the image
 * after handing the drawable out.
 */
package com.yz.baselib.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

class HttpDrawable(res: Resources?, bitmap: Bitmap? = null, var mBitmap: Bitmap?) :
    BitmapDrawable(res, bitmap) {
    override fun draw(canvas: Canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap!!, 0f, 0f, paint)
        }
    }

}
