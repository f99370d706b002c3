package com.zenrevex;

/**
 * 播放器埋点事件的基础接口，标准播放器的事件见 JCBuriedPointStandard。
 */
public interface JCBuriedPoint {
}
