package com.hyphenate.easeui.widget.chatrow;

/**
 * A provider of custom chat rows that EaseChatFragmentListener.onSetCustomChatRowProvider may
 * give. The app gives none, and the chat list draws every row itself.
 */
public interface EaseCustomChatRowProvider {
}
