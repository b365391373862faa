package com.mivorio.dev19308.app18617;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipGuardInputStream extends FilterInputStream {
    public SkipGuardInputStream(final InputStream in) {
        super(in);
    }
    /**
     * Loops until n bytes are passed or the stream ends. When the inner skip returns 0, one byte
     * is read to tell a stall from the end. The result is below n only at the end, and 0 for n <=
     * 0.
     */
    @Override
    public final long skip(final long n) throws IOException {
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n - m);

            // grab byte by byte if you can't skip anymore
            if (_m == 0L)
                if(read() < 0){
                    break;
                }else {
                    _m = 1;
                }
            m += _m;
        }
        return m;
    }
}
