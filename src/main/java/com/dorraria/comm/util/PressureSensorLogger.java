/*
 * Holds one private method that looks up the default pressure sensor, which may be absent, and
 * builds a listener that logs the first value of each pressure event at error level.
 */
package com.dorraria.comm.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class PressureSensorLogger {
    private void logPressure() {
        SensorManager sensorManager = (SensorManager) ResUtils.getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor pressure = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);  // may be null
        SensorEventListener l = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // ignore
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                // The type check ignores events from other sensors; for TYPE_PRESSURE, values[0]
                // is atmospheric pressure in hPa (millibar).
                if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                    float hPa = event.values[0];
                    Logger.error("tPressure " + hPa + " hPa");
                }
            }
        };
    }
}
