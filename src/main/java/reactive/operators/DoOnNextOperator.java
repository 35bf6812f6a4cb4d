package reactive.operators;

import java.util.concurrent.atomic.AtomicLong;

import u9.g_2;

/**
 * Subclass of {@link u9.f_2} that drops items the downstream has not requested,
 * handing each dropped item to {@link #consumer}.
 */
public final class DoOnNextOperator extends SourceOperator implements x9.f_2
{

    /** Consumer of item. */
    public final x9.f_2 consumer;

    /**
     * Constructor that wraps the source.
     * @param source the source
     */
    public DoOnNextOperator(u9.f_2 source) {
        super(source);

        // The consumer is the operator itself, whose accept ignores the item, so unrequested items
        // are dropped silently.
        this.consumer = this;
    }

    @Override
    public void accept(Object o) {
    }

    @Override
    public void h(fh.b_2 s) {
        source.g(new DoOnNextSubscriber(s, consumer));
    }

    public static final class DoOnNextSubscriber extends AtomicLong implements g_2, fh.c_2 {

        /** The downstream subscriber. */
        public final fh.b_2 downstream;

        /** Consumer of dropped items. */
        public final x9.f_2 consumer;

        /** Upstream. */
        public fh.c_2 upstream;

        /** Set to true if onError or onComplete is called */
        public boolean done;

        /**
         * Constructs an DoOnNextSubscriber by wrapping the given subscriber.
         * @param downstream subscriber
         * @param consumer consumer receiving the items that are dropped
         */
        public DoOnNextSubscriber(fh.b_2 downstream, x9.f_2 consumer) {
            this.downstream = downstream;
            this.consumer = consumer;
        }

        @Override
        public void b(fh.c_2 s) {
            if (ka.b_2.h(upstream, s)) {
                this.upstream = s;

                this.downstream.b(this);

                // Upstream demand is unbounded; items beyond downstream demand go to the consumer
                // instead of being queued.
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

            // If the consumer throws, upstream is cancelled and the error terminates the stream.
            try {
                consumer.accept(t);
            } catch (Throwable e) {
                w9.b_2.a(e);
                cancel();
                onError(e);
            }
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
