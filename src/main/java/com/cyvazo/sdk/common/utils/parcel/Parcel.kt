/*
 * Serializes values into a growable byte array and reads them back through one cursor that reads
 * and writes share. Writers advance position and grow data through ensureCapacity. Readers advance
 * the same position, so a reader must call the matching read methods in exactly the order the
 * writer used. Nullable values carry a marker: a -1 length or ordinal for strings, lists and
 * enums, and a leading flag byte for objects and numbers. Ints are stored little-endian and longs
 * big-endian.
 */
package com.cyvazo.sdk.common.utils.parcel

class Parcel {
    /**
     * Backing buffer, replaced by a larger copy when it grows, so its size is the capacity rather
     * than the written length.
     */
    private var data: ByteArray
    /**
     * Next byte to read or write; reads and writes both move it.
     */
    private var position: Int = 0

    constructor(size: Int) {
        data = ByteArray(size)
    }

    /**
     * Wraps the given array as it is and starts at position 0, ready to read bytes produced by
     * toByteArray.
     */
    constructor(buffer: ByteArray) {
        data = buffer
    }

    /**
     * Grows by half the current size, or to just past the requested bytes when that is more;
     * 10 bytes grow to 15.
     */
    private fun ensureCapacity(capacity: Int) {
        if (position + capacity >= data.size) {
            // A Parcel(0) has no half to add, so its first writeInt grows it to 0 + 4 + 1 = 5
            // bytes.
            val newData = ByteArray(maxOf(data.size + data.size / 2, position + capacity + 1))
            // Only bytes before position are carried over into the new array.
            System.arraycopy(data, 0, newData, 0, position)
            data = newData
        }
    }

    /**
     * Rewinds without clearing data, so the same bytes can be read again from the start or
     * overwritten.
     */
    fun reset() {
        position = 0
    }

    fun toByteArray(): ByteArray {
        // Copies just the written prefix and drops the spare capacity beyond position.
        val newData = ByteArray(position)
        System.arraycopy(data, 0, newData, 0, position)
        return newData
    }

    fun writeNullableString(string: String?) = apply {
        string?.let {
            // Each char takes a four-byte int, so "abc" needs 4 + 3 × 4 = 16 bytes; null is
            // written as length -1.
            writeInt(string.length)
            string.indices.forEach { writeChar(string[it]) }
        } ?: writeInt(-1)
    }

    fun readNullableString(): String? {
        val length = readInt()
        // Any negative length reads as null, while an empty string has length 0 and reads back as
        // "".
        return if (length < 0) {
            null
        } else {
            val content = CharArray(length)
            content.indices.forEach { index -> content[index] = readChar() }
            String(content)
        }
    }

    fun <T> writeNullableList(list: List<T>?, objectWriter: T_ParcelObjectWriter<T>) = apply {
        list?.let {
            writeInt(list.size)
            // The caller's writer must write each element into this parcel itself; the list only
            // adds its size as a prefix.
            list.forEach { objectWriter(it) }
        } ?: writeInt(-1)
    }

    fun <T> readNullableList(objectReader: T_ParcelObjectReader<T>): List<T>? {
        val length = readInt()
        return if (length < 0) {
            null
        } else {
            val list = mutableListOf<T>()
            repeat(length) {
                list += objectReader()
            }
            list
        }
    }

    fun <T> writeNullableObject(objectWrite: T?, objectWriter: T_ParcelObjectWriter<T>) = apply {
        objectWrite?.let {
            // The presence flag is one byte: 1 before a value, 0 for null.
            writeNullableBoolean(true)
            objectWriter(it)
        } ?: writeNullableBoolean(false)
    }

    fun <T> readNullableObject(objectReader: T_ParcelObjectReader<T>): T? {
        // A 0 flag and a negative flag byte both count as absent.
        val hasValue = readNullableBoolean() == true
        return if (hasValue) objectReader() else null
    }

    fun writeNullableLong(longValue: Long?) = apply {
        longValue?.let {
            writeNullableBoolean(true)
            writeLong(longValue)
        } ?: writeNullableBoolean(false)
    }

    fun readNullableLong(): Long? {
        val hasValue = readNullableBoolean() == true
        return if (hasValue) readLong() else null
    }

    fun writeNullableFloat(floatValue: Float?) = apply {
        // Stored as raw bits in the nullable int format: a flag byte plus four bytes.
        writeNullableInt(floatValue?.toBits())
    }

    fun readNullableFloat(): Float? {
        return readNullableInt()?.let { Float.fromBits(it) }
    }

    fun writeIntArray(value: IntArray) {
        // Reserves the whole array once.
        ensureCapacity(value.size * 4 + 4)
        writeInt(value.size)
        value.forEach { writeInt(it) }
    }

    fun readIntArray(): IntArray {
        val size = readInt()
        val array = IntArray(size)
        array.indices.forEach { array[it] = readInt() }
        return array
    }

    fun writeNullableInt(intValue: Int?) = apply {
        intValue?.let {
            writeNullableBoolean(true)
            writeInt(intValue)
        } ?: writeNullableBoolean(false)
    }

    fun readNullableInt(): Int? {
        val hasValue = readNullableBoolean() == true
        return if (hasValue) readInt() else null
    }

    fun writeNullableBoolean(boolValue: Boolean?) = apply {
        ensureCapacity(1)
        // One byte holds three states: -1 for null, 1 for true, 0 for false.
        val value: Byte = if (boolValue == null) -1 else if (boolValue) 1 else 0
        data[position++] = value
    }

    fun readNullableBoolean(): Boolean? {
        val fetchedValue = data[position++]
        // Any non-negative byte other than 0 reads as true.
        return if (fetchedValue < 0) null else fetchedValue.toInt() != 0
    }

    fun writeBoolean(bool: Boolean) = apply {
        ensureCapacity(1)
        data[position++] = if (bool) 1 else 0
    }

    fun readBoolean(): Boolean {
        return data[position++].toInt() != 0
    }

    fun writeChar(char: Char) = apply {
        writeInt(char.toInt())
    }

    fun readChar(): Char {
        return readInt().toChar()
    }

    fun writeFloat(float: Float) = apply {
        writeInt(float.toBits())
    }

    fun readFloat(): Float {
        return Float.fromBits(readInt())
    }

    fun writeInt(int: Int) = apply {
        ensureCapacity(4)
        // Lowest byte first, so 0x01020304 is stored as 04 03 02 01.
        data[position++] = int.toByte()
        data[position++] = (int shr 8).toByte()
        data[position++] = (int shr 16).toByte()
        data[position++] = (int shr 24).toByte()
    }

    fun readInt(): Int {
        return (data[position++].toInt() and 0xFF) or
                ((data[position++].toInt() and 0xFF) shl 8) or
                ((data[position++].toInt() and 0xFF) shl 16) or
                ((data[position++].toInt() and 0xFF) shl 24)
    }

    fun writeLong(long: Long) = apply {
        ensureCapacity(8)
        var value = long
        repeat(8) {
            // Bytes are filled backwards from position + 7, so the most significant byte comes
            // first (big-endian), the order readLong expects.
            data[(position + 7) - it] = (value and 0xFF).toByte()
            value = (value shr 8)
        }
        position += 8
    }

    fun readLong(): Long {
        // The infix and and shl share precedence and apply left to right, so each byte is masked
        // to 0..255 before it is shifted.
        return (data[position++].toLong() and 0xFF shl 56) or
                (data[position++].toLong() and 0xFF shl 48) or
                (data[position++].toLong() and 0xFF shl 40) or
                (data[position++].toLong() and 0xFF shl 32) or
                (data[position++].toLong() and 0xFF shl 24) or
                (data[position++].toLong() and 0xFF shl 16) or
                (data[position++].toLong() and 0xFF shl 8) or
                (data[position++].toLong() and 0xFF)
    }

    fun <T : Enum<T>> writeNullableEnum(enum: T?) {
        // Stores the declaration ordinal, so reordering the enum's constants changes what
        // already-written data reads back as.
        writeInt(enum?.ordinal ?: -1)
    }

    inline fun <reified T : Enum<T>> readNullableEnum(): T? {
        val index = readInt()
        // An ordinal outside the enum's constants makes the array lookup throw.
        return if (index == -1) null else enumValues<T>()[index]
    }

    fun <T : Enum<T>> writeEnum(value: T) {
        writeInt(value.ordinal)
    }

    inline fun <reified T : Enum<T>> readEnum(): T {
        return enumValues<T>()[readInt()]
    }
}

// Types of template T producers
typealias T_ParcelObjectReader<T> = () -> T
/**
 * Writer lambdas receive the value and write it into the parcel themselves, and reader lambdas
 * pull it back out in the same order.
 */
typealias T_ParcelObjectWriter<T> = (T) -> Unit
