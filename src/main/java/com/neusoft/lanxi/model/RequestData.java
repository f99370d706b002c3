package com.neusoft.lanxi.model;

/**
 * What RequestManager posts: {"header":{"actionId":401001,"time":CommUtils.getCurrentDataTime()},"body":..},
 * or {"data":..} for the ECG receiver. Its toString() (Data's) is that JSON; null parts are left out.
 */
public class RequestData extends Data {
	private static final long serialVersionUID = 1L;

	private Header header;
	private Object body;
	private Object data;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/** The request header: which action the server runs, and when the request was made. */
	public static class Header {
		private int actionId;
		private String time;

		public Header(int actionId, String time) {
			this.actionId = actionId;
			this.time = time;
		}

		public int getActionId() {
			return actionId;
		}

		public String getTime() {
			return time;
		}
	}
}
