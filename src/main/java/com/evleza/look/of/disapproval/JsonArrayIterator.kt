package com.evleza.look.of.disapproval

import org.json.JSONArray

/**
 * Walks the array's elements in order.
 */
fun jsonArrayIterator(array: JSONArray): Iterator<Any> =
    (0 until array.length()).asSequence().map { array.get(it) }.iterator()

operator fun JSONArray.iterator(): Iterator<Any> = jsonArrayIterator(this)
