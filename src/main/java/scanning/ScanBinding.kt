/*
 * ScanBinding exposes the ConstraintLayout it is built with as root.
 */
package scanning

import androidx.constraintlayout.widget.ConstraintLayout

class ScanBinding(val root: ConstraintLayout)
