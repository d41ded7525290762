package methods

// A card brand under its code.
class BrandType(@JvmField val brandCode: String) {
    fun code(): String = brandCode
}
