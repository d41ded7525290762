/*
 * Binds a descriptor to a holder as its context; the result delegates every other property to the
 * original.
 */
package descriptorhelpers

import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.SerialDescriptorHolder

object DescriptorHelper {
    fun create(holder: SerialDescriptorHolder, descriptor: Descriptor): Descriptor = ContextualDescriptor(descriptor, holder)
}
