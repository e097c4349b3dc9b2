// Stand-in for the billing service's product, purchase and parameter classes: only the members
// that PurchaseHelper and the screens call.
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val name: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?
) {
    class OneTimePurchaseOfferDetails internal constructor(val formattedPrice: String)
}

class Purchase internal constructor(val products: List<String>, val purchaseState: Int) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun build() = ProductDetailsParams(checkNotNull(productDetails) { "productDetails is required" })
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }
        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
