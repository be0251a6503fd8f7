package org.welvorix.notrades.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Base64 makes the binary stream text, so it fits a STRING persistent data value.
 */
public class Serialize {

	// Gives null when the object can't be serialized.
	public static String toData(Object obj) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(obj);
		} catch (IOException e) {
			return null;
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	// Gives null when the data doesn't hold a serialized object.
	public static Object fromData(String data) {
		// Invalid Base64 throws IllegalArgumentException from decode; only stream and class errors
		// give null.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}
}
