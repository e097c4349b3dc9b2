/*
 * Wraps a BillingClient around one in-app product. billingSetup connects, and after an OK setup
 * the product's details are queried into productArray. makePurchase opens the purchase flow; its
 * outcome comes back through purchasesUpdatedListener, which hands each PURCHASED purchase to
 * completePurchase. billingSetup has to run first, because the client is not connected before it.
 */
package de.pelvalia.tonegenerator.purchases

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Talks to the store: loads the products on offer into productArray, starts a purchase and
 * records a completed one in the "inapp" preferences, keyed by product id.
 */
class PurchaseHelper(private val activity: Activity) {
    /**
     * A snapshot list, so composables reading it recompose when queryProducts replaces its
     * content; it stays empty until the query answers.
     */
    val productArray = mutableStateListOf<ProductDetails>()
    /**
     * completePurchase sets this to true and nothing here resets it; the stored preference is not
     * read, so a new helper starts at false.
     */
    val isPurchased: MutableState<Boolean> = mutableStateOf(false)

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Pending purchases are skipped; a non-OK result, such as a cancelled flow, or a null
            // list changes nothing.
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach(::completePurchase)
        }
    }

    private val billingClient = BillingClient.newBuilder(activity)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    fun billingSetup() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup leaves productArray as it was, and a disconnect is ignored, so no
                // reconnect is tried.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) queryProducts()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProducts() {
        val products = listOf(SKU_ALL_EXTRAS).map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // The result code is not checked, and the list is swapped on the UI thread because the
        // callback need not run there.
        billingClient.queryProductDetailsAsync(params) { _, productDetailsList ->
            activity.runOnUiThread {
                productArray.clear()
                productArray.addAll(productDetailsList)
            }
        }
    }

    fun makePurchase(productDetails: ProductDetails) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        billingClient.launchBillingFlow(activity, params)
    }

    private fun completePurchase(purchase: Purchase) {
        val editor = activity.getSharedPreferences("inapp", Context.MODE_PRIVATE).edit()
        purchase.products.forEach { editor.putBoolean(it, true) }
        // apply changes the in-memory preferences at once and writes to disk later, so a read
        // straight after sees the key.
        editor.apply()
        isPurchased.value = true
    }

    companion object {
        /** The one product on offer: all extras, which unlocks manual entry and the tone sequence. */
        const val SKU_ALL_EXTRAS = "all_extras"
    }
}
