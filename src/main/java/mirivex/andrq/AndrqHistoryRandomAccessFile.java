/*
 * Reads a binary history file one chunk at a time and turns each event record into a HistoryItem.
 * It decodes little-endian integers, length-prefixed byte strings and day-count timestamps.
 * read_CHUNK walks the chunk markers. A -3 chunk sets the crypt mode that later string reads use,
 * a -2 chunk skips a string, and a -1 chunk fills the item and returns. The buffer and the crypt
 * mode persist across calls, so the order of chunks decides how each body is decoded. Both
 * constructors require the file name, without its directory, to parse as an int.
 */
package mirivex.andrq;

import mirivex.HistoryItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

final public class AndrqHistoryRandomAccessFile extends RandomAccessFile {
	/**
	 * Shared scratch buffer for every string read and in-place decryption; it is replaced by a
	 * larger array when a string does not fit, so each String must be built before the next read.
	 */
	byte[] buf=new byte[8192];
	
	public static final int EVENTTYPE_msg = 0x0001;
	public static final int EVENTTYPE_url = 0x0002;
	public static final int EVENTTYPE_contacts = 0x0003;
	public static final int EVENTTYPE_file = 0x0004;
	public static final int EVENTTYPE_authReq = 0x0005;
	public static final int EVENTTYPE_AddedYou = 0x0006;
	public static final int EVENTTYPE_oncoming = 0x0007;
	public static final int EVENTTYPE_offgoing = 0x0008;
	public static final int EVENTTYPE_auth = 0x0009;
	public static final int EVENTTYPE_authDenied = 0x000A;
	public static final int EVENTTYPE_statuschange = 0x000B;
	public static final int EVENTTYPE_automsgreq = 0x000C;
	public static final int EVENTTYPE_gcard = 0x000D;
	public static final int EVENTTYPE_automsg = 0x000E;
	
	public static final int CRYPT_MODE_NONE=-1;
	public static final int CRYPT_MODE_SIMPLE=0;
	public static final int CRYPT_MODE_KEY_METHOD_1=1;
	/**
	 * Stays in simple mode until a -3 chunk overrides it; the mode byte is sign-extended, so 0xFF
	 * becomes CRYPT_MODE_NONE.
	 */
	private int currentCryptMode=CRYPT_MODE_SIMPLE;

	private int filename_uin;
	
	public AndrqHistoryRandomAccessFile(File file, String mode) throws IOException {
		super(file, mode);
		set_filename_uin(file.getName());
	}

	public AndrqHistoryRandomAccessFile(String name, String mode) throws FileNotFoundException, IOException {
		super(name, mode);
		set_filename_uin(name);
	}
	
	private void decrypt_key_method_1(int len) {
		throw new RuntimeException("decrypt_key_method_1 not implemented");
	}

	/**
	 * Decodes the first len bytes of buf in place, keyed by the low 16 bits of sender_uin (for
	 * example 0x12345 gives high byte 0x23 and low byte 0x45). Each byte is XORed with a rolling
	 * key, rotated left by three bits, XORed with the high key byte and reduced by the low key
	 * byte, wrapping to 0..255; the rolling key is rotated right by three bits between bytes.
	 */
	private void decrypt_simple(int len, int sender_uin) {
		// The loop body runs before its length check, so zero must return here to leave buf
		// untouched.
		if (len==0)
			return;
		int key = sender_uin & 0xFFFF;
		int prevkey=0xB8;
		for (int i=0; ;) {
			int j = buf[i] ^ prevkey;
			j = ((j << 3 & 248) | (j >> 5 & 7)) ^ (key >> 8 & 255);
			j -= (key & 255);
			buf[i++]=(byte) (j & 255);

			if (i >= len)
				return;
			prevkey = ((prevkey << 5 & 224) | (prevkey >> 3 & 31));
		}
	}
	
	/**
	 * Codes 1 to 14 map to labels; any other value, such as 0 or 15, yields "unknown event type".
	 */
	public static final String eventType2string(int et) {
		switch(et) {
		case EVENTTYPE_msg:
			return "message";
		case EVENTTYPE_url:
			return "url";
		case EVENTTYPE_contacts:
			return "contacts";
		case EVENTTYPE_file:
			return "file";
		case EVENTTYPE_authReq:
			return "auth request";
		case EVENTTYPE_AddedYou:
			return "added you";
		case EVENTTYPE_oncoming:
			return "oncoming";
		case EVENTTYPE_offgoing:
			return "offgoing";
		case EVENTTYPE_auth:
			return "auth granted";
		case EVENTTYPE_authDenied:
			return "auth denied";
		case EVENTTYPE_statuschange:
			return "status change";
		case EVENTTYPE_automsgreq:
			return "auto msg request";
		case EVENTTYPE_gcard:
			return "greeting card";
		case EVENTTYPE_automsg:
			return "automsg reply";
		}
		return "unknown event type";
	}

	/**
	 * Consumes marker chunks until the first event record, fills it from that record and leaves
	 * the file pointer just after it. An unknown marker raises IOException, and end of file
	 * surfaces as EOFException from the integer read.
	 */
	public void read_CHUNK(HistoryItem it) throws IOException {
		for (;;) {
			int what;
			switch (what=readIntIntelByteOrder()) {
			case 0xFFFFFFFD:		// -3
				// The integer ahead of the mode byte is read only to step over it.
				readIntIntelByteOrder();
				currentCryptMode = readByte();
				continue;
			case 0xFFFFFFFE:		// -2
				read_string();
				continue;
			case -1:
			{
				// Event layout: type byte, sender uin, timestamp, four integers, then the body
				// string.
				int ety = readByte();
				int su = readIntIntelByteOrder();
				Date eti = read_datetime();
				// The four integers are only echoed to stderr and are not stored in the item.
				String s="" +
					readIntIntelByteOrder() + " " +
					readIntIntelByteOrder() + " " +
					readIntIntelByteOrder() + " " +
					readIntIntelByteOrder();
				String body=read_string_decrypt(su);

				it.setMessageHeaderAsPlainText(eventType2string(ety));
				System.err.println(s+" "+
						it.getMessageHeaderAsPlainText()+
						" from "+su+": \""+body+"\"");

				it.setMessageTextAsPlainText(body);
				it.setReceivedTime(eti);
				// Masking reads the uin as unsigned, so su = -1 becomes "4294967295".
				it.setSenderId(Long.toString(su & 0xFFFFFFFFL));
				
				return;
			}
			default:
				throw new IOException("unknown chunk type: "+what);
			}
		}
	}

	/**
	 * Reads a Delphi TDateTime: a little-endian double that counts days since 1899-12-30 in local
	 * time, rounded to the nearest millisecond.
	 */
	public Date read_datetime() throws IOException {
		// readLong is big-endian, so reversing the bytes recovers the stored double; for example
		// 1.5 days gives 1899-12-31 12:00 local time.
		double days=Double.longBitsToDouble(Long.reverseBytes(readLong()));
		LocalDateTime t=LocalDateTime.of(1899, 12, 30, 0, 0).plus(Math.round(days * 86400000.0), ChronoUnit.MILLIS);
		return Date.from(t.atZone(ZoneId.systemDefault()).toInstant());
	}

	public String read_string() throws IOException {
		return new String(buf, 0, read_string_into_buf());
	}
	
	/**
	 * Decrypts in place according to currentCryptMode; mode -1 returns the bytes as read, and the
	 * String uses the platform default charset.
	 */
	public String read_string_decrypt(int sender_uin) throws IOException {
		int len = read_string_into_buf();
		switch (currentCryptMode) {
		case CRYPT_MODE_NONE:
			return new String(buf, 0, len);
		case CRYPT_MODE_SIMPLE:
			decrypt_simple(len, sender_uin);
			return new String(buf, 0, len);
		case CRYPT_MODE_KEY_METHOD_1:
			decrypt_key_method_1(len);
		}
		
		throw new RuntimeException("unknown crypt method: "+currentCryptMode);
	}

	private int read_string_into_buf() throws IOException {
		int length = readIntIntelByteOrder();
		// A stored length with the top bit set reads as negative and is rejected here; zero yields
		// an empty string.
		if (length < 0) {
			throw new IOException("length of a string is too big: "+(length & 0xFFFFFFFFL));
		}
		// The buffer only grows and never shrinks.
		if (buf.length < length) {
			// grow the buffer to fit the string
			buf = new byte[length];
		}
		for (int i = 0; i < length; i++) {
			buf[i] = readByte();
		}
		return length;
	}

	/**
	 * readInt assembles bytes big-endian; swapping them turns the on-disk bytes 01 00 00 00 into
	 * 1.
	 */
	public int readIntIntelByteOrder() throws IOException {
		int i=super.readInt();
		// swap byte order (little-endian on disk)
        return ((i >>  8) & 0x0000FF00) |
               ((i >> 24) & 0x000000FF) | 
               ((i <<  8) & 0x00FF0000) |
               ((i << 24) & 0xFF000000);
	}
	
	/**
	 * Keeps the text after the last '/', or after the last '\' when there is no '/'. For example
	 * "/h/123456" gives 123456, while "123456.txt" or values above Integer.MAX_VALUE raise
	 * IOException.
	 */
	private void set_filename_uin(String fn) throws IOException {
		int p=fn.lastIndexOf('/');
		if (p == -1)
			p=fn.lastIndexOf('\\');
		if (p != -1)
			fn=fn.substring(p+1);
		try {
			filename_uin = Integer.parseInt(fn);
		} catch (NumberFormatException e) {
			throw new IOException("in &RQ, history file name must be an integer number (i.e. uin)");
		}
	}

	
}
