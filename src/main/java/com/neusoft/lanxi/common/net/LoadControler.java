/*
 * Handle the send methods return; callers call cancel on it.
 */
package com.neusoft.lanxi.common.net;

public interface LoadControler {
   public abstract void cancel();
}
