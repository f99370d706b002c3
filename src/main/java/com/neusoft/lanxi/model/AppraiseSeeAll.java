/*
 * Subclass of Data that adds no fields or methods of its own.
 */
package com.neusoft.lanxi.model;

public class AppraiseSeeAll extends Data {

}
