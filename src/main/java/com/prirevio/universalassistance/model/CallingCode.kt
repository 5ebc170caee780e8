/*
 * A list of CallingCodeItem that behaves like ArrayList, since every override only calls super.
 * Because the items are data classes, remove, indexOf and contains match on all five fields.
 */
package com.prirevio.universalassistance.model

class CallingCode : ArrayList<CallingCodeItem>() {
    override fun removeAt(index: Int): CallingCodeItem {
        return super.removeAt(index)
    }
    override fun remove(element: CallingCodeItem): Boolean {
        return super.remove(element)
    }
    override fun indexOf(element: CallingCodeItem): Int {
        return super.indexOf(element)
    }
    override fun contains(element: CallingCodeItem): Boolean {
        return super.contains(element)
    }
    override fun lastIndexOf(element: CallingCodeItem): Int {
        return super.lastIndexOf(element)
    }
    override val size: Int
        get() = super.size
}
