/*
 * Maps each element, in iteration order, to one slot of an IntArray sized to the collection.
 */
package com.cyvazo.sdk.interaction

inline fun <T> Collection<T>.toIntArray(transform: (T) -> Int): IntArray {
    val target = IntArray(size)
    var index = 0
    for (element in this) {
        target[index++] = transform(element)
    }
    return target
}
