/*
 * Buy-button click handler usable as a plain () -> Unit.
 */
package de.pelvalia.tonegenerator.purchases

import com.android.billingclient.api.ProductDetails

class PurchaseViewOnBuyClick (
    private val productDetails: ProductDetails?,
    private val purchaseHelper: PurchaseHelper
) : () -> Unit {
    override fun invoke() {
        // Null details, for example when no product matched, make the click do nothing.
        if (productDetails != null)
                purchaseHelper.makePurchase(productDetails)
    }
}
