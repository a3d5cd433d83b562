/*
 * Loading dialog: initViews, called from BaseDialog.onCreate, builds a looping twelve-frame
 * animation and sets it on the iv_loading image. show starts the animation and dismiss stops it.
 * The companion's singleton returns a new dialog on every call, so a caller must keep the instance
 * it shows in order to dismiss it.
 */
package com.yz.viewlibrary.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.yz.viewlibrary.R
import com.yz.viewlibrary.base.BaseDialog

class LoadingView(context: Context) : BaseDialog(context, R.style.loading_view) {

    /**
     * One drawable per dialog, filled once in initViews; show and dismiss only start and stop it.
     */
    private var animation = AnimationDrawable()

    override fun attachLayoutRes(): Int = R.layout.loading_view

    override fun initViews() {
        // Each frame lasts 60 ms, so one loop of 12 frames takes 720 ms; !! throws if a frame
        // cannot be loaded.
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_1)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_2)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_3)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_4)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_5)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_6)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_7)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_8)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_9)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_10)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_11)!!, 60)
        animation.addFrame(getDrawable(R.mipmap.iv_loading_frame_12)!!, 60)
        // Not one-shot: the frames repeat until dismiss stops them.
        animation.isOneShot = false
        // Safe call: without an iv_loading view nothing is displayed, but show and dismiss still
        // start and stop the drawable.
        findViewById<AppCompatImageView>(R.id.iv_loading)?.setImageDrawable(animation)
    }

    override fun show() {
        super.show()
        // Dialog.show runs onCreate on first display, so the frames are added before start is
        // reached.
        animation.start()
    }

    override fun dismiss() {
        super.dismiss()
        animation.stop()
    }

    private fun getDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    companion object {
        /**
         * Despite the name, a fresh LoadingView is built on every call.
         */
        fun singleton(context: Context): LoadingView {
            return LoadingView(context)
        }

    }
}
