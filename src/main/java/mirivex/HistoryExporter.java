/*
 * Writes the items of several history files into one output file as HTML, XML or plain text.
 * export writes the format's opening text. For each file it then initialises the shared reader,
 * pulls items into one reused item, passes each to writeItem and closes the reader. It ends with
 * the closing text. Only HTML and XML values are escaped.
 */
package mirivex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

/**
 * Exports history files, read through a HistoryReader, into one HTML, XML or TXT file.
 * Items are written in the order of the files and of the items in each file, unsorted and with
 * duplicates kept.
 */
public final class HistoryExporter {

/**
 * Format codes are indexes into BEGIN and END, so any other value makes export throw at
 * BEGIN[format] before an item is written.
 */
public static final int HTML = 0;
public static final int XML = 1;
public static final int TXT = 2;

/**
 * Labels are matched to values by position in writeItem's array, so the two must keep the same
 * order.
 */
private static final String[] LABELS = {"header", "text", "received", "sent", "senderId", "senderName", "recipientId", "recipientName"};
private static final String[] BEGIN = {
    "<html><head><meta charset=\"UTF-8\"><title>AHT history</title></head><body><table border=\"1\">\n",
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<history>\n",
    ""};
private static final String[] END = {"</table></body></html>\n", "</history>\n", ""};

private final HistoryReader reader;
private final int format;
private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

public HistoryExporter(HistoryReader reader, int format) {
    this.reader = reader;
    this.format = format;
}

/**
 * Writes every item of the given history files into outFile.
 * Returns the number of items written.
 */
public int export(Collection historyFiles, File outFile) throws Throwable {
    int count = 0;
    // The output is created or truncated before any file is read; with an empty collection it
    // holds only the opening and closing text and 0 is returned.
    Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile), StandardCharsets.UTF_8));
    try {
        out.write(BEGIN[format]);
        // One item is refilled by each next call and written at once, so nothing keeps an item
        // past its loop step.
        HistoryItem item = new HistoryItemImpl();
        for (Object historyFile : historyFiles) {
            try {
                reader.init((File) historyFile);
                while (reader.hasNext()) {
                    reader.next(item);
                    writeItem(out, item);
                    count++;
                }
            } finally {
                // The reader is closed even when init or next throws; the error then leaves export
                // and the partly written output is still closed.
                reader.close();
            }
        }
        out.write(END[format]);
    } finally {
        out.close();
    }
    return count;
}

private void writeItem(Writer out, HistoryItem item) throws IOException {
    Object[] values = {item.getMessageHeaderAsPlainText(), item.getMessageTextAsPlainText(),
        item.getReceivedTime(), item.getSentTime(), item.getSenderId(), item.getSenderDisplayName(),
        item.getRecipientId(), item.getRecipientDisplayName()};
    out.write(format == HTML ? "<tr><td>\n" : format == XML ? "<item>\n" : "");
    for (int i = 0; i < values.length; i++) {
        // A null field writes nothing, not even its label.
        if (values[i] == null)
            continue;
        String value = values[i] instanceof Date ? dateFormat.format((Date) values[i]) : values[i].toString();
        if (format == HTML)
            out.write("<b>" + LABELS[i] + ":</b> " + escape(value) + "<br>\n");
        else if (format == XML)
            out.write("<" + LABELS[i] + ">" + escape(value) + "</" + LABELS[i] + ">\n");
        else
            out.write(LABELS[i] + ": " + value + "\n");
    }
    out.write(format == HTML ? "</td></tr>\n" : format == XML ? "</item>\n" : "\n");
}

private static String escape(String s) {
    // Ampersands are replaced first so the & of the new entities is not escaped again: a <b> & c
    // becomes a &lt;b&gt; &amp; c.
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
}

}
