package specs

import methods.BrandType

object BrandFieldFactory {
    fun create(brand: BrandType, value: String, code: String) = BrandField(brand, value, code)
}

// A field value entered for a card brand.
data class BrandField(val brand: BrandType, val value: String, val code: String)
