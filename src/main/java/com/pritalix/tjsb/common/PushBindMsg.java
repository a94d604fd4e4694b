package com.pritalix.tjsb.common;

/**
 * Gson model of the push service's bind and set-tags replies. Field names are the JSON keys.
 */
public class PushBindMsg {
	private ResponseParams response_params;

	public ResponseParams getResponse_params() {
		return response_params;
	}

	public static class ResponseParams {
		private String appid;
		private String channel_id;
		private String user_id;
		private Detail[] details;

		public String getAppid() {
			return appid;
		}

		public String getChannel_id() {
			return channel_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public Detail[] getDetails() {
			return details;
		}
	}

	public static class Detail {
		private String tag;

		public String getTag() {
			return tag;
		}
	}
}
