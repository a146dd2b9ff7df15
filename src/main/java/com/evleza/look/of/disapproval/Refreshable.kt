package com.evleza.look.of.disapproval

/**
 * A host whose settings changed and that reports the change when it is left.
 */
interface Refreshable {
    fun refresh()
}
