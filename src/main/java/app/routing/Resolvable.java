/*
 * Contract pairing an AttributeKey with resolving against a Pipeline and block.
 */
package app.routing;

import io.ktor.util.AttributeKey;
import io.ktor.util.pipeline.Pipeline;
import kotlin.jvm.functions.Function1;

public interface Resolvable {

    AttributeKey getKey();

    Object resolve(Pipeline context, Function1 block);
}
