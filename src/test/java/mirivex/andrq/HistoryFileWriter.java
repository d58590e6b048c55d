/*
 * Builds a history file in memory as a sequence of records, each opened by a negative int tag, and
 * saves it with writeTo. All ints are little-endian, low byte first. Strings are a length int
 * followed by the bytes.
 */
package mirivex.andrq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;

/**
 * Test helper: writes &RQ history records the way AndrqHistoryRandomAccessFile.read_CHUNK reads
 * them. A SIMPLE body is encoded by the inverse of decrypt_simple.
 */
public final class HistoryFileWriter {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Events are encrypted in SIMPLE mode until a cryptMode record changes the mode.
	 */
	private int cryptMode = AndrqHistoryRandomAccessFile.CRYPT_MODE_SIMPLE;

	public HistoryFileWriter cryptMode(int mode) {
		writeInt(-3);
		writeInt(0);
		out.write(mode);
		cryptMode = mode;
		return this;
	}

	public HistoryFileWriter skippedString(String s) {
		writeInt(-2);
		writeString(s.getBytes());
		return this;
	}

	public HistoryFileWriter event(int type, int senderUin, LocalDateTime time, String text) {
		writeInt(-1);
		out.write(type);
		writeInt(senderUin);
		// The time becomes a fractional day count from a fixed base, so 06:00 on any day adds .25
		// to the whole days.
		double days = Duration.between(LocalDateTime.of(1899, 12, 30, 0, 0), time).toMillis() / 86400000.0;
		long bits = Double.doubleToLongBits(days);
		for (int i = 0; i < 8; i++)
			out.write((int) (bits >> (8 * i)));
		for (int i = 0; i < 4; i++)
			writeInt(0);
		byte[] body = text.getBytes();
		if (cryptMode == AndrqHistoryRandomAccessFile.CRYPT_MODE_SIMPLE)
			encryptSimple(body, senderUin);
		writeString(body);
		return this;
	}

	public File writeTo(File folder, String name) throws IOException {
		File f = new File(folder, name);
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	/** The inverse of decrypt_simple. */
	private static void encryptSimple(byte[] b, int senderUin) {
		// Each byte has the low key byte added, is XORed with the high key byte, rotated right by
		// 3, and XORed with a running key that is itself rotated right by 3 for every byte.
		int key = senderUin & 65535;
		int prevkey = 0xB8;
		for (int i = 0; i < b.length; i++) {
			int j = ((b[i] & 255) + (key & 255)) & 255;
			j ^= key >> 8 & 255;
			j = (j >> 3 & 31) | (j << 5 & 224);
			b[i] = (byte) (j ^ prevkey);
			prevkey = ((prevkey << 5 & 224) | (prevkey >> 3 & 31));
		}
	}

	private void writeString(byte[] b) {
		writeInt(b.length);
		out.write(b, 0, b.length);
	}

	private void writeInt(int v) {
		for (int i = 0; i < 4; i++)
			out.write(v >> (8 * i));
	}
}
