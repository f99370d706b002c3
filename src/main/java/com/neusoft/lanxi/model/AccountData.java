package com.neusoft.lanxi.model;

/**
 * Body of the 401001 reply that SplashActivity reads; it reads none of its values.
 */
public class AccountData extends Data {
}
