/*
 * Keeps an access-ordered map from key to CacheEntry and a running byte total, rebuilt from the
 * journal at start and kept in step by the lines that edit, completeEdit and remove append. A
 * write goes through edit, which hands out a CacheEditor bound to the entry, then completeEdit,
 * which renames the dirty file over the clean one or deletes it, then trims. Every public method
 * locks the cache object, so map, size and journal change together.
 */
package diskcache;

import edits.CacheEditor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;

// A size-bounded cache of files in one folder. Its journal records each edit (DIRTY), commit
// (CLEAN) and removal (REMOVE), and is read back when the cache opens.
public class DiskCache {
    private final File directory;
    private final long maxSize;
    /**
     * Sum of the committed lengths of the mapped entries; after opening it can exceed maxSize
     * until the next trim.
     */
    private long size;
    /**
     * The true argument gives access order, so iteration runs from least to most recently used and
     * get or edit counts as use; trimToSize therefore evicts the oldest first.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(0, 0.75f, true);
    public Writer journalWriter;

    public DiskCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        directory.mkdirs();
        File journal = new File(directory, "journal");
        if (journal.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(journal))) {
                // Replays the journal in order: CLEAN adds or replaces a readable entry with the
                // clean file's current length, REMOVE drops it, and DIRTY lines change nothing, so
                // an edit never committed adds no entry.
                for (String line; (line = reader.readLine()) != null; ) {
                    // The limit of 2 keeps everything after the first space as the key, so a key
                    // may contain spaces; a CLEAN or REMOVE line with no space has no parts[1] and
                    // throws.
                    String[] parts = line.split(" ", 2);
                    if (parts[0].equals("CLEAN")) {
                        CacheEntry entry = new CacheEntry(directory, parts[1]);
                        entry.readable = true;
                        entry.length = entry.getCleanFile().length();
                        entries.put(parts[1], entry);
                    } else if (parts[0].equals("REMOVE")) {
                        entries.remove(parts[1]);
                    }
                }
            }
            // Size is summed only after the whole replay, so entries removed again later are not
            // counted.
            for (CacheEntry entry : entries.values()) size += entry.length;
        }
        // Append mode makes new lines follow the replayed ones.
        journalWriter = new BufferedWriter(new FileWriter(journal, true));
    }

    private void journal(String line) throws IOException {
        journalWriter.write(line + "\n");
        // Flushing each line sends it to the file before the call returns rather than leaving it
        // in the buffer.
        journalWriter.flush();
    }

    // An open stream on the committed value, or null when the key is not cached.
    public synchronized InputStream get(String key) throws IOException {
        CacheEntry entry = entries.get(key);
        // An entry that exists only for an edit in progress is not readable yet, so it is treated
        // as missing.
        if (entry == null || !entry.readable) return null;
        return new FileInputStream(entry.getCleanFile());
    }

    // Null while another edit of the key is in progress.
    public synchronized CacheEditor edit(String key) throws IOException {
        CacheEntry entry = entries.get(key);
        // A new key gets an unreadable entry at once, so a second edit of it also sees
        // currentEditor set and is refused.
        if (entry == null) {
            entry = new CacheEntry(directory, key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        CacheEditor editor = new CacheEditor(this, entry);
        entry.currentEditor = editor;
        // DIRTY is written even for a key already cached; its old clean file stays readable until
        // the commit.
        journal("DIRTY " + key);
        return editor;
    }

    // Commits the edit's file as the entry's value, or discards it.
    public static void completeEdit(DiskCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            CacheEntry entry = editor.entry;
            File dirty = entry.getDirtyFile();
            entry.currentEditor = null;
            // A successful edit that never created its dirty file falls through to the discard
            // branch.
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile();
                // The old clean file is deleted first, since File.renameTo may not replace an
                // existing file on every platform.
                clean.delete();
                if (!dirty.renameTo(clean)) throw new IOException("Couldn't commit " + clean);
                // Size changes by the difference only: replacing a 300-byte value with a 500-byte
                // one adds 200, and a new entry with length 0 adds its full length.
                cache.size += clean.length() - entry.length;
                entry.length = clean.length();
                entry.readable = true;
                cache.journal("CLEAN " + entry.key);
            } else {
                dirty.delete();
                // A discarded edit keeps a previously committed value; only an entry that never
                // had one is dropped and journaled as removed.
                if (!entry.readable) {
                    cache.entries.remove(entry.key);
                    cache.journal("REMOVE " + entry.key);
                }
            }
            // Trimming after each completion evicts least recently used entries as soon as a
            // commit pushes size over maxSize.
            cache.trimToSize();
        }
    }

    public synchronized boolean remove(String key) throws IOException {
        CacheEntry entry = entries.get(key);
        // An entry under edit can't be removed, which also keeps trimToSize from evicting it.
        if (entry == null || entry.currentEditor != null) return false;
        entries.remove(key);
        entry.getCleanFile().delete();
        size -= entry.length;
        journal("REMOVE " + key);
        return true;
    }

    // Removes the least recently used entries until the cache fits its size.
    public synchronized void trimToSize() throws IOException {
        // Iterating a copy of the keys lets remove change the map during the loop; entries under
        // edit are skipped, so the loop can end with size still above maxSize.
        for (String key : new ArrayList<>(entries.keySet())) {
            if (size <= maxSize) return;
            remove(key);
        }
    }
}
