/*
 * Declares no members of its own; it only extends Data.
 */
package com.neusoft.lanxi.model;

public class NotifyData extends Data {
}
