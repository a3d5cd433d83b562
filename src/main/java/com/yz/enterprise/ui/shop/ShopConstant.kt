/*
 * Holds the shared constants and fragment factories for the shop screens: period titles and codes,
 * store and service status codes, bundle keys, image-picker request codes, and four factories that
 * build fragments through ARouter paths. Every factory takes the same three steps. It resolves the
 * route to a fragment instance, casts it to the expected class, then attaches a Bundle that stores
 * the given type under TYPE_KEY so the fragment can read which period it shows.
 * ShopEarningsActivity calls createEarningsFragment once for each of the four TYPE_* codes.
 */
package com.yz.enterprise.ui.shop

import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.enterprise.ui.shop.order.ShopOrderFragment
import com.yz.enterprise.ui.shop.promote.ShopPromoteFragment
import com.yz.enterprise.ui.shop.promote.order.ShopPromoteOrderFragment

interface ShopConstant {

    companion object {

        const val TITLE_TODAY = "今日"

        const val TITLE_YESTERDAY = "昨日"

        const val TITLE_THIS_MONTH = "本月"

        const val TITLE_LAST_MONTH = "上月"


        //门店选择状态
        const val STATUS_SUCCESS = 1
        /**
         * Shifting 1 left by one gives 2, so the store status codes run from 1 to 6 with no gaps
         * or repeats.
         */
        const val STATUS_DOING = 1 shl 1
        const val STATUS_FAILED = 3
        const val STATUS_OFF_SHELF = 4

        const val STATUS_FAILED_EDIT = 5
        const val STATUS_ADD = 6

        //服务状态
        const val SERVER_ON_SHELF = 1
        /**
         * These service codes reuse numbers from the store status codes (1 and 2), so a value only
         * has meaning together with the set it came from.
         */
        const val SERVER_OFF_SHELF = 2

        const val ID = "id"
        const val TYPE_KEY = "type"
        const val NEED_ADD = "need_add"

        /**
         * These period codes are what the factories below store under TYPE_KEY, and the earnings
         * screen passes all four of them.
         */
        const val TYPE_TODAY = 1
        const val TYPE_YESTERDAY = 2
        const val TYPE_THIS_MONTH = 3
        const val TYPE_LAST_MONTH = 4

        const val CHOOSE_PHOTO_HEADER_CODE = 1165
        const val CHOOSE_PHOTO_QUALIFICATION_CODE = 1164


        const val SHOP_QR_CODE = "shop_qr_code"

        const val SELECTED_BEAN_ONE = "selected_bean_one"
        const val SELECTED_LIST_TWO = "selected_list_two"

        const val SHOP_USER_INVITATION_BANNER_BEAN = "shop_user_invitation_banner_bean"
        const val SHOP_USER_INVITATION_BANNER_POSITION = "shop_user_invitation_banner_position"

        fun getHDMallUrl(): String {
            return "http://h5.example/#/hr-special/hd-mall"
        }

        fun createOrderFragment(type: Int): ShopOrderFragment {
            // The route must resolve to a ShopOrderFragment: if navigation yields null or another
            // class, the cast throws instead of returning.
            val fragment = ARouter.getInstance()
                .build("/enterprise/fragment/shop_order_fragment")
                .navigation() as ShopOrderFragment
            // The arguments are attached here, before the caller adds the fragment, because a
            // fragment's arguments cannot be replaced once its state has been saved.
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            fragment.arguments = bundle
            return fragment
        }

        fun createEarningsFragment(type: Int): ShopEarningsFragment {
            val fragment = ARouter.getInstance()
                .build("/enterprise/fragment/shop_earnings_fragment")
                .navigation() as ShopEarningsFragment
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            fragment.arguments = bundle
            return fragment
        }

        fun createPromoteFragment(type: Int): ShopPromoteFragment {
            val fragment = ARouter.getInstance()
                .build("/enterprise/fragment/shop_promote_fragment")
                .navigation() as ShopPromoteFragment
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            fragment.arguments = bundle
            return fragment
        }

        fun createPromoteOrderFragment(type: Int): ShopPromoteOrderFragment {
            val fragment = ARouter.getInstance()
                .build("/enterprise/fragment/shop_promote_order_fragment")
                .navigation() as ShopPromoteOrderFragment
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
