package cameraimpl

import androidx.lifecycle.MutableLiveData

/** An open camera; [cameraInfo] describes it. */
class CameraHandle(private val cameraInfo: CameraInfoSource) {
    fun cameraInfo() = cameraInfo
}

/** Camera information; the camera's state is live data. */
class CameraInfoSource {
    private val state = MutableLiveData<Any?>()

    fun stateLiveData() = state
}

/** Hands each camera state to [onState]. */
class StateObserver(private val onState: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) = onState(value)
}
