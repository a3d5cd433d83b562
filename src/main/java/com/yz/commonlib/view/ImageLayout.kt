/*
 * Shows a horizontal row of square image tiles with optional delete badges and a trailing add
 * tile, and reports taps to an OnImageClickListener. Every configuration setter and the images
 * setter lead into handleImages, which removes all children and rebuilds one tile per URL through
 * createImageView. Tile callbacks capture their index when the tile is built; that index stays
 * valid because every add, replace or remove rebuilds the row. The add tile records currentIndex,
 * so a later single-argument setImage fills the slot that was tapped.
 */
package com.yz.commonlib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.yz.baselib.glide.glideLoader
import com.yz.baselib.glide.glideRoundLoader
import com.yz.baselib.utils.DpUtils
import com.yz.commonlib.R

class ImageLayout : LinearLayoutCompat {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    //最大显示多少张图
    @set:JvmName("assignMaxCount")
    var maxCount = 5
        set(value) {
            field = value
            // Reassigning images runs its setter, which copies the list and rebuilds every tile,
            // so each setter below applies its new value straight away.
            images = images
        }

    //一行显示多少张
    @set:JvmName("assignMaxLocationCount")
    var maxLocationCount = MAX_LOCATION_COUNT
        set(value) {
            field = value
            images = images
        }

    //两边的间隔
    var sideMargin = 0
        set(value) {
            field = value
            images = images
        }

    //图片之间的间隔
    var spaceMargin = 0
        set(value) {
            field = value
            images = images
        }

    var closeImageRes = R.mipmap.ic_close_red_small
        set(value) {
            field = value
            images = images
        }


    var closeImageSize = 0f
        set(value) {
            field = value
            images = images
        }


    //true 就变成预览模式，不显示添加和删除按钮，false是生成图片模式
    var isPreview = false
        set(value) {
            field = value
            images = images
        }


    var roundingRadius = 0
        set(value) {
            // A radius of 0 selects the plain loader in createImageView instead of the rounded
            // one.
            field = if (value < 0) 0 else value
            images = images
        }

    @set:JvmName("assignListener")
    var listener: OnImageClickListener? = null

    //Java 风格的设置方法，供调用方使用
    fun setMaxCount(count: Int) { maxCount = count }
    /**
     * The JvmName renames on the properties keep their generated accessors from clashing with
     * these functions, which have the same JVM signatures.
     */
    fun setMaxLocationCount(count: Int) { maxLocationCount = count }
    fun setListener(l: OnImageClickListener?) { listener = l }
    fun setImages(list: ArrayList<String>?) { images = list }
    fun getImages(): ArrayList<String>? = images


    private var screenWidth = 0
    /**
     * Set by the add tile's click; because the add tile sits at images.size, setImage(imageUrl) on
     * this slot appends.
     */
    private var currentIndex: Int = 0
    private fun init() {
        // Runs after the property initializers, so each assignment goes through its setter and
        // rebuilds the row.
        screenWidth = DpUtils.getScreenSizeWidth(context)
        sideMargin = DpUtils.dp2px(context, 25f).toInt()
        spaceMargin = DpUtils.dp2px(context, 5f).toInt()
        closeImageSize = DpUtils.dp2px(context, 10f)
        orientation = HORIZONTAL
        handleImages()
    }


    //空列表按 null 保存，否则保存一份拷贝
    @get:JvmName("fetchImages") @set:JvmName("assignImages")
    var images: ArrayList<String>? = null
        set(value) {
            // Empty input is normalised to null so callers need only a null check; non-empty input
            // is copied, so later changes to the caller's list do not reach the view.
            if (value.isNullOrEmpty()) {
                field = null
            } else {
                val list = arrayListOf<String>()
                value.forEach { list.add(it) }
                field = list
            }
            handleImages()
        }


    /**
     * 处理图片展示
     */
    private fun handleImages() {
        //移除所有子控件后重新添加
        removeAllViews()
        // Example: with maxCount 5 and three URLs, tiles 0 to 2 show images and an add tile is
        // drawn at index 3; with five URLs no add tile is drawn.
        images?.let {
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, _ ->
                    drawItem(index)
                }
                if (it.size < maxCount) {
                    drawAdd(it.size)
                }
            } else {
                drawAdd(0)
            }
        } ?: drawAdd(0)
    }


    private fun drawItem(index: Int) {
        createImageView(index, false)
    }

    private fun drawAdd(index: Int) {
        if (!isPreview) {
            createImageView(index, true)
        }
    }

    private fun createImageView(index: Int, isAdd: Boolean) {
        val relativeLayout = RelativeLayout(context)
        // The container is added first because addView assigns the LinearLayoutCompat params that
        // are cast and adjusted below.
        addView(relativeLayout)
        val imageView = AppCompatImageView(context)
        relativeLayout.addView(imageView)

        // 设置正方形
        val layoutParams = relativeLayout.layoutParams as LayoutParams
        // Example: a 1080 px screen with margins of 75 and 15 and 5 tiles per row gives (1080 -
        // 150 - 60) / 5 = 174 px, and the height copies it to make the tile square.
        layoutParams.width =
            (screenWidth - sideMargin * 2 - spaceMargin * (maxLocationCount - 1)) / maxLocationCount
        layoutParams.height = layoutParams.width

        //设置图片之间的间隔
        if (childCount != 1) {
            layoutParams.marginStart = spaceMargin
        }

        val relativeLayoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        relativeLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // The image is inset by half the badge size at the top and end so the badge can overlap
        // its corner inside the container.
        relativeLayoutParams.topMargin = (closeImageSize / 2).toInt()
        relativeLayoutParams.marginEnd = relativeLayoutParams.topMargin
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.foreground exists only from API 23, so older devices get no touch overlay.
            imageView.foreground = getForegroundDrawable()
        }

        if (isAdd) {
            setImageDefaultStyle(imageView)
            imageView.setOnClickListener {
                currentIndex = index
                // The limit is the number of free slots: with maxCount 5 and two images the add
                // tile is at index 2 and passes 3.
                listener?.onTakePhotos(maxCount - index, index)
            }
        } else {
            if (!isPreview) {
                createCloseImageView(relativeLayout, index)
            }

            if (roundingRadius == 0) {
                imageView.glideLoader(context = context, placeholder = 0, url = handleImageUrl(images!![index]))
            } else {
                imageView.glideRoundLoader(context = context, roundingRadius = roundingRadius, placeholder = 0, url = handleImageUrl(images!![index]))
            }

            imageView.setOnClickListener {
                showImageBrowse(index)
            }
        }

    }

    //相对路径补全为完整地址
    private fun handleImageUrl(url: String) = when {
        // Non-empty values without an http or https scheme, checked case-insensitively, get the
        // ALIYUNCS prefix; empty strings and full URLs are returned unchanged.
        url.isNotEmpty() && !url.startsWith("http://", true) && !url.startsWith("https://", true) -> {
            "$ALIYUNCS$url"
        }
        else -> url
    }

    /**
     * 创建右上角删除控件
     */
    private fun createCloseImageView(relativeLayout: RelativeLayout, index: Int) {
        val closeImageView = ImageView(context)
        relativeLayout.addView(closeImageView)
        val paddingLR = (closeImageSize / 2).toInt()
        closeImageView.setPadding(paddingLR, 0, 0, paddingLR)

        val layoutParams = closeImageView.layoutParams as RelativeLayout.LayoutParams
        // Example: for closeImageSize 30 the badge is 45 px with 15 px left and bottom padding,
        // leaving a 30 px icon whose centre lands on the image's corner, which is inset 15 px.
        layoutParams.width = (closeImageSize + closeImageSize / 2).toInt()
        layoutParams.height = layoutParams.width
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

        closeImageView.setImageResource(closeImageRes)
        closeImageView.setOnClickListener {
            // The view updates and redraws its own list before the listener is told.
            removeImage(index)
            listener?.onRemoveImage(index)
        }
    }

    private fun setImageDefaultStyle(imageView: AppCompatImageView) {
        imageView.glideLoader(context = context, url = R.mipmap.ic_photo_grey_small,
                errorImg = R.mipmap.ic_photo_grey_small, placeholder = R.mipmap.ic_photo_grey_small)
    }

    private fun getForegroundDrawable(): Drawable? {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        val attrsArray = intArrayOf(android.R.attr.selectableItemBackground)
        // Reads the drawable from the style that the theme's selectableItemBackground resolves to;
        // the TypedArray is recycled once the drawable is taken.
        val typedArray = context.theme.obtainStyledAttributes(outValue.resourceId, attrsArray)
        val d = typedArray.getDrawable(0)
        typedArray.recycle()
        return d
    }

    private fun showImageBrowse(index: Int) {
        val imageUrlList = arrayListOf<String>()
        images!!.forEach {
            val sImageUrl = handleImageUrl(it)
            // Entries that resolve to an empty string are left out of the list passed to the
            // viewer.
            if (sImageUrl.isNotEmpty()) {
                imageUrlList.add(sImageUrl)
            }
        }
        listener?.onShowImageBrowse(imageUrlList, index)
    }


    companion object {
        private const val MAX_COUNT = 5
        private const val MAX_LOCATION_COUNT = 5
        private const val ALIYUNCS = "http://images.example/"
    }

    fun addImage(imageUrl: String) {
        if (images == null) {
            images = arrayListOf(imageUrl)
        } else {
            // The stored list is a copy, so appending to it in place is followed by an explicit
            // rebuild.
            images?.add(imageUrl)
        }
        handleImages()
    }

    fun setImage(imageUrl: String) {
        setImage(currentIndex, imageUrl)
    }

    fun setImage(index: Int, imageUrl: String) {
        if (images == null) {
            // The setter stores an empty list as null, so images stays null here and the size
            // checks fall back to 0.
            images = arrayListOf()
        }
        // An index inside the list replaces that entry, an index equal to the size appends through
        // addImage, and any other index is ignored.
        if (index >= 0 && index < (images?.size ?: 0)) {
            images!![index] = imageUrl
            handleImages()
        } else if (index == (images?.size ?: 0)) {
            addImage(imageUrl)
        }
    }

    fun removeImage(index: Int) {
        if (images == null) {
            images = arrayListOf()
        }
        if (index >= 0 && index < (images?.size ?: 0)) {
            // removeAt does not go through the setter, so removing the last image leaves an empty
            // list; handleImages treats that like null and shows only the add tile.
            images?.removeAt(index)
            handleImages()
        }
    }

    /**
     * onTakePhotos receives the free-slot count and the add tile's index, onShowImageBrowse the
     * resolved URLs and tapped index, and onRemoveImage the index of an entry the view has already
     * removed.
     */
    interface OnImageClickListener {
        fun onTakePhotos(limit: Int, clickIndex: Int)
        fun onShowImageBrowse(imageList: ArrayList<String>?, index: Int)
        fun onRemoveImage(index: Int)
    }
}
