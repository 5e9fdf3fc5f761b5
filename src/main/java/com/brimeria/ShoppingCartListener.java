/*
 * Callback the cart adapter uses to tell its screen that the set of selected products changed.
 */
package com.brimeria;

public interface ShoppingCartListener {
	public void onChange();
}
