package elements

import java.io.Serializable

// The address sheet's default appearance.
class DisplayStyle : Serializable
