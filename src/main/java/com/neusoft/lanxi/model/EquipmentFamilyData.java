package com.neusoft.lanxi.model;

/**
 * Device family data imported by DeviceInforActivity; no value of it is read.
 */
public class EquipmentFamilyData extends Data {
}
