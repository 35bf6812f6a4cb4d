/*
 * Builds object pools on androidx Pools that create an instance through a factory when the pool is
 * empty, and reset an instance on release before storing it. TrackingPool wraps any Pools.Pool
 * with that factory and resetter, and flips the ReleaseGuard of Poolable instances: false on
 * acquire and true on release. The list pools hand out ArrayLists that are cleared when returned.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a number of pre defined pool implementations.
 */
public abstract class ObjectPools {
    /**
     * Declared on the raw interface, so it can serve any element type.
     */
    public final static ObjectResetter NO_OP_RESETTER = new ObjectResetter ( ) {
        @Override
        public void reset ( Object o ) {

        }
    };

    public static <T> Pools.Pool <T> wrapWithNoOpResetter ( Pools.Pool <T> pool,
                                                            final ObjectFactory <T> factory ) {
        return newTrackingPool ( pool,factory,getNoOpResetter ( ) );
    }

    public static <T> Pools.Pool <T> newTrackingPool ( Pools.Pool <T> pool, ObjectFactory <T> factory,
                                                       ObjectResetter resetter ) {
        return new TrackingPool <T> ( pool,factory,resetter );
    }

    public static ObjectResetter getNoOpResetter ( ) {
        return NO_OP_RESETTER;
    }

    /**
     * The SynchronizedPool starts empty, so the first acquires all come from the factory; only
     * released objects, up to maxPoolSize, are reused.
     */
    public static <T> Pools.Pool <T> newSynchronizedPool ( int maxPoolSize, ObjectFactory <T> factory ) {
        return wrapWithNoOpResetter ( new Pools.SynchronizedPool ( maxPoolSize ),factory );
    }

    public static <T> Pools.Pool <List <T>> createDefaultPool ( ) {
        return createListPool ( 20 );
    }

    /**
     * For createDefaultPool the size is 20: at most 20 cleared lists are kept, and a release into
     * a full pool returns false and the list is dropped.
     */
    public static <T> Pools.Pool <List <T>> createListPool ( int size ) {
        return newTrackingPool ( new Pools.SynchronizedPool <List <T>> ( size ),
                                 new ObjectFactory <List <T>> ( ) {
            @Override
            public List <T> create ( ) {
                return new ArrayList <> ( );
            }
                                 },
                                 new ObjectResetter <List <?>> ( ) {
            @Override
            public void reset ( List <?> object ) {
                object.clear ( );
            }
                                 } );
    }

    public static final class TrackingPool<T> implements Pools.Pool <T> {
        public final Pools.Pool <T> pool;

        public final ObjectFactory <T> factory;

        public final ObjectResetter resetter;

        public TrackingPool ( final Pools.Pool <T> pool, final ObjectFactory <T> factory,
                              final ObjectResetter resetter ) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings ( "unchecked" )
        @Override
        public T acquire ( ) {
            // An empty pool returns null, which triggers building a new instance here.
            T result = pool.acquire ( );
            if ( result == null ) {
                result = factory.create ( );

                if ( Log.isLoggable ( "FactoryPools",Log.VERBOSE ) ) {
                    Log.v ( "FactoryPools","Created new "+result.getClass ( ) );
                }
            }
            if ( result instanceof Poolable ) {
                ( (Poolable) result ).getReleaseGuard ( ).setReleased ( false );
            }
            return result;
        }

        @SuppressWarnings ( "unchecked" )
        @Override
        public boolean release ( T instance ) {
            // The guard is marked released and the object reset before pool.release, so the reset
            // runs even when a full pool rejects the instance.
            if ( instance instanceof Poolable ) {
                ( (Poolable) instance ).getReleaseGuard ( ).setReleased ( true );
            }
            resetter.reset ( instance );
            return pool.release ( instance );
        }
    }

    public interface ObjectFactory<T> {
        T create ( );
    }

    public interface ObjectResetter<T> {
        void reset ( T object );
    }

    public interface Poolable {
        @NonNull
        ReleaseGuard getReleaseGuard ( );
    }
}
