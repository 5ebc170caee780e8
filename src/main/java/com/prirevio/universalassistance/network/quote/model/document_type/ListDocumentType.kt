/*
 * Provides a serializable, mutable list of DocumentType in which every override only delegates to
 * ArrayList, so contains, indexOf, lastIndexOf and remove match elements by data-class equality
 * over code, description and id.
 */
package com.prirevio.universalassistance.network.quote.model.document_type

import java.io.Serializable
import java.util.ArrayList

class ListDocumentType : ArrayList<DocumentType>(), Serializable {
    override fun contains(element: DocumentType): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: DocumentType): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DocumentType): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: DocumentType): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size, as ArrayList does.
     */
    override fun removeAt(index: Int): DocumentType {
        return super.removeAt(index)
    }
}
