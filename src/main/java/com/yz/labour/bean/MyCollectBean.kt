/*
 * Groups a MyCollectData list with a String page, Pages pages and Int total.
 */
package com.yz.labour.bean

data class MyCollectBean(
  val data: List<MyCollectData>,
  val page: String,
  val pages: Pages,
  val total: Int
)
