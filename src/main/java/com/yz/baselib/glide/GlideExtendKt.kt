/*
 * Extension functions on ImageView that start a Glide load of url into the receiver, bound to
 * whichever of the optional Context, Activity, View or Fragment owners are passed. Each function
 * checks its four owners in a fixed order and starts a separate request for every non-null one, so
 * passing no owner loads nothing and passing two starts two requests into the same view. A null
 * url is replaced by an empty string before loading. The variants differ only in the request
 * chain: a plain crossfade, a crossfade with center crop, rounded corners given in dp, and a
 * circle crop. glideVideoThumbnail runs the same chain as glideLoaderCenterCrop.
 */
package com.yz.baselib.glide

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.yz.baselib.R
import com.yz.baselib.utils.DpUtils

/**
 * Loads url with a crossfade animation, showing placeholder while loading and errorImg if the load
 * fails, with no cropping or reshaping of the image.
 */
fun ImageView.glideLoader(
    context: Context? = null,
    activity: Activity? = null,
    fragment: Fragment? = null,
    view: View? = null,
    url: Any? = "",
    errorImg: Int = R.mipmap.iv_image_default,
    placeholder: Int = R.mipmap.iv_image_default,
    fallback: Int = 0
) {
    // The four blocks below are independent checks, not an else-if chain, so every owner that is
    // passed starts its own request in the order context, activity, view, fragment.
    context?.apply {
        // Inside apply, this is the owner that Glide ties the request to, while this@glideLoader
        // is the ImageView that into fills.
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoader)
    }
    // Activity-scoped request; it is issued even if a context was also passed above.
    activity?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoader)
    }
    // View-scoped request, bound to the lifecycle of whatever hosts this view.
    view?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoader)
    }
    // Fragment-scoped request, issued last when several owners are given.
    fragment?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoader)
    }
}

/**
 * Same as glideLoader but adds centerCrop, which scales the image to fill the view and trims
 * whatever overflows on the longer side.
 */
fun ImageView.glideLoaderCenterCrop(
    context: Context? = null,
    activity: Activity? = null,
    fragment: Fragment? = null,
    view: View? = null,
    url: Any? = "",
    errorImg: Int = R.mipmap.iv_image_default,
    placeholder: Int = R.mipmap.iv_image_default,
    fallback: Int = 0
) {
    // Each owner branch repeats the same chain, so a change to the options has to be made in all
    // four blocks.
    context?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoaderCenterCrop)
    }
    activity?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoaderCenterCrop)
    }
    view?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoaderCenterCrop)
    }
    fragment?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideLoaderCenterCrop)
    }
}

/**
 * Draws the image with rounded corners whose radius is given in dp, default 4. The parameter order
 * here is activity, fragment, context, view, unlike glideLoader, so positional callers must match
 * it. Requests decode as Bitmap, so no crossfade transition is set.
 */
fun ImageView.glideRoundLoader(
    activity: Activity? = null,
    fragment: Fragment? = null,
    context: Context? = null,
    view: View? = null,
    url: Any? = "",
    roundingRadius: Int = 4,
    errorImg: Int = R.mipmap.iv_image_default,
    placeholder: Int = R.mipmap.iv_image_default,
    fallback: Int = 0
) {
    activity?.apply {
        // The radius is converted with the owner's own context and then truncated to whole pixels
        // for RoundedCorners.
        val dp2px = DpUtils.dp2px(this, roundingRadius.toFloat())
        Glide.with(this)
            .asBitmap()
            .load(url ?: "")
            .error(errorImg)
            .optionalTransform(RoundedCorners(dp2px.toInt()))
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideRoundLoader)
    }
    fragment?.apply {
        // this.context!! throws if the fragment is not attached to a host, because
        // Fragment.context is null then.
        val dp2px = DpUtils.dp2px(this.context!!, roundingRadius.toFloat())
        Glide.with(this)
            .asBitmap()
            .load(url ?: "")
            .error(errorImg)
            .optionalTransform(RoundedCorners(dp2px.toInt()))
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideRoundLoader)
    }
    // Context branch, taken after the activity and fragment branches.
    context?.apply {
        val dp2px = DpUtils.dp2px(this, roundingRadius.toFloat())
        Glide.with(this)
            .asBitmap()
            .load(url ?: "")
            .error(errorImg)
            .optionalTransform(RoundedCorners(dp2px.toInt()))
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideRoundLoader)
    }
    view?.apply {
        // View.context is never null, so no null check is needed here.
        val dp2px = DpUtils.dp2px(this.context, roundingRadius.toFloat())
        Glide.with(this)
            .asBitmap()
            .load(url ?: "")
            .error(errorImg)
            .optionalTransform(RoundedCorners(dp2px.toInt()))
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideRoundLoader)
    }
}

/**
 * Crops the decoded bitmap into a circle; it has the same owner order as glideRoundLoader.
 */
fun ImageView.glideCircleCropLoader(
    activity: Activity? = null,
    fragment: Fragment? = null,
    context: Context? = null,
    view: View? = null,
    url: Any? = "",
    errorImg: Int = R.mipmap.iv_image_default,
    placeholder: Int = R.mipmap.iv_image_default,
    fallback: Int = 0
) {
    // optionalCircleCrop applies the crop only to image types that Glide knows how to transform.
    activity?.apply {
        Glide.with(this)
            .asBitmap()
            .load(url ?: "")
            .optionalCircleCrop()
            .error(errorImg)
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideCircleCropLoader)
    }

    fragment?.apply {
        Glide.with(this)
            .asBitmap()
            .load(url ?: "")
            .optionalCircleCrop()
            .error(errorImg)
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideCircleCropLoader)
    }
    context?.apply {
        Glide.with(this)
            .asBitmap()
            .load(url ?: "")
            .error(errorImg)
            .optionalCircleCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideCircleCropLoader)
    }
    // View-scoped circle request; the options set before load remain part of the same request.
    view?.apply {
        Glide.with(this)
            .asBitmap()
            .error(errorImg)
            .load(url ?: "")
            .optionalCircleCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideCircleCropLoader)
    }
}

/**
 * Uses the same center-cropped crossfade chain as glideLoaderCenterCrop, with context, activity,
 * view, fragment as the order of the requests.
 */
fun ImageView.glideVideoThumbnail(
    activity: Activity? = null,
    fragment: Fragment? = null,
    context: Context? = null,
    view: View? = null,
    url: Any? = "",
    errorImg: Int = R.mipmap.iv_image_default,
    placeholder: Int = R.mipmap.iv_image_default,
    fallback: Int = 0
) {
    context?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideVideoThumbnail)
    }
    activity?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideVideoThumbnail)
    }
    view?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideVideoThumbnail)
    }
    fragment?.apply {
        Glide.with(this).load(url ?: "")
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .error(errorImg)
            .placeholder(placeholder)
            .fallback(fallback)
            .into(this@glideVideoThumbnail)
    }
}
