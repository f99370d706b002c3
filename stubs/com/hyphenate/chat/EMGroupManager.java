package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's group manager (see EMClient). The app creates and joins no
 * group, so the stand-in keeps none and loadAllGroups has nothing to load.
 */
public class EMGroupManager {

	public void loadAllGroups() {
	}
}
