package descriptors

interface Descriptor {
    val serialName: String
    val kind: Kind
    val elementNames: List<String>
}

class Kind private constructor() {
    companion object {
        /** The polymorphic kind. */
        @JvmField
        val instance = Kind()
    }
}

/** The original descriptor, bound to a context. */
class ContextualDescriptor(val original: Descriptor, val context: Any?) : Descriptor by original

class SerialDescriptorHolder(val descriptor: Descriptor)
