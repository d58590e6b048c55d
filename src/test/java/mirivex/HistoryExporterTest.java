/*
 * Tests the exporter end to end on files built by HistoryFileWriter and read back by the
 * normal-file reader. In each format every item must appear once and in file order, with escaping
 * in HTML and XML. A reader error must end the export.
 */
package mirivex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import mirivex.andrq.AndrqHistoryRandomAccessFile;
import mirivex.andrq.HistoryFileWriter;
import mirivex.andrq.NormalFileHistoryReaderImpl;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class HistoryExporterTest {
	@TempDir
	File dir;

	@Test
	void exportsEveryItemOnceInOrderToEachFormat() throws Throwable {
		int msg = AndrqHistoryRandomAccessFile.EVENTTYPE_msg;
		LocalDateTime t = LocalDateTime.of(2005, 1, 2, 3, 4, 5);
		// File names are integers because the reader rejects any other name.
		File first = new HistoryFileWriter().event(msg, 11, t, "one").event(msg, 11, t, "a <b> & c")
			.writeTo(dir, "11");
		File second = new HistoryFileWriter().event(msg, 22, t, "three").event(msg, 22, t, "one")
			.writeTo(dir, "22");
		List<File> files = Arrays.asList(first, second);

		for (int format : new int[] {HistoryExporter.HTML, HistoryExporter.XML, HistoryExporter.TXT}) {
			File out = new File(dir, "out" + format);
			int n = new HistoryExporter(new NormalFileHistoryReaderImpl(), format).export(files, out);
			assertEquals(4, n);
			String s = Files.readString(out.toPath());
			String amp = format == HistoryExporter.TXT ? "a <b> & c" : "a &lt;b&gt; &amp; c";
			int p = 0;
			// Each search starts one past the previous match, so the texts, including both copies
			// of one, must appear in this order; a miss gives -1, making p 0 and the assertion
			// fail.
			for (String text : new String[] {"one", amp, "three", "one"})
				assertTrue((p = s.indexOf(text, p) + 1) > 0, s);
			// Every msg item carries the header text message, so exactly four occurrences means
			// each item was written once.
			assertEquals(4, s.split("message").length - 1, s);
			assertTrue(s.contains("2005-01-02 03:04:05"), s);
		}
		// Parsing the XML output proves it well formed and that the escaped text decodes back to
		// the original string.
		NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(dir, "out" + HistoryExporter.XML)).getElementsByTagName("item");
		assertEquals(4, items.getLength());
		assertEquals("a <b> & c", ((Element) items.item(1)).getElementsByTagName("text").item(0).getTextContent());
	}

	@Test
	void endsInTheReadersErrorOnAFileThatCannotBeRead() throws Exception {
		File bad = new HistoryFileWriter().event(1, 1, LocalDateTime.of(2005, 1, 1, 0, 0), "x").writeTo(dir, "bad.txt");
		Throwable e = assertThrows(Throwable.class, () -> new HistoryExporter(new NormalFileHistoryReaderImpl(), HistoryExporter.TXT)
			.export(Arrays.asList(bad), new File(dir, "out.txt")));
		assertEquals("in &RQ, history file name must be an integer number (i.e. uin)", e.getMessage());
	}
}
