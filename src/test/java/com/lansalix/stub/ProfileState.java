/*
 * Reads what the My-tab screens stored in the stub server: a worker's gender, trades, picture
 * paths, the size of an uploaded picture and all feedback. The list readers take the lock on
 * server.api and return copies. The private user lookup takes no lock of its own, so it is only
 * called inside a synchronized block.
 */
package com.lansalix.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;

/** The worker's profile, pictures and feedback in the stub server, for the My-tab tests. */
public final class ProfileState {
	private ProfileState() {
	}

	private static WorkerApi.User user(StubServer server, long uid) {
		return server.api.users.get(uid);
	}

	public static int gender(StubServer server, long uid) {
		synchronized (server.api) {
			return user(server, uid).gender;
		}
	}

	public static List<Long> trades(StubServer server, long uid) {
		synchronized (server.api) {
			return new ArrayList<>(user(server, uid).trades);
		}
	}

	/** Paths of the certificates, or of the performance photos. */
	public static List<String> pictures(StubServer server, long uid, boolean certificates) {
		List<String> paths = new ArrayList<>();
		synchronized (server.api) {
			// The flag picks which of the user's two picture lists is read; a picture without a
			// path adds an empty string.
			for (JSONObject pic : certificates ? user(server, uid).certificates : user(server, uid).performances) {
				paths.add(pic.optString("path"));
			}
		}
		return paths;
	}

	/** "widthxheight" of an uploaded picture. */
	public static String imageSize(StubServer server, String path) throws IOException {
		// The picture is decoded from the uploaded bytes the server keeps under that path, so a
		// 640 by 480 upload gives "640x480".
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(server.files.get(path)));
		return image.getWidth() + "x" + image.getHeight();
	}

	public static List<JSONObject> feedback(StubServer server) {
		synchronized (server.api) {
			return new ArrayList<>(server.api.feedback);
		}
	}
}
