/*
 * Carries a theme flag and optional title, and is Serializable so instances can be serialized.
 */
package com.yz.enterprise.bean

import java.io.Serializable

data class CityThemeBean(
    val isTheme: Boolean,
    val title: String?
) : Serializable {
    private val serialVersionUID = 1854860873804301818L
}
