/*
 * Declares an empty open class that other classes can extend.
 */
package com.yz.enterprise.ui.shop

open class ShopInSuccess
