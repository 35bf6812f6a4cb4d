package reactive.operators;

import java.util.concurrent.atomic.AtomicLong;

import u9.g_2;

/**
 * Subclass of {@link u9.f_2} that cancels the upstream and signals an error
 * when an item arrives that the downstream has not requested.
 */
public final class MissingBackpressureOperator extends SourceOperator {

    /**
     * Constructor that wraps the source.
     * @param source the source
     */
    public MissingBackpressureOperator(u9.f_2 source) {
        super(source);
    }

    @Override
    public void h(fh.b_2 s) {
        source.g(new MissingBackpressureSubscriber(s));
    }

    public static final class MissingBackpressureSubscriber extends AtomicLong
            implements g_2, fh.c_2 {

        /** The downstream subscriber. */
        public final fh.b_2 downstream;

        /** Upstream. */
        public fh.c_2 upstream;

        /** Set to true if onError or onComplete is called */
        public boolean done;

        /**
         * Constructs an MissingBackpressureSubscriber by wrapping the given subscriber.
         * @param downstream subscriber
         */
        public MissingBackpressureSubscriber(fh.b_2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void b(fh.c_2 s) {
            if (ka.b_2.h(upstream, s)) {
                this.upstream = s;

                this.downstream.b(this);

                // Upstream demand is unbounded; any item beyond downstream demand ends the stream
                // with an error.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(Object t) {
            // Items arriving after a terminal signal are ignored.
            if (done) {
                return;
            }
            // The AtomicLong value of this subscriber is the outstanding downstream demand; zero
            // means this item was not requested.
            if (get() != 0) {
                downstream.onNext(t);
                la.d.c(this, 1L);
                return;
            }

            // Upstream is cancelled before the error so no further items arrive after the terminal
            // signal.
            upstream.cancel();
            onError(new w9.c_2("could not emit value due to lack of requests"));
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal signal is never forwarded downstream; it goes to oa.a_2.s instead.
            if (done) {
                oa.a_2.s(t);
                return;
            }

            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            done = true;
            downstream.onComplete();
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void request(long n) {
            // Only requests accepted by ka.b_2.f add to the demand held in this AtomicLong.
            if (ka.b_2.f(n)) {
                la.d.a(this, n);
            }
        }
    }
}
