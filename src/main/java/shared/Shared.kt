package shared

import android.app.Activity
import metadata.CardMetadataSource
import modules.Module

/** Card metadata source without a publishable key: gives no remote metadata. */
class Fallback(kind: Int) : CardMetadataSource

/** Adds the elements of the polymorphic descriptor: the type's name and its value. */
class PolymorphicDefault(module: Module, kind: Int) : (MutableList<String>) -> Unit {
    override fun invoke(elements: MutableList<String>) {
        elements += "type"
        elements += "value"
    }
}

class ActivityHost(val activity: Activity?)
