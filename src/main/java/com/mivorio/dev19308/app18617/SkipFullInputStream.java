/*
 * Wraps a stream so that skip keeps going until n bytes are skipped or the stream ends, reading
 * single bytes when the underlying skip makes no progress.
 */
package com.mivorio.dev19308.app18617;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullInputStream extends FilterInputStream {
    public SkipFullInputStream(final InputStream in) {
        super(in);
    }
    @Override
    public final long skip(final long n) throws IOException {
        long total = 0L;
        while (total < n) {
            // Zero or negative n returns 0 without touching the stream. With n=10, if in.skip
            // gives 4 and then 0, one byte is read and counted, and the loop asks for the
            // remaining 5.
            long skipped = in.skip(n - total);

            // grab byte by byte if you can't skip anymore
            if (skipped == 0L)
                if(read() < 0){
                    // End of stream stops the loop, so the returned count can be less than n.
                    break;
                }else {
                    skipped = 1;
                }
            total += skipped;
        }
        return total;
    }
}
