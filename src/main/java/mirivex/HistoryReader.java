package mirivex;

import java.io.File;

/**
 * Calling order: init with a file, then alternate hasNext and next until hasNext is false, then
 * close.
 */
public interface HistoryReader {


public void close();


/**
 * Gets the global progress.
 */
	public float getProgress();




/**
 * If returns false then method "close" should be invoked.
 */
public boolean hasNext() throws Throwable;


public void init(File historyFile)
	throws Throwable;


/**
 * Parses the next history item into the given item.
 */
public void next(HistoryItem returnItem)
  throws Throwable;

}
