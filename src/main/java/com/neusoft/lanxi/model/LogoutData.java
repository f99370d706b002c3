/*
 * Adds no members; it is a distinct type holding only what Data provides.
 */
package com.neusoft.lanxi.model;

public class LogoutData extends Data {
}
