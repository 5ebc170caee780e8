/*
 * An ArrayList of DestinationsItem whose overrides only delegate to the superclass, so it behaves
 * like ArrayList.
 */
package com.prirevio.universalassistance.network.quote.model.destination_available

class ListDestinations : ArrayList<DestinationsItem>(){
    /**
     * Matching uses data-class equality, which includes isChecked, so toggling an item stops it
     * matching an unchanged copy.
     */
    override fun contains(element: DestinationsItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: DestinationsItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DestinationsItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: DestinationsItem): Boolean {
        return super.remove(element)
    }

    /**
     * Removes by position and shifts later items left; an out-of-range index throws.
     */
    override fun removeAt(index: Int): DestinationsItem {
        return super.removeAt(index)
    }
}
