/*
 * Passes on the most recent upstream value when downstream demand allows, overwriting any value
 * not yet taken. h wraps each subscriber in a LatestValueSubscriber that requests Long.MAX_VALUE
 * upstream; every signal except cancel funnels into drain, which the inherited AtomicInteger
 * counter keeps to one thread at a time.
 */
package reactive.operators;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import u9.g_2;

/**
 * Subclass of {@link u9.f_2} that keeps only the latest item until the
 * downstream requests it.
 */
public final class LatestValueOperator extends SourceOperator {

    /**
     * Constructor that wraps the source.
     * @param source the source
     */
    public LatestValueOperator(u9.f_2 source) {
        super(source);
    }

    @Override
    public void h(fh.b_2 s) {
        source.g(new LatestValueSubscriber(s));
    }

    public static final class LatestValueSubscriber extends AtomicInteger implements g_2, fh.c_2 {

        /** The downstream subscriber. */
        public final fh.b_2 downstream;

        /** Upstream. */
        public fh.c_2 upstream;

        /** Set to true if onError or onComplete is called */
        public volatile boolean done;

        public volatile boolean cancelled;

        public Throwable error;

        public final AtomicLong requested = new AtomicLong();

        public final AtomicReference latest = new AtomicReference<>();

        /**
         * Constructs an LatestValueSubscriber by wrapping the given subscriber.
         * @param downstream subscriber
         */
        public LatestValueSubscriber(fh.b_2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void b(fh.c_2 s) {
            if (ka.b_2.h(upstream, s)) {
                this.upstream = s;

                this.downstream.b(this);

                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(Object t) {
            // lazySet overwrites an unclaimed value: with no demand, items 1, 2, 3 leave only 3 to
            // emit.
            latest.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is set before the volatile done, so a drain seeing done also sees error.
            this.error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                // If no drain is running, cancel clears latest itself; the raised counter makes
                // later drains return at once.
                if (getAndIncrement() == 0) {
                    latest.lazySet(null);
                }
            }
        }

        @Override
        public void request(long n) {
            if (ka.b_2.f(n)) {
                la.d.a(requested, n);
                drain();
            }
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final fh.b_2 a = downstream;
            final AtomicLong r = requested;
            final AtomicReference q = latest;

            for (;;) {

                long e = 0L;

                // Reads the live requested each round, so demand added mid-pass is used without
                // another loop.
                while (e != r.get()) {
                    boolean d = done;
                    // getAndSet claims the value atomically, so each stored value is emitted at
                    // most once.
                    Object v = q.getAndSet(null);
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // With demand used up, a terminal signal is still delivered if nothing waits:
                // requested 1, value emitted, done set gives onComplete here.
                if (e == r.get()) {
                    if (checkTerminated(done, q.get() == null, a, q)) {
                        return;
                    }
                }

                if (e != 0L) {
                    la.d.c(r, e);
                }

                // A nonzero remainder means signals arrived during the pass, so it loops again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * An error ends at once and drops any pending value; completion waits until no value is
         * pending.
         */
        public boolean checkTerminated(boolean d, boolean empty, fh.b_2 a, AtomicReference q) {
            if (cancelled) {
                q.lazySet(null);
                return true;
            }

            if (d) {
                Throwable e = error;
                if (e != null) {
                    q.lazySet(null);
                    a.onError(e);
                    return true;
                } else if (empty) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }
    }
}
