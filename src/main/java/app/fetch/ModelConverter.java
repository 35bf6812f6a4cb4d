/*
 * A single-method contract that maps a model of one type to another, given Coil request options.
 */
package app.fetch;

import coil.request.Options;

public interface ModelConverter<ModelType, TargetType>
{
    TargetType convert(ModelType model, Options options);
}
