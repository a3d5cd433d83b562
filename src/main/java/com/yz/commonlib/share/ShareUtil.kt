/*
 * Shares web pages and images to QQ, Qzone, WeChat chats and the WeChat timeline through the
 * Tencent SDKs, using one lazily created instance. The QQ client and the WeChat API are built on
 * first use from the current activity's application context and then cached in fields. Building
 * the WeChat API also registers the app and a refresh receiver. Each share method builds a request
 * (a Bundle for QQ, a SendMessageToWX.Req for WeChat), sets its target and sends it.
 * unRegisterReceiver undoes the WeChat setup, so the next WeChat share runs that setup again.
 */
package com.yz.commonlib.share

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.yz.baselib.ext.showToast
import com.yz.baselib.utils.ActivityManage
import com.yz.commonlib.R
import java.nio.ByteBuffer

class ShareUtil {

    private var weChatAppId = "YOUR_WECHAT_APP_ID"
    private val tencentAppId = "YOUR_QQ_APP_ID"

    /**
     * Null until the first WeChat share. unRegisterReceiver sets it back to null, so
     * getWeChatApiReg rebuilds and re-registers it on the next share.
     */
    private var mWeChatApi: IWXAPI? = null
    private var mTencent: Tencent? = null
    /**
     * Created on the first QQ or Qzone share and reused after that. Read from outside through
     * getMTencentUIListener.
     */
    private var mTencentUIListener: IUiListener? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Looked up on every access, so each call uses the activity that is current at that time.
     */
    private val currentActivity: Activity
        get() = ActivityManage.getInstance().currentActivity




    fun getMTencentUIListener(): IUiListener?{
        return mTencentUIListener
    }

    /**
     * Creates the Tencent client with the application context on first access and returns the
     * cached client afterwards. The !! cannot fail because the field was set just above when it
     * was null.
     */
    private val tencent: Tencent
        get() {
            if (mTencent == null) {
                mTencent = Tencent.createInstance(tencentAppId, currentActivity.applicationContext)
            }
            return mTencent!!
        }


    /**
     * Each call returns a new listener. Success and error show a toast, error also prints the
     * SDK's code, message and detail, and cancel does nothing.
     */
    private fun getIUiListener(): IUiListener {
        return object : IUiListener {
            override fun onComplete(any: Any?) {
                showToast("分享成功")

            }

            override fun onError(uiError: UiError?) {
                showToast("分享失败了")
                println("QQ分享失败---code = " + uiError?.errorCode
                    + " message = " + uiError?.errorMessage
                    + " detail = " + uiError?.errorDetail)
            }

            override fun onCancel() {
            }
        }
    }

    /**
     * Creation, app registration and the refresh receiver happen together only while mWeChatApi is
     * null. That gives one receiver per API instance.
     */
    private fun getWeChatApiReg(): IWXAPI {
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(currentActivity.applicationContext, weChatAppId)
            mWeChatApi?.registerApp(weChatAppId)
            iniRegisterReceiver()
        }
        return mWeChatApi!!
    }

    companion object {
        private var instance: ShareUtil? = null
        /**
         * The outer null test skips the lock once the instance exists. The inner test inside the
         * lock stops two threads that both passed the outer test from each creating an instance.
         */
        fun createShareUtil(): ShareUtil? {
            if (instance == null) {
                synchronized(ShareUtil::class.java) {
                    if (instance == null) {
                        instance = ShareUtil()
                    }
                }
            }
            return instance
        }
    }

    // Re-registers the app with WeChat whenever WeChat asks apps to refresh
    private fun iniRegisterReceiver() {
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                mWeChatApi?.registerApp(weChatAppId)
            }
        }
        currentActivity.applicationContext.registerReceiver(
            mBroadcastReceiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    fun unRegisterReceiver() {
        println("ShareUtil  mBroadcastReceiver is $mBroadcastReceiver")
        // With no receiver registered this returns without doing anything, so a second call in a
        // row does nothing.
        if (mBroadcastReceiver != null) {
            // Unregistering the app and clearing the API sends the next WeChat share through
            // getWeChatApiReg's full setup again.
            mWeChatApi?.unregisterApp()
            mWeChatApi = null
            // Unregisters on the same application context that registered the receiver; a
            // different Context would fail to find it.
            currentActivity.applicationContext.unregisterReceiver(mBroadcastReceiver)
            mBroadcastReceiver = null
        }
    }



    fun webToQQ(title: String, des: String, webUrl: String, imgUrl: String) {
        mTencent = tencent
        // Keeps the first listener made, so QQ and Qzone shares use the same listener.
        mTencentUIListener = mTencentUIListener ?: getIUiListener()
        mTencent?.shareToQQ(currentActivity, getWebQQShareBundle( false,title, des, webUrl, imgUrl), mTencentUIListener)
    }

    fun webToQZone(title: String, des: String, webUrl: String, imgUrl: String) {
        mTencent = tencent
        mTencentUIListener = mTencentUIListener ?: getIUiListener()
        mTencent?.shareToQzone(currentActivity, getWebQQShareBundle(true, title, des, webUrl, imgUrl), mTencentUIListener)
    }


    fun imageToWeChat(bitmap: Bitmap?) {
        // A null bitmap returns before the WeChat API is created or anything is sent.
        if (bitmap == null) {
            return
        }
        mWeChatApi = getWeChatApiReg()
        val req = getImageWeChatShareReq(bitmap)
        // WXSceneSession sends the message to a chat. The timeline variants differ only in using
        // WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession
        mWeChatApi?.sendReq(req)
    }

    fun imageToWeChatTimeline(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        mWeChatApi = getWeChatApiReg()
        val req = getImageWeChatShareReq(bitmap)
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        mWeChatApi?.sendReq(req)
    }

    /**
     * Unlike the image shares, a null bitmap is accepted here because getWebWeChatShareReq falls
     * back to a default thumbnail.
     */
    fun webToWeChat(title: String, des: String, webUrl: String, imgBitmap: Bitmap?) {
        mWeChatApi = getWeChatApiReg()
        val req = getWebWeChatShareReq(title, des, webUrl, imgBitmap)
        req.scene = SendMessageToWX.Req.WXSceneSession
        mWeChatApi?.sendReq(req)
    }

    fun webToWeChatTimeline(title: String, des: String, webUrl: String, imgBitmap: Bitmap?) {
        mWeChatApi = getWeChatApiReg()
        val req = getWebWeChatShareReq(title, des, webUrl, imgBitmap)
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        mWeChatApi?.sendReq(req)
    }


    private fun getImageWeChatShareReq(bitmap: Bitmap): SendMessageToWX.Req {
        val imageObject = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        val req = SendMessageToWX.Req()
        req.message = msg
        req.userOpenId = weChatAppId
        return req
    }


    private fun getWebWeChatShareReq(title: String, des: String, webUrl: String, imgBitmap: Bitmap?): SendMessageToWX.Req {
        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = webUrl
        // With no image given, the app_logo mipmap is decoded from the current activity's
        // resources and used as the thumbnail.
        val bitmap = imgBitmap ?: BitmapFactory.decodeResource(currentActivity.resources, R.mipmap.app_logo)
        val msg = WXMediaMessage()
        msg.title = title
        msg.setThumbImage(bitmap)
        msg.mediaObject = webpageObject
        msg.description = des
        val req = SendMessageToWX.Req()
        req.message = msg
        req.userOpenId = weChatAppId
        return req
    }

    /**
     * Qzone gets imageUrl as a one-element string list, while QQ gets it as a plain string. For
     * example, "a.png" is stored as ["a.png"] for Qzone and as "a.png" for QQ.
     */
    private fun getWebQQShareBundle(isQQZone:Boolean, title: String, des: String, webUrl: String, imgUrl: String): Bundle {
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", title)
        bundle.putString("appName", "全城互动")
        bundle.putString("summary", des)
        bundle.putString("targetUrl", webUrl)
        if (isQQZone) {
            bundle.putStringArrayList("imageUrl", arrayListOf(imgUrl))
        } else {
            bundle.putString("imageUrl", imgUrl)
        }
        return bundle
    }

    /**
     * Copies raw pixels rather than an encoded image, so the array length equals bitmap.byteCount.
     * For example, a 100x100 ARGB_8888 bitmap gives 40000 bytes.
     */
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }


}
