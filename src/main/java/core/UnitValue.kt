package core

/** The Unit result under the name that Java callers use. */
class UnitValue {
    companion object {
        @JvmField val INSTANCE: Unit = Unit
    }
}
