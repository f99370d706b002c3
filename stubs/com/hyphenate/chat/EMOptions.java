package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's options, handed to EaseUI.init (see EMClient). The app
 * sets none and the stand-in has none to read.
 */
public class EMOptions {
}
