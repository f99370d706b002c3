package com.meldafen.ecglib.services;

import java.util.HashMap;

/**
 * This class includes a small subset of standard GATT attributes.
 */
public class GattAttributes {
    private static HashMap attributeNames = new HashMap();
    public static String HEART_RATE_MEASUREMENT_UUID = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String MANUFACTURER_NAME_UUID = "00002a29-0000-1000-8000-00805f9b34fb";

    static {
        // Sample Services.
        attributeNames.put("", "Heart Rate Service");
        // Sample Characteristics.
        attributeNames.put(HEART_RATE_MEASUREMENT_UUID, "Heart Rate Measurement");
        attributeNames.put("", "Manufacturer Name String");
    }
}
