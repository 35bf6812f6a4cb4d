/*
 * Flag that guards pooled objects against use after release: checkNotReleased throws
 * IllegalStateException once setReleased(true) has been called, until the flag is set back to
 * false.
 */
package app.pool;

public abstract class ReleaseGuard {
    /**
     * Private, so only nested classes such as DefaultReleaseGuard can subclass it.
     */
    private ReleaseGuard ( ) {
    }

    public static ReleaseGuard create ( ) {
        return new DefaultReleaseGuard ( );
    }

    public abstract void setReleased ( boolean released );

    public abstract void checkNotReleased ( );

    /** Default implementation that throws once the object has been released. */
    public static class DefaultReleaseGuard extends ReleaseGuard {
        /**
         * Volatile, so a flag set on one thread is seen by checks on another.
         */
        public volatile boolean released;

        @Override
        public void setReleased ( boolean released ) {
            this.released = released;
        }

        @Override
        public void checkNotReleased ( ) {
            if ( released ) {
                throw new IllegalStateException ( "Already released" );
            }
        }
    }
}
