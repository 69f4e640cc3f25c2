package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The stand-in server's answers for registration and passwords (part of the back-end stand-in):
 * sending a code by SMS or mail, registering, resetting and changing a password, on its accounts;
 * a registration or reset needs the code last sent to the account's address.
 * Sending is itself a plain stand-in: the text is kept as the last one sent to that address.
 */
class PasswordCalls {

	final StandInServer server;
	final JSONObject data;
	final AppCalls app;

	PasswordCalls(StandInServer server) {
		this.server = server;
		this.data = server.data;
		this.app = new AppCalls(server);
	}

	void register() {
		// SMS: to, templateId and param "<code>,<minutes valid>"
		server.register("sendPhoneCode", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return send(p.get("to"), p.get("param").split(",")[0]);
			}
		});
		// mail: mailbox, type (1 register, 2 reset) and validateCode
		server.register("sendCode", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				return send(p.get("mailbox"), p.get("validateCode"));
			}
		});
		server.register("register", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				String name = p.get("userName");
				checkCode(name, p.get("validateCode"));
				if (account(name) != null) {
					throw new StandInServer.Failure("Account already registered");
				}
				JSONArray users = data.getJSONArray("users");
				JSONObject user = new JSONObject();
				user.put("userId", String.valueOf(users.length() + 1));
				user.put("userName", name);
				user.put("password", p.get("password"));
				user.put("nick", name);
				user.put("level", 1);
				user.put("money", 0);
				users.put(user);
				return AppCalls.publicUser(user);
			}
		});
		server.register("passReset", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject user = account(p.get("userName"));
				checkCode(p.get("userName"), p.get("validateCode"));
				if (user == null) {
					throw new StandInServer.Failure("No such account");
				}
				user.put("password", p.get("password"));
				return user.getString("userName");
			}
		});
		server.register("changePassword", new StandInServer.Api() {
			public Object call(Map<String, String> p) throws Exception {
				JSONObject user = app.user(p.get("userId"));
				if (!user.optString("password").equalsIgnoreCase(p.get("oldpass"))) {
					throw new StandInServer.Failure("Wrong password");
				}
				user.put("password", p.get("newpass"));
				return null;
			}
		});
	}

	private int send(String address, String code) throws StandInServer.Failure {
		if (address == null || address.length() == 0) {
			throw new StandInServer.Failure("No address");
		}
		server.sent.put(address, "Your code is " + code);
		return 0;
	}

	/** A registration or reset carries the code last sent to its account's address. */
	private void checkCode(String address, String code) throws StandInServer.Failure {
		if (code == null || !("Your code is " + code).equals(server.lastSent(address))) {
			throw new StandInServer.Failure("Wrong code");
		}
	}

	private JSONObject account(String name) throws Exception {
		for (Object u : AppCalls.list(data.getJSONArray("users"))) {
			if (((JSONObject) u).optString("userName").equals(name)) {
				return (JSONObject) u;
			}
		}
		return null;
	}
}
