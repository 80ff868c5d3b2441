package com.intellij.spaceport.utils

import com.intellij.ui.popup.list.ComboBoxPopup

import libraries.coroutines.extra.Lifetime

/**
 * A lifetime that ends when either [lifetime] ends or [popup] closes.
 */
fun intersect(lifetime: Lifetime, popup: ComboBoxPopup<*>): Lifetime {
    val result = Lifetime()
    lifetime.add(result::terminate)
    popup.addCloseListener(result::terminate)
    return result
}
