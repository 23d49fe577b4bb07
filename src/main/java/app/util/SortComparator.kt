package app.util

import com.tv.xtvandroid.api.data.model.Channel

/**
 * Kinds 3, 5, 6, 7 and 11 order category entries (name to channels) by their channels'
 * orderCategory; the other kinds order channels by orden.
 */
class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        3, 5, 6, 7, 11 -> categoryOrder(first).compareTo(categoryOrder(second))
        else -> (first as Channel).orden.compareTo((second as Channel).orden)
    }

    private fun categoryOrder(entry: Any?): Int =
        ((entry as Map.Entry<*, *>).value as List<*>).minOfOrNull { (it as Channel).orderCategory } ?: -1
}
