package com.neusoft.lanxi.model;

/**
 * A member's device button binding (MemberData); no value of it is read.
 */
public class BinDingButtonData extends Data {
}
