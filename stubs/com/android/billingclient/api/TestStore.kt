// Part of the billing stand-in: the store's side, which only tests set. By default every asked
// product is offered without a price and nothing is ever bought.
package com.android.billingclient.api

object TestStore {
    /** False makes the product query answer no products. */
    var productsAvailable = true

    /** Formatted one-time prices by product id; a product without one has no offer. */
    val prices = mutableMapOf<String, String>()

    internal var client: BillingClient? = null

    /** Completes a purchase of productId as the store would, through the newest client's listener. */
    fun completePurchase(productId: String) {
        checkNotNull(client) { "no billing client was built" }
            .deliver(Purchase(listOf(productId), Purchase.PurchaseState.PURCHASED))
    }
}
