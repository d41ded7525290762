package builders

import descriptors.Descriptor
import descriptors.Kind

object OffsetUtil {
    /** A descriptor of that name and kind, with the elements that builder adds. */
    fun createDescriptor(serialName: String, kind: Kind, typeParameters: Array<Descriptor>, builder: (MutableList<String>) -> Unit): Descriptor {
        val names = ArrayList<String>().also(builder)
        return object : Descriptor {
            override val serialName = serialName
            override val kind = kind
            override val elementNames: List<String> = names
        }
    }
}
