/*
 * Serves the history file through HistoryReader by always holding one item read ahead. init opens
 * the file, records its length and reads the first event into the internal item. next copies that
 * item out, records the position after it and reads the following event if bytes remain. Any
 * failure closes the reader and stores the exception, which later hasNext and next calls report as
 * a plain Exception with the same message.
 */
package mirivex.andrq;

import mirivex.HistoryItem;
import mirivex.HistoryItemImpl;
import mirivex.HistoryReader;

import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

final public class NormalFileHistoryReaderImpl implements HistoryReader {
	private JComponent parent;
	private AndrqHistoryRandomAccessFile sourceFile;
	private long sourceFileSize;
	private long sourceFilePos;

	private final HistoryItem it=new HistoryItemImpl();

	private Throwable exception;

	/**
	 * The reference is cleared before closing, so repeated calls do nothing extra. Resetting size
	 * and position makes getProgress report 1.0 and hasNext report false.
	 */
	public void close() {
		RandomAccessFile sf = sourceFile;
		sourceFile = null;
		try {
			if (sf != null)
				sf.close();
		} catch (Exception e) {
			// ignored
		}
		exception = null;
		parent = null;
		sourceFileSize = sourceFilePos = 0;
	}
	
	/**
	 * Fraction of bytes handed out so far, for example 512 of 2048 gives 0.25; it reports 1.0 when
	 * closed.
	 */
	public float getProgress() {
		if (sourceFileSize == 0)
			return 1.0f;

		return ((float) sourceFilePos / sourceFileSize);
	}

	public boolean hasNext() throws Throwable {
		if (exception != null)
			throw new Exception(exception.getMessage());

		if (sourceFilePos >= sourceFileSize)
			return false;

		return true;
	}
	
	/**
	 * A file holding no event fails here, because the first read-ahead hits end of file.
	 */
	public void init(File sourceFile) throws Throwable {
		close();
		try {
			this.parent = parent;
			this.sourceFile = new AndrqHistoryRandomAccessFile(sourceFile, "r");
			this.sourceFileSize=this.sourceFile.length();

			readnext();
		} catch (Throwable tr) {
			tr.printStackTrace();
			close();
			exception=tr;
			
			throw tr;
		}
	}
		
	/**
	 * Takes the file path as the first argument and shows each item in a dialog; any answer other
	 * than Yes exits.
	 */
	public static final void main(String[] s) {
		try {
			NormalFileHistoryReaderImpl hr=new NormalFileHistoryReaderImpl();
			hr.init(new File(s[0]));
			HistoryItem hh=new HistoryItemImpl();
			while (hr.hasNext()) {
				hr.next(hh);
				if (JOptionPane.showConfirmDialog(null,
					hh.toString(),"item",
					JOptionPane.YES_NO_CANCEL_OPTION) != JOptionPane.YES_OPTION)
					System.exit(0);
			}
			JOptionPane.showMessageDialog(null, "EOF");
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	/**
	 * Fields are copied out because the internal item is overwritten by the next read-ahead.
	 */
	public void next(HistoryItem ni) throws Throwable {
		if (exception!=null)
			throw new Exception(exception.getMessage());

		ni.setMessageHeaderAsPlainText(
			it.getMessageHeaderAsPlainText());
		ni.setMessageTextAsPlainText(
			it.getMessageTextAsPlainText());
		ni.setReceivedTime(
			it.getReceivedTime());
		ni.setRecipientDisplayName(
			it.getRecipientDisplayName());
		ni.setRecipientId(
			it.getRecipientId());
		ni.setSenderDisplayName(
			it.getSenderDisplayName());
		ni.setSenderId(
			it.getSenderId());
		ni.setSentTime(
			it.getSentTime());

		// Recorded before reading ahead, so it marks the end of the item just returned, and
		// hasNext stays one item behind the file pointer.
		sourceFilePos=sourceFile.getFilePointer();

		try {
			if (hasNext())
				readnext();
		} catch (Throwable tr) {
			tr.printStackTrace();
			close();
			exception=tr;
			throw tr;
		}
	}
	
	private void readnext() throws Throwable {
		sourceFile.read_CHUNK(it);
	}
	
}
