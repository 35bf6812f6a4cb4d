/*
 * Exposes Sink.attach as one shared stateless BiMapper, casting its arguments to Unit and
 * FieldOptions, so any other types throw ClassCastException.
 */
package app.bridge;

import options.FieldOptions;
import functions.BiMapper;
import units.Unit;

public
class BiMapperForSinkAttach implements BiMapper {
    public static final BiMapperForSinkAttach INSTANCE = new BiMapperForSinkAttach();
    @Override
    public Object invoke(Object a, Object b) {
        return Sink.attach((Unit) a,
            (FieldOptions) b);
    }
}
