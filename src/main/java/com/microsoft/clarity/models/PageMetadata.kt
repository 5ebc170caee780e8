package com.microsoft.clarity.models

/** One page (screen sequence) of a session. */
data class PageMetadata(val sessionMetadata: SessionMetadata, val pageNum: Int)
