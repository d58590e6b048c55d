/*
 * Tests that the normal-file reader returns only event records and decodes SIMPLE and NONE bodies,
 * header words, sender id and time. It also checks progress reporting. A non-numeric file name and
 * an unknown record tag must be rejected with fixed messages.
 */
package mirivex.andrq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import mirivex.HistoryItem;
import mirivex.HistoryItemImpl;
import mirivex.HistoryReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NormalFileHistoryReaderImplTest {
	@TempDir
	File dir;

	/**
	 * Builds the expected instant from a local date-time in the system default zone.
	 */
	static Date date(LocalDateTime t) {
		return Date.from(t.atZone(ZoneId.systemDefault()).toInstant());
	}

	@Test
	void readsEveryEventAfterCryptModeAndSkippedRecords() throws Throwable {
		LocalDateTime t1 = LocalDateTime.of(2005, 3, 14, 10, 0, 0);
		LocalDateTime t2 = LocalDateTime.of(2005, 3, 14, 23, 59, 59);
		// Crypt mode and skipped-string records sit before and between the two events and must not
		// appear as items.
		File f = new HistoryFileWriter()
			.cryptMode(AndrqHistoryRandomAccessFile.CRYPT_MODE_SIMPLE)
			.skippedString("skipped")
			.event(AndrqHistoryRandomAccessFile.EVENTTYPE_msg, 123456789, t1, "Hello, world")
			.skippedString("skipped too")
			.event(AndrqHistoryRandomAccessFile.EVENTTYPE_url, 987, t2, "http://example.org/")
			.writeTo(dir, "123456789");

		HistoryReader r = new NormalFileHistoryReaderImpl();
		HistoryItem it = new HistoryItemImpl();
		r.init(f);
		assertTrue(r.hasNext());
		r.next(it);
		assertEquals("message", it.getMessageHeaderAsPlainText());
		assertEquals("Hello, world", it.getMessageTextAsPlainText());
		assertEquals("123456789", it.getSenderId());
		assertEquals(date(t1), it.getReceivedTime());
		// Progress stays below 1 while records remain and is exactly 1 once the last has been
		// read.
		assertTrue(r.getProgress() < 1);
		assertTrue(r.hasNext());
		r.next(it);
		assertEquals("url", it.getMessageHeaderAsPlainText());
		assertEquals("http://example.org/", it.getMessageTextAsPlainText());
		// The sender id is taken from the event itself, since 987 differs from the file name.
		assertEquals("987", it.getSenderId());
		assertEquals(date(t2), it.getReceivedTime());
		assertFalse(r.hasNext());
		assertEquals(1.0f, r.getProgress());
		r.close();
	}

	@Test
	void readsANoneModeBodyPlain() throws Throwable {
		// In NONE mode the writer leaves the body unencrypted, so the reader must return it
		// without decoding.
		File f = new HistoryFileWriter()
			.cryptMode(AndrqHistoryRandomAccessFile.CRYPT_MODE_NONE)
			.event(AndrqHistoryRandomAccessFile.EVENTTYPE_msg, 42, LocalDateTime.of(2004, 1, 1, 0, 0), "plain text")
			.writeTo(dir, "42");
		HistoryReader r = new NormalFileHistoryReaderImpl();
		HistoryItem it = new HistoryItemImpl();
		r.init(f);
		r.next(it);
		assertEquals("plain text", it.getMessageTextAsPlainText());
		r.close();
	}

	@Test
	void refusesANameThatIsNotAUinAndAnUnknownRecord() throws Exception {
		File notUin = new HistoryFileWriter()
			.event(AndrqHistoryRandomAccessFile.EVENTTYPE_msg, 42, LocalDateTime.of(2004, 1, 1, 0, 0), "x")
			.writeTo(dir, "history.txt");
		// The name is checked as soon as init is called, before any item is read.
		Throwable e = assertThrows(Throwable.class, () -> new NormalFileHistoryReaderImpl().init(notUin));
		assertEquals("in &RQ, history file name must be an integer number (i.e. uin)", e.getMessage());

		File unknown = new File(dir, "43");
		// The file holds only the int 7 in little-endian order, a tag none of the writer's records
		// use, and init already rejects it.
		Files.write(unknown.toPath(), new byte[] {7, 0, 0, 0});
		e = assertThrows(Throwable.class, () -> new NormalFileHistoryReaderImpl().init(unknown));
		assertEquals("unknown chunk type: 7", e.getMessage());
	}
}
