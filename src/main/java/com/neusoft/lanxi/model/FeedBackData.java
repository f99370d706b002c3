/*
 * Extends Data without adding any fields or methods of its own.
 */
package com.neusoft.lanxi.model;

public class FeedBackData extends Data {

}
