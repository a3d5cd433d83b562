/*
 * Holds a title and value pair, both nullable and mutable.
 */
package com.yz.enterprise.bean

data class ParameterBean(var title: String?,var value: String?)
