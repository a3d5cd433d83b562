/*
 * Holds one named, titled entry tied to a class_id; no field is nullable.
 */
package com.yz.enterprise.bean

data class ItemDate(
        val class_id: Int,
        val id: Int,
        val name: String,
        val title: String
)
