/*
 * Declares a class with one private method whose body is empty.
 */
package com.yz.videolib

class s{
    private fun ss() {
    }
}
