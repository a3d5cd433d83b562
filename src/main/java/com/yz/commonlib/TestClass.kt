/*
 * Empty class with no members or behaviour.
 */
package com.yz.commonlib

class TestClass
