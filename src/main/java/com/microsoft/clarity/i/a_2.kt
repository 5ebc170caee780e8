package com.microsoft.clarity.i

/** Image pixels with their width and height. */
class a_2(@JvmField val a: ByteArray, @JvmField val b: Int, @JvmField val c: Int)
