package results

import choices.Choice

class ResultViewModel(@JvmField val primary: Choice, @JvmField val secondary: Choice) {
    // The choice a toggle switched on leads to: the primary one while it is enabled, else the secondary; none when off.
    fun choiceFor(primaryEnabled: Boolean, on: Boolean): Choice? = if (!on) null else if (primaryEnabled) primary else secondary
}
