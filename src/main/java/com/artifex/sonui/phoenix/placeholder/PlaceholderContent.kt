package com.artifex.sonui.phoenix.placeholder

/**
 * Helper class for providing sample content for user interfaces created by
 * Android template wizards.
 */
object PlaceholderContent {

    /**
     * A list of sample (placeholder) items.
     */
    val ITEMS: MutableList<PlaceholderItem> = ArrayList()

    /**
     * A map of sample (placeholder) items, by ID.
     */
    val ITEM_MAP: MutableMap<String, PlaceholderItem> = HashMap()

    private val COUNT = 25

    init {
        // Add some sample items.
        var i = 1
        // Ids run from "1" to "25", so ITEMS and ITEM_MAP each hold 25 entries, and the list keeps
        // creation order.
        while (i <= COUNT) {
            addItem(createPlaceholderItem(i))
            i++
        }
    }

    private fun addItem(item: PlaceholderItem) {
        ITEMS.add(item)
        ITEM_MAP.put(item.id, item)
    }

    private fun createPlaceholderItem(i: Int): PlaceholderItem {
        return PlaceholderItem(i.toString(), "Item $i", makeDetails(i))
    }

    private fun makeDetails(i: Int): String {
        val builder = StringBuilder()
        builder.append("Details about Item: ").append(i)
        // Item i gets i extra detail lines, so item 3 has the heading plus three lines.
        for (j in 0..i-1) {
            builder.append("\nMore details information here.")
        }
        return builder.toString()
    }

    /**
     * A placeholder item representing a piece of content.
     */
    data class PlaceholderItem(val id: String, val content: String, val details: String) {
        override fun toString(): String = content
    }
}
