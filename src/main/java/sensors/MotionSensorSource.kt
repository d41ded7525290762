package sensors

import android.hardware.SensorManager

/** Source of the gyroscope's readings. */
class MotionSensorSource(val sensorManager: SensorManager)
