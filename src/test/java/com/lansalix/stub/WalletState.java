/*
 * Sets up and reads the stub server's wallet side of a worker: the real-name check, cards,
 * withdrawable and advance money, the pay type of the last advance and the payout account. Every
 * method works under the lock on server.api, so none of this changes while a request is being
 * answered.
 */
package com.lansalix.stub;

import org.json.JSONObject;

/** The worker's wallet, cards and payout account in the stub server. */
public final class WalletState {
	private WalletState() {
	}

	/** The worker as after the real-name check. */
	public static void verify(StubServer server, long uid) {
		synchronized (server.api) {
			WorkerApi.User user = server.api.users.get(uid);
			user.realName = "张三";
			user.idCard = "410102199001011234";
			// 1 is the authenticated value the account line ends with after a real-name check, as
			// in AccountTest's " 1 0".
			user.authenticated = 1;
		}
	}

	/** No cards and nothing to withdraw or advance. */
	public static void empty(StubServer server, long uid) {
		synchronized (server.api) {
			server.api.users.get(uid).cards.clear();
			// Both amounts are set to zero, which is also the rule for "nothing to withdraw or
			// advance" the screens are tested against.
			server.api.users.get(uid).withdrawMoney = 0;
			server.api.users.get(uid).advanceMoney = 0;
		}
	}

	/** The pay type of the last advance, "" if none. */
	public static String advancePayType(StubServer server, long uid) {
		synchronized (server.api) {
			return server.api.users.get(uid).advancePayType;
		}
	}

	/** The full numbers of the worker's cards, comma-joined. */
	public static String cards(StubServer server, long uid) {
		synchronized (server.api) {
			StringBuilder out = new StringBuilder();
			for (JSONObject card : server.api.users.get(uid).cards) {
				// The separator depends on what has been written so far, so no comma leads: cards
				// numbered 111 and 222 give "111,222", and no cards give "".
				out.append(out.length() == 0 ? "" : ",").append(card.optString("number"));
			}
			return out.toString();
		}
	}

	/** The withdrawable money in cents. */
	public static long withdrawable(StubServer server, long uid) {
		synchronized (server.api) {
			return server.api.users.get(uid).withdrawMoney;
		}
	}

	/** The payout account as "type,account,name". */
	public static String payAccount(StubServer server, long uid) {
		synchronized (server.api) {
			WorkerApi.User user = server.api.users.get(uid);
			// Fields never set are still written in their string form, so the line always has
			// three comma-separated parts.
			return user.payType + "," + user.payAccount + "," + user.payAccountName;
		}
	}
}
