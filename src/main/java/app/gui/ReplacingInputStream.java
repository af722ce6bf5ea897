package app.gui;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Adds a streaming filter to an {@link InputStream} to replace bytes with another bytes.
 * <p>
 * Note that the replacement may cause the stream to actually grow, for example
 * when search = {@code 0x00} and replace = {@code 0x00 0x01}, the first 100 bytes of
 * {@code 00 00 00 . . } will be replaced with {@code 00 01 00 01 00 01 . .}
 * and the stream will grow by 100 bytes.
 */
final class ReplacingInputStream extends FilterInputStream {
    final private byte bytes_search[], bytes_replace[];
    final private LinkedList<Integer> queue_peeked = new LinkedList<Integer>();
    final private LinkedList<Integer> queue_replacement = new LinkedList<Integer>();

    protected ReplacingInputStream(InputStream in, byte[] bytes_search, byte[] bytes_replace) {
        super(in);
        this.bytes_search = bytes_search;
        this.bytes_replace = bytes_replace;
    }

    @Override
    public int read() throws IOException {
        // Peeked bytes are only examined once the pending output is empty, so replacement bytes
        // are never searched again. An empty replacement leaves it empty, so the search goes on.
        while (queue_replacement.isEmpty()) {
            // fill the peeked queue with maxSearchLength bytes from the stream
            while (queue_peeked.size() < bytes_search.length) {
                final int b = super.read();
                queue_peeked.offer(b);

                if (b == -1) {
                    break;
                }
            }
            // match and replace peeked bytes
            boolean match = true;
            int i = 0;
            final Iterator<Integer> iter = queue_peeked.iterator();
            for (byte b : this.bytes_search) {
                // Compares unsigned byte values, since the peeked ints are in the range 0 to 255,
                // or -1.
                if (iter.hasNext() && (b & 0xFF) == iter.next()) {
                    i++;
                } else {
                    match = false;
                    break;
                }
            }
            if (match) {
                // remove matching characters from queue
                // and add the replacement bytes to the end
                for (i = 0; i < bytes_search.length; i++) {
                    queue_peeked.remove();
                }
                for (byte b : this.bytes_replace) {
                    queue_replacement.offer(b & 0xFF);
                }
            } else {
                // no match, remove next byte from queue
                queue_replacement.add(queue_peeked.remove());
            }
        }
        return queue_replacement.remove();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Array reads go through read(), so their bytes are replaced as well.
        int n = 0;
        for (int c; n < len && (c = read()) != -1; n++) {
            b[off + n] = (byte) c;
        }
        return n == 0 && len > 0 ? -1 : n;
    }
}
