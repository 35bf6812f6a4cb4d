package reactive.operators;

import u9.l_2;
import u9.r_2;

/**
 * Subscribes to an {@link l_2} source and forwards its signals to the
 * downstream subscriber. Requests are ignored; cancelling disposes
 * the upstream.
 */
public final class SubscribeOperator extends u9.f_2 {

    /** The inner source. */
    public final l_2 source;

    /**
     * Constructs an SubscribeOperator by
     * wrapping the given inner source.
     * @param source the inner source
     */
    public SubscribeOperator(l_2 source) {
        this.source = source;
    }

    @Override
    public void h(fh.b_2 subscriber) {
        // Each subscription gets its own ForwardingSubscriber, so no state is shared between
        // subscribers.
        source.subscribe(new ForwardingSubscriber(subscriber));
    }

    /**
     * Adapts an l_2 source to the fh.b_2 protocol; items flow regardless of downstream demand.
     */
    public static final class ForwardingSubscriber implements r_2, fh.c_2 {

        /** The downstream subscriber. */
        public final fh.b_2 downstream;

        public v9.b_2 disposable;

        public ForwardingSubscriber(fh.b_2 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void cancel() {
            // cancel must not be called before onSubscribe has stored the disposable.
            disposable.dispose();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void onNext(Object o) {
            downstream.onNext(o);
        }

        @Override
        public void onSubscribe(v9.b_2 disposable) {
            this.disposable = disposable;
            // The disposable is stored first so a cancel made from inside downstream.b can already
            // dispose the upstream.
            downstream.b(this);
        }

        @Override
        public void request(long n) {
            // requests are not propagated upstream
        }
    }
}
