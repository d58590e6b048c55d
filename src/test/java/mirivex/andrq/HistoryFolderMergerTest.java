/*
 * Tests the folder merger on two source folders and on a folder holding a file whose name is not a
 * number. Merged files are read back through the normal-file reader.
 */
package mirivex.andrq;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mirivex.HistoryItem;
import mirivex.HistoryItemImpl;
import mirivex.HistoryReader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HistoryFolderMergerTest {
	@TempDir
	File dir;

	static LocalDateTime at(int hour) {
		return LocalDateTime.of(2006, 5, 1, hour, 0);
	}

	@Test
	void mergesSameNamedFilesWithoutDuplicatesSortedByTime() throws Throwable {
		File a = new File(dir, "a"), b = new File(dir, "b"), target = new File(dir, "target");
		a.mkdir(); b.mkdir(); target.mkdir();
		int msg = AndrqHistoryRandomAccessFile.EVENTTYPE_msg;
		new HistoryFileWriter().event(msg, 100, at(12), "noon").event(msg, 100, at(9), "nine")
			.writeTo(a, "100");
		// The noon event here is byte-identical to the one in folder a, so it is kept once. Name
		// 100 gets four messages and name 200 one, five in all across two files, ordered eight,
		// nine, ten, noon.
		new HistoryFileWriter().event(msg, 100, at(10), "ten").event(msg, 100, at(12), "noon")
			.event(msg, 100, at(8), "eight").writeTo(b, "100");
		new HistoryFileWriter().event(msg, 200, at(1), "only in b").writeTo(b, "200");

		HistoryFolderMerger m = new HistoryFolderMerger();
		m.merge(Arrays.asList(a, b), target);

		assertEquals(2, m.getFileCount());
		assertEquals(5, m.getMessageCount());
		// File.list gives no fixed order, hence the sort.
		assertArrayEquals(new String[] {"100", "200"}, sorted(target.list()));
		assertEquals(Arrays.asList("eight", "nine", "ten", "noon"), texts(new File(target, "100")));
		assertEquals(Arrays.asList("only in b"), texts(new File(target, "200")));
	}

	@Test
	void refusesAFileNameThatIsNotAUin() throws Exception {
		new HistoryFileWriter().event(1, 1, at(1), "x").writeTo(dir, "notes.txt");
		// The merge ends with the reader's IOException before anything is written, so the source
		// folder can also serve as the target here.
		IOException e = assertThrows(IOException.class, () -> new HistoryFolderMerger().merge(Arrays.asList(dir), dir));
		assertEquals("in &RQ, history file name must be an integer number (i.e. uin)", e.getMessage());
	}

	static String[] sorted(String[] names) {
		Arrays.sort(names);
		return names;
	}

	/**
	 * Collects the plain text of every item in a file, in the order the reader returns them.
	 */
	static List<String> texts(File f) throws Throwable {
		List<String> texts = new ArrayList<>();
		HistoryReader r = new NormalFileHistoryReaderImpl();
		HistoryItem it = new HistoryItemImpl();
		r.init(f);
		while (r.hasNext()) {
			r.next(it);
			texts.add(it.getMessageTextAsPlainText());
		}
		r.close();
		return texts;
	}
}
