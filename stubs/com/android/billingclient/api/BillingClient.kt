// Stand-in for the store's billing service (com.android.billingclient.api is not served): only
// what PurchaseHelper and the screens call. It connects at once, answers a product query with one
// ProductDetails per asked id, and answers every purchase flow unpaid (USER_CANCELED, no purchase).
// Only a test's own call to TestStore.completePurchase hands a purchase to the listener.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build(): BillingClient =
            BillingClient(checkNotNull(listener) { "a PurchasesUpdatedListener is required" })
                .also { TestStore.client = it }
    }

    fun startConnection(stateListener: BillingClientStateListener) {
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, responseListener: ProductDetailsResponseListener) {
        if (!TestStore.productsAvailable) {
            responseListener.onProductDetailsResponse(BillingResult(BillingResponseCode.ITEM_UNAVAILABLE), emptyList())
            return
        }
        val details = params.productList.map { product ->
            ProductDetails(product.productId, product.productId,
                TestStore.prices[product.productId]?.let { ProductDetails.OneTimePurchaseOfferDetails(it) })
        }
        responseListener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), details)
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.USER_CANCELED)
        listener.onPurchasesUpdated(result, null)
        return result
    }

    internal fun deliver(purchase: Purchase) {
        listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int)

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}
