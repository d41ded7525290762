package reflection

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor

object ReflectionUtils {
    // Makes a reflected member accessible.
    val accessor: (AccessibleObject) -> Unit = { it.isAccessible = true }

    // A readable constructor name, e.g. "java.util.ArrayList(int)".
    fun constructorToString(c: Constructor<*>): String =
        c.declaringClass.name + c.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
