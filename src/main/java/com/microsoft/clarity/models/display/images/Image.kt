package com.microsoft.clarity.models.display.images

import com.microsoft.clarity.i.a_2

/** A drawn image: its data, with an optional hash, subset and id. */
data class Image(val hash: String?, val data: a_2, val subset: IntArray?, val id: String?)
