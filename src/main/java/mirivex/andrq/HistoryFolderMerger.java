/*
 * Merges history folders by file name. Each same-named file is cut into the byte ranges that one
 * read_CHUNK call consumes, and ranges already seen under that name are dropped. The rest are
 * written, ordered by received time, to a file of that name in the target folder. merge also sets
 * the two counters read by the getters.
 */
package mirivex.andrq;

import mirivex.HistoryItem;
import mirivex.HistoryItemImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Merges &RQ history folders into one. For each file name, the chunks (the bytes that one
 * read_CHUNK call consumes) of all files of that name are copied as they are, duplicates dropped
 * and sorted by received time.
 */
final public class HistoryFolderMerger {
	/**
	 * Both counters are reset at each merge: fileCount counts output files, messageCount the
	 * chunks written to them.
	 */
	private int fileCount;
	private int messageCount;

	private static final class Chunk {
		final byte[] bytes;
		final long time;
		Chunk(byte[] bytes, long time) {
			this.bytes = bytes;
			this.time = time;
		}
	}

	public void merge(Collection sourceFolders, File targetFolder) throws IOException {
		fileCount = messageCount = 0;
		Map<String, List<File>> byName = new TreeMap<>();
		for (Object folder : sourceFolders) {
			// listFiles gives null for a path that is not a readable folder, and such a path is
			// skipped.
			File[] files = ((File) folder).listFiles();
			if (files == null)
				continue;
			for (File f : files)
				if (f.isFile())
					byName.computeIfAbsent(f.getName(), n -> new ArrayList<>()).add(f);
		}
		for (Map.Entry<String, List<File>> e : byName.entrySet()) {
			List<Chunk> chunks = new ArrayList<>();
			// ByteBuffer equality compares contents, so this set catches byte-identical chunks
			// across all files of one name, and within one file too.
			Set<ByteBuffer> taken = new HashSet<>();
			for (File f : e.getValue())
				readChunks(f, chunks, taken);
			// a stable sort: equal times keep their order
			chunks.sort((a, b) -> Long.compare(a.time, b.time));
			try (OutputStream out = new FileOutputStream(new File(targetFolder, e.getKey()))) {
				for (Chunk c : chunks)
					out.write(c.bytes);
			}
			fileCount++;
			messageCount += chunks.size();
		}
	}

	private static void readChunks(File file, List<Chunk> chunks, Set<ByteBuffer> taken) throws IOException {
		// The whole file is read up front so the exact bytes each read_CHUNK call consumed can be
		// copied between the file pointer before and after it.
		byte[] all = Files.readAllBytes(file.toPath());
		try (AndrqHistoryRandomAccessFile in = new AndrqHistoryRandomAccessFile(file, "r")) {
			HistoryItem it = new HistoryItemImpl();
			while (in.getFilePointer() < all.length) {
				int start = (int) in.getFilePointer();
				in.read_CHUNK(it);
				byte[] bytes = Arrays.copyOfRange(all, start, (int) in.getFilePointer());
				if (taken.add(ByteBuffer.wrap(bytes)))
					chunks.add(new Chunk(bytes, it.getReceivedTime().getTime()));
			}
		}
	}

	public int getFileCount() {
		return fileCount;
	}

	public int getMessageCount() {
		return messageCount;
	}
}
