package app.fetch;

import request.CacheOptions;

public interface ModelConverter<ModelType, TargetType>
{
    /**
     * Converts a model to the target type; options may supply a Context.
     */
    TargetType convert(ModelType model, CacheOptions options);
}
