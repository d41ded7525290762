package display

data class DisplayInfo(val image: Any?, val label: String?) {
    companion object {
        // Bit i of mask set keeps field i of display, clear takes the argument.
        @JvmStatic
        fun copyWith(display: DisplayInfo, image: Any?, label: String?, mask: Int) = DisplayInfo(
            if (mask and 1 != 0) display.image else image,
            if (mask and 2 != 0) display.label else label
        )
    }
}
