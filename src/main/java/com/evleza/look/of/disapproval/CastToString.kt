/*
 * Function object that casts any value to String, throwing ClassCastException on anything else.
 */
package com.evleza.look.of.disapproval

internal object CastToString : (Any?) -> String {
    override fun invoke(p1: Any?) = p1 as String
}
