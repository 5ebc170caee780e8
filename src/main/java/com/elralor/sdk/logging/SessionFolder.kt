package com.elralor.sdk.logging

class SessionFolder(
    /**
     * The base path to the session folder.
     * This is the path to the folder where all session data is stored.
     */
    val basePath: String,
    /**
     * The subject folder name.
     * This is the name of the subfolder where the session data for a specific subject is stored.
     * It can be an empty string if no subject folder is used.
     */
    val subject: String

) {
    /**
     * Returns the full path to the session folder.
     * It combines the base path with the subject folder name, ensuring that the subject part is optional.
     * If the subject is not provided, it returns just the base path.
     *
     * @return The full path to the session folder as a String.
     */
    fun getFullPath(): String {
        // An empty subject adds nothing, so no trailing slash appears; for example base "/data/s1"
        // with subject "A" gives "/data/s1/A", and with "" gives "/data/s1".
        val subjectPart = subject.takeIf { it.isNotEmpty() }?.let { "/$it" } ?: ""
        // Base path is used as given, so a trailing slash on it yields a doubled separator.
        return "$basePath$subjectPart"
    }
}
