/*
 * Holds shared keys and codes for the goods screens: alcohol flag values, the add/edit mode key,
 * intent extra keys and activity request codes.
 */
package com.yz.enterprise.ui.shop.goods

interface ShopGoodsConstant {

    companion object {
        // 该产品是否含酒精，1含酒精2不含酒精
        const val WINE_YES = 1
        const val WINE_NO = 2

        // 页面传递过来的参数
        const val TYPE_KEY = "type_key"
        const val TYPE_ADD = 0
        const val TYPE_EDIT = 1

        // 修改的那条数据
        const val SHOP_GOODS_BEAN = "shop_goods_bean"

        // 选择分类
        const val SHOP_GOODS_TYPE_SELECT_ALL_KEY = "shop_goods_type_select_all_key"
        const val SHOP_GOODS_TYPE_BEAN = "shop_goods_type_bean"
        /**
         * ShopGoodsActivity passes this when opening the type picker and checks it again in
         * onActivityResult.
         */
        const val SHOP_GOODS_TYPE_SELECT_REQUEST = 10086

        // 编辑图片
        const val SHOP_GOODS_EDIT_SELECT_IMAGE = 10011

    }

}
