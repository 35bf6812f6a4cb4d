/*
 * Stores every upstream item in a queue and hands items downstream only as far as requested. h
 * wraps each subscriber in a BufferSubscriber, which asks upstream for Long.MAX_VALUE items;
 * drain, guarded by the getAndIncrement counter, emits within demand and ends the stream through
 * checkTerminated. A failed offer cancels upstream, runs onOverflow and sends a "Buffer is full"
 * error. With outputFused set, drain is bypassed.
 */
package reactive.operators;

import java.util.concurrent.atomic.AtomicLong;

import u9.g_2;

/**
 * Subclass of {@link u9.f_2}, add queue for items sent upstream if downstream fall under request.
 */
public final class BufferOperator extends SourceOperator
{
    /** Size of the buffer. */
    public final int bufferSize;

    /** If unbounded. */
    public final boolean unbounded;

    /** If errors must be delayed. */
    public final boolean delayError;

    /**
     * Action to perform if queue has been overflown.
     */
    public final x9.a_2 onOverflow;

    /**
     * Constructor that wraps the source.
     * @param source the source
     */
    public BufferOperator(u9.f_2 source, int bufferSize, boolean unbounded, boolean delayError, x9.a_2 onOverflow) {
        super(source);
        this.bufferSize = bufferSize;
        this.unbounded = unbounded;
        this.delayError = delayError;
        this.onOverflow = onOverflow;
    }

    @Override
    public void h(fh.b_2 s) {
        source.g(new BufferSubscriber(s, bufferSize, unbounded, delayError, onOverflow));
    }

    public static final class BufferSubscriber extends ka.a_2
            implements g_2 {

        public final fh.b_2 downstream;

        public final boolean delayError;

        public final x9.a_2 onOverflow;

        public fh.c_2 upstream;

        public final aa.e queue;

        public volatile boolean done;

        public Throwable error;

        public volatile boolean cancelled;

        public final AtomicLong requested = new AtomicLong();

        public boolean outputFused;

        public BufferSubscriber(fh.b_2 actual, int bufferSize, boolean unbounded, boolean delayError, x9.a_2 onOverflow) {
            this.downstream = actual;
            this.onOverflow = onOverflow;
            this.delayError = delayError;
            this.queue = unbounded ? new ha.c_2(bufferSize)
                    : new ha.b_2(bufferSize);
        }

        @Override
        public void b(fh.c_2 s) {
            if (ka.b_2.h(upstream, s)) {
                this.upstream = s;

                downstream.b(this);

                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(Object t) {
            // A full queue ends the stream: the item is dropped and upstream cancelled before
            // onOverflow runs.
            if (!queue.offer(t)) {

                upstream.cancel();

                Throwable ex = new w9.c_2("Buffer is full");
                try {
                    onOverflow.run();
                } catch (Throwable e) {
                    // An onOverflow failure becomes the cause of the overflow error rather than
                    // replacing it.
                    w9.b_2.a(e);
                    ex.initCause(e);
                }

                onError(ex);
                return;
            }
            // When outputFused, the item stays in the queue, reachable through poll, and
            // downstream gets only a null onNext.
            if (outputFused) {
                downstream.onNext(null);
            } else {
                drain();
            }
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so a drain that reads done also sees
            // error.
            this.error = t;
            done = true;
            if (outputFused) {
                downstream.onError(t);
            } else {
                drain();
            }
        }

        @Override
        public void onComplete() {
            done = true;
            if (outputFused) {
                downstream.onComplete();
            } else {
                drain();
            }
        }

        @Override
        public void request(long n) {
            // In fused mode requests are ignored and requested is never raised.
            if (!outputFused) {
                if (ka.b_2.f(n)) {
                    la.d.a(requested, n);
                    drain();
                }
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();
                // A zero here means no drain is running, so cancel clears the queue itself;
                // otherwise the running drain clears it. The counter stays raised, so later drains
                // return immediately.
                if (!outputFused && getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        public void drain() {
            // Only the caller moving the counter from zero runs the loop; others just increment it
            // and leave.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            aa.e q = queue;
            fh.b_2 a = downstream;

            for (;;) {


                // Checked before reading requested, so completion or an error is delivered even
                // with zero demand.
                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }

                long r = requested.get();
                long e = 0L;

                // Emits up to the snapshot r: with r = 2 and five queued items, two go out and
                // three wait.
                while (e != r) {
                    boolean d = done;
                    Object t = q.poll();
                    boolean empty = t == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(t);

                    e++;
                }

                // With demand used up, termination is rechecked so a done, emptied queue completes
                // without another request.
                if (e == r) {
                    if (checkTerminated(done, q.isEmpty(), a)) {
                        return;
                    }
                }

                if (e != 0) {
                    if (r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }
                }
                // A nonzero remainder means signals arrived during this pass, so the loop runs
                // again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * Returns true when emitting must stop. Without delayError an error is delivered at once,
         * discarding queued items; with delayError, error and completion both wait until the queue
         * is empty.
         */
        public boolean checkTerminated(boolean d, boolean empty, fh.b_2 a) {
            if (cancelled) {
                queue.clear();
                return true;
            }
            if (d) {
                if (delayError) {
                    if (empty) {
                        Throwable e = error;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        return true;
                    }
                } else {
                    Throwable e = error;
                    if (e != null) {
                        queue.clear();
                        a.onError(e);
                        return true;
                    } else
                    if (empty) {
                        a.onComplete();
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public Object poll() {
            return queue.poll();
        }

        @Override
        public void clear() {
            queue.clear();
        }
    }
}
