package com.microsoft.clarity.models

/** What identifies a recorded session and where its data is sent. */
data class SessionMetadata(
    val sessionId: String,
    val userId: String,
    val projectId: String,
    val version: String,
    val timestamp: Long,
    val pageNum: Int,
    val sessionStartedByUser: Boolean,
    val ingestUrl: String
)
