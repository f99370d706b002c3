package com.neusoft.lanxi.model;

import com.alibaba.fastjson.JSON;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * Base of the app's JSON beans. Serializable (screens pass beans in intents), cacheable through
 * LitePal (the service and community screens save and find its subclasses), and its toString() is
 * its JSON: RequestManager posts a bean as that text.
 */
public class Data extends DataSupport implements Serializable {
	private static final long serialVersionUID = 1L;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}

	@Override
	public String toString() {
		return toJsonString();
	}
}
