package loading

import asyncresult.AsyncResult

data class LoadingState(val value: Any?, val error: Any?, val detail: Any?, val async: AsyncResult?) {
    companion object {
        // Bit i of mask set keeps field i of state, clear takes the argument.
        @JvmStatic
        fun copyWith(state: LoadingState, value: Any?, error: Any?, detail: Any?, async: AsyncResult?, mask: Int) = LoadingState(
            if (mask and 1 != 0) state.value else value,
            if (mask and 2 != 0) state.error else error,
            if (mask and 4 != 0) state.detail else detail,
            if (mask and 8 != 0) state.async else async
        )
    }
}
