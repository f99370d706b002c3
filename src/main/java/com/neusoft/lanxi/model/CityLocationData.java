package com.neusoft.lanxi.model;

/**
 * A city of WeaherLocationData.cityList; no value of it is read.
 */
public class CityLocationData extends Data {
}
